/*
 * Creates and versions the SQLite database that DailyActivityDao uses for logged sessions, one row
 * per activity performed by a user on a session date.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DailyActivityDbHelper extends SQLiteOpenHelper
{
	public static final String DB_NAME = "HF_DAILY_ACTIVITIES";
	public static final String TABLE_DAILY_ACTIVITY_DETAILS = "DAILY_ACTIVITIES_DETAILS";
	public static final String COL_SESSION_ID = "SESSION_ID";
	public static final String COL_ACTIVITY_ID = "ACTIVITY_ID";
	public static final String COL_CUSTOM_ACTIVITY_ID = "CUSTOM_ACTIVITY_ID";
	public static final String COL_ACTIVITY_NAME = "ACTIVITY_NAME";
	public static final String COL_USER_ID = "USER_ID";
	public static final String COL_SESSION_DATE = "SESSION_DATE";
	public static final String COL_TIME_SPENT = "TIME_SPENT";
	public static final String COL_CALORIES_BURNT = "CALORIES_BURNT";
	public static final String COL_IS_CUSTOM_ACTIVITY = "IS_CUSTOM_ACTIVITY";
	public static final String COL_NOTES = "NOTES";
	public static final String COL_LAST_CHANGE = "LAST_CHANGE";
	public static final String COL_DAILY_ACTIVITY_DEL_FLAG = "DAILY_ACTIVITY_DEL_FLAG";
	
	public DailyActivityDbHelper(Context context)
	{
		// Schema version 1; a higher number would make SQLiteOpenHelper call onUpgrade on the next
		// open.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SESSION_ID is filled by AUTOINCREMENT, so inserts leave it out. CUSTOM_ACTIVITY_ID and
		// NOTES are the only columns that accept NULL. The TEXT(1) flag columns hold single-letter
		// values such as "N" and "Y".
		db.execSQL("CREATE TABLE "+TABLE_DAILY_ACTIVITY_DETAILS+" ("
				+ COL_SESSION_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COL_USER_ID+" INTEGER NOT NULL , "
				+ COL_ACTIVITY_ID+" INTEGER NOT NULL , "
				+ COL_CUSTOM_ACTIVITY_ID+" INTEGER NULL , "
				+ COL_ACTIVITY_NAME+" TEXT NOT NULL , "
				+ COL_SESSION_DATE+" LONG NOT NULL , "
				+ COL_TIME_SPENT+" REAL NOT NULL , "
				+ COL_CALORIES_BURNT+" LONG NOT NULL , "
				+ COL_IS_CUSTOM_ACTIVITY+" TEXT(1) NOT NULL , "
				+ COL_NOTES+" TEXT(50) NULL , "
				+ COL_LAST_CHANGE+" LONG NOT NULL , "
				+ COL_DAILY_ACTIVITY_DEL_FLAG+" TEXT(1) NOT NULL "
				+ "); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Dropping and recreating the table on upgrade discards all logged sessions.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_DAILY_ACTIVITY_DETAILS);
		onCreate(db);
	}
}
