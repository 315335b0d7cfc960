/*
 * Creates and versions the HF_USER SQLite database, which holds the USER_DETAILS table read and
 * written by UserDao. onCreate runs when the database is first opened. onUpgrade drops the table,
 * losing every row, and rebuilds it whenever the version given to the constructor is higher than
 * the stored one.
 */
package com.belrevia.healthandfitnesspro.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *
 * User table helper
 */
class UserDbHelper extends SQLiteOpenHelper
{
	public UserDbHelper(Context context)
	{
		// Version 1. Raising this number makes the next open call onUpgrade, which discards all
		// user rows.
		super(context, "HF_USER", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) 
	{
		// Every column except the key is NOT NULL. SQLite does not enforce the TEXT lengths, and
		// LONG is not one of its type names, so those columns get numeric affinity.
		String createTableQuery = "CREATE TABLE USER_DETAILS (USER_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "FIRST_NAME TEXT(50) NOT NULL , "
                            + "LAST_NAME TEXT(50) NOT NULL , "
                            + "DATE_OF_BIRTH LONG NOT NULL , "
                            + "E_MAIL TEXT NOT NULL , "
                            + "GENDER TEXT(1) NOT NULL , "
                            + "UNIT_OF_MEASURE TEXT(1) NOT NULL , "
                            + "WEIGHT REAL NOT NULL , "
                            + "HEIGHT REAL NOT NULL , "
                            + "BLOOD_TYPE TEXT(10) NOT NULL , "
                            + "WAIST REAL NOT NULL , "
                            + "ACTIVITY_LEVEL INTEGER NOT NULL , "
                            + "LAST_CHANGE LONG NOT NULL , "
                            + "USER_DEL_FLAG TEXT(1) NOT NULL ); ";
		database.execSQL(createTableQuery);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{	
		db.execSQL("DROP TABLE IF EXISTS USER_DETAILS");
		onCreate(db);	
	}

}
