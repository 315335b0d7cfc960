/*
 * Creates and versions the HF_CUSTOM_FOOD SQLite database, which holds the single custom food
 * table used by CustomFoodDao.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CustomFoodDbHelper extends SQLiteOpenHelper {

    public CustomFoodDbHelper(Context context) {
        // This is version 1; raising the number runs onUpgrade, which drops the table and every
        // stored custom food before recreating it.
        super(context, "HF_CUSTOM_FOOD", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CUSTOM_FOOD_ID autoincrements, so the DAO's insert omits it; NOTES is the only column
        // that accepts null.
        db.execSQL("CREATE TABLE " + "DB_TABLE_CUSTOM_FOOD_DETAILS" + " (" + "CUSTOM_FOOD_ID" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "CUSTOM_FOOD_NAME" + " TEXT NOT NULL , " +
                "USER_ID" + " INTEGER NOT NULL , " +
                "CALORIES" + " LONG NOT NULL , " +
                "SERVING_UNIT" + " TEXT(100) NOT NULL , " +
                "NOTES" + " TEXT(50) NULL , " +
                "LAST_CHANGE" + " LONG NOT NULL , " +
                "CUSTOM_FOOD_DEL_FLAG" + " TEXT(1) NOT NULL " + "); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "DB_TABLE_CUSTOM_FOOD_DETAILS");
        onCreate(db);
    }
}
