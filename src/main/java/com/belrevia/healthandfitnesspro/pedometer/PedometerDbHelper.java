/*
 * Creates and manages the PEDOMETER_DETAILS table in the database file HEALTHFITNESS.DB at schema
 * version 1. On any version upgrade the table is dropped and rebuilt empty, so stored sessions do
 * not survive an upgrade.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class is used to open, create and manage database connection to sessions table.
 **/

class PedometerDbHelper extends SQLiteOpenHelper {

    public PedometerDbHelper(final Context context) {
        // The version number is 1; raising it makes SQLiteOpenHelper call onUpgrade the next time
        // a database is opened.
        super(context, "HEALTHFITNESS.DB", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        // Runs only when the database file is first created. SESSION_ID autoincrements, and
        // PEDOMETER_NOTES is the only column allowed to be null.
        database.execSQL("CREATE TABLE PEDOMETER_DETAILS "
                + "(SESSION_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "USER_ID INTEGER NOT NULL , "
                + "STEP_COUNT LONG NOT NULL , "
                + "DURATION REAL NOT NULL , "
                + "DISTANCE REAL NOT NULL , "
                + "SESSION_DATE LONG NOT NULL , "
                + "CALORIES REAL NOT NULL , "
                + "PEDOMETER_NOTES TEXT(50) NULL , "
                + "PEDOMETER_LAST_CHANGE LONG NOT NULL , "
                + "DEL_FLAG TEXT(1) NOT NULL ); ");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion,
                          final int newVersion) {
        // The table is dropped before onCreate runs, because CREATE TABLE would fail if the table
        // still existed.
        database.execSQL("DROP TABLE IF EXISTS PEDOMETER_DETAILS");
        onCreate(database);
    }


}
