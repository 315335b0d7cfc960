/*
 * Opens the HF_WEIGHT_TRACKER SQLite database at schema version 1 and creates the
 * WEIGHT_TRACKER_DETAILS table that WeightTrackerDao reads and writes.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class WeightTrackerDbHelper extends SQLiteOpenHelper {

    public WeightTrackerDbHelper(Context aContext) {
        super(aContext, "HF_WEIGHT_TRACKER", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SESSION_ID autoincrements; NOTES is the only column that may be null.
        sqLiteDatabase.execSQL("CREATE TABLE WEIGHT_TRACKER_DETAILS (SESSION_ID INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER NOT NULL , DATE LONG NOT NULL , CURRENT_WEIGHT REAL NOT NULL , NOTES TEXT(50) NULL , LAST_CHANGE LONG NOT NULL , WEIGHT_TRACKER_DEL_FLAG TEXT(1) NOT NULL ); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows, then recreates it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS WEIGHT_TRACKER_DETAILS");
        onCreate(sqLiteDatabase);
    }
}
