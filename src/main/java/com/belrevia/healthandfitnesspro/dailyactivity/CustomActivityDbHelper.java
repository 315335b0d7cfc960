/*
 * Creates and versions the SQLite database holding user-defined activities, one row per activity
 * with its owner, calories, duration, notes, last change time and delete flag.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CustomActivityDbHelper extends SQLiteOpenHelper
{
	public static final String DB_NAME = "CUSTOM_ACTIVITY_DB_NAME";
	public static final String TABLE_CUSTOM_ACTIVITY_DETAILS = "DB_TABLE_CUSTOM_ACTIVITY_DETAILS";
	public static final String COL_CUSTOM_ACTIVITY_ID = "CUSTOM_ACTIVITY_ID";
	public static final String COL_CUSTOM_ACTIVITY_NAME = "CUSTOM_ACTIVITY_NAME";
	public static final String COL_USER_ID = "USER_ID";
	public static final String COL_CALORIES_BURNED = "CALORIES_BURNED";
	public static final String COL_DURATION = "DURATION";
	public static final String COL_NOTES = "NOTES";
	public static final String COL_LAST_CHANGE = "LAST_CHANGE";
	public static final String COL_CUSTOM_ACTIVITY_DEL_FLAG = "CUSTOM_ACTIVITY_DEL_FLAG";
	
	public CustomActivityDbHelper(Context context)
	{
		// Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade when the database is
		// next opened.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The id is assigned by AUTOINCREMENT, so callers leave it out on insert; SQLite does not
		// enforce the lengths given in TEXT(n).
		db.execSQL("CREATE TABLE "+TABLE_CUSTOM_ACTIVITY_DETAILS+" ("
				+ COL_CUSTOM_ACTIVITY_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COL_USER_ID+" INTEGER NOT NULL , "
				+ COL_CUSTOM_ACTIVITY_NAME+" TEXT(100) NOT NULL , "
				+ COL_CALORIES_BURNED+" LONG NOT NULL , "
				+ COL_DURATION+" INTEGER NOT NULL , "
				+ COL_NOTES+" TEXT(50) NULL , "
				+ COL_LAST_CHANGE+" LONG NOT NULL , "
				+ COL_CUSTOM_ACTIVITY_DEL_FLAG+" TEXT(1) NOT NULL "
				+ "); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Upgrading drops the table and builds it again, so every stored custom activity is lost.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CUSTOM_ACTIVITY_DETAILS);
		onCreate(db);
	}
}
