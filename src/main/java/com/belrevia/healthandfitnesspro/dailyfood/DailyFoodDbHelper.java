/*
 * Creates and versions the SQLite file holding the daily food table, and supplies the table and
 * column names that DailyFoodDao uses in every query.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Daily Food Database Helper Class to manage the version and upgradation of Database
 *
 */
class DailyFoodDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the table and all
     * logged food.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "HF_DAILY_FOOD";
    public static final String DB_TABLE_DAILY_FOOD = "DB_TABLE_DAILY_FOOD_DETAILS";
    public static final String COL_SESSION_ID = "SESSION_ID";
    public static final String COL_USER_ID = "USER_ID";
    public static final String COL_FOOD_ID = "FOOD_ID";
    public static final String COL_CUSTOM_FOOD_ID = "CUSTOM_FOOD_ID";
    public static final String COL_FOOD_NAME = "FOOD_NAME";
    public static final String COL_SESSION_DATE = "SESSION_DATE";
    public static final String COL_MEAL_TYPE = "MEAL_TYPE";
    public static final String COL_SERVINGS = "SERVINGS";
    public static final String COL_SERVINGS_UNIT = "SERVINGS_UNIT";
    public static final String COL_CALORIES_GAINED = "CALORIES_GAINED";
    public static final String COL_IS_CUSTOM_FOOD = "IS_CUSTOM_FOOD";
    public static final String COL_NOTES = "NOTES";
    public static final String COL_LAST_CHANGE = "LAST_CHANGE";
    public static final String COL_DAILY_FOOD_DEL_FLAG = "DAILY_FOOD_DEL_FLAG";

    /**
     * SQLite does not enforce the declared lengths in TEXT(1) and TEXT(50), and LONG gets numeric
     * affinity, so whole numbers are still stored as integers. The NOT NULL columns make an insert
     * fail if the food name, servings unit or custom flag is null.
     */
    private static final String CREATE_DAILY_FOOD_TABLE =
            "CREATE TABLE " + DB_TABLE_DAILY_FOOD + " (" +
                    COL_SESSION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
                    COL_USER_ID + " INTEGER NOT NULL , " +
                    COL_FOOD_ID + " LONG NOT NULL , " +
                    COL_CUSTOM_FOOD_ID + " LONG NULL , " +
                    COL_FOOD_NAME + " TEXT NOT NULL , " +
                    COL_SESSION_DATE + " LONG NOT NULL , " +
                    COL_MEAL_TYPE + " INTEGER NOT NULL , " +
                    COL_SERVINGS + " REAL NOT NULL , " +
                    COL_SERVINGS_UNIT + " TEXT NOT NULL , " +
                    COL_CALORIES_GAINED + " LONG NOT NULL , " +
                    COL_IS_CUSTOM_FOOD + " TEXT(1) NOT NULL , " +
                    COL_NOTES + " TEXT(50) NULL , " +
                    COL_LAST_CHANGE + " LONG NOT NULL , " +
                    COL_DAILY_FOOD_DEL_FLAG + " TEXT(1) NOT NULL " +
                    "); ";

    public DailyFoodDbHelper(Context context) {
        // A null cursor factory means the default cursor is used. The file is created, and
        // onCreate is run, on the first call to getReadableDatabase or getWritableDatabase.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DAILY_FOOD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored rows are discarded, and the table is rebuilt empty with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_DAILY_FOOD);
        onCreate(db);
    }
}
