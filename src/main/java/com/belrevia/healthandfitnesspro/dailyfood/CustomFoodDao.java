/*
 * Reads and writes custom food rows in DB_TABLE_CUSTOM_FOOD_DETAILS through a CustomFoodDbHelper.
 * The constructor opens a readable database, and each write method swaps in the writable one
 * first, so later reads reuse whichever handle was opened last. Inserts and updates both stamp
 * LAST_CHANGE with the current time. The list query returns a user's rows newest first.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CustomFoodDao {

    private final Context context;
    private CustomFoodDbHelper dbHelper;
    private SQLiteDatabase database;

    public CustomFoodDao(Context context) {
        this.context = context;
        dbHelper = new CustomFoodDbHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    /**
     * This array is only the query projection; getCustomFoods reads each value by name through
     * getColumnIndex, so the order here does not matter.
     */
    private static final String[] COLUMNS = {"USER_ID", "CUSTOM_FOOD_ID", "CUSTOM_FOOD_NAME", "SERVING_UNIT", "CALORIES", "NOTES", "LAST_CHANGE", "CUSTOM_FOOD_DEL_FLAG"};

    /**
     * Leaves CUSTOM_FOOD_ID out so the autoincrement key assigns it, and starts the delete flag at
     * N. Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails.
     */
    public long insertCustomFood(CustomFood customFood) {
        ContentValues values = new ContentValues();
        values.put("USER_ID", customFood.getUserId());
        values.put("CUSTOM_FOOD_NAME", customFood.getName());
        values.put("SERVING_UNIT", customFood.getServingUnit());
        values.put("CALORIES", customFood.getCalories());
        values.put("NOTES", customFood.getNotes());
        values.put("LAST_CHANGE", System.currentTimeMillis());
        values.put("CUSTOM_FOOD_DEL_FLAG", "N");
        database = dbHelper.getWritableDatabase();
        return database.insert("DB_TABLE_CUSTOM_FOOD_DETAILS", null, values);
    }

    /**
     * Builds a fresh CustomFood for each row of the given user whose delete flag is not Y, ordered
     * by LAST_CHANGE descending. An empty result gives an empty list, because an empty cursor
     * reports isAfterLast as true at once.
     */
    public ArrayList getCustomFoods(int userId) {
        ArrayList<CustomFood> listFoods = new ArrayList<CustomFood>();
        Cursor cursor = database.query("DB_TABLE_CUSTOM_FOOD_DETAILS", COLUMNS, "CUSTOM_FOOD_DEL_FLAG!='Y' And USER_ID = " + userId, null, null, null,
                "LAST_CHANGE DESC");
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            CustomFood customFood = new CustomFood();
            customFood.setCustomFoodId(cursor.getInt(cursor.getColumnIndex("CUSTOM_FOOD_ID")));
            customFood.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
            customFood.setName(cursor.getString(cursor.getColumnIndex("CUSTOM_FOOD_NAME")));
            customFood.setServingUnit(cursor.getString(cursor.getColumnIndex("SERVING_UNIT")));
            customFood.setCalories(cursor.getLong(cursor.getColumnIndex("CALORIES")));
            customFood.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
            customFood.setLastChange(cursor.getLong(cursor.getColumnIndex("LAST_CHANGE")));
            customFood.setDelFlag(cursor.getString(cursor.getColumnIndex("CUSTOM_FOOD_DEL_FLAG")));
            listFoods.add(customFood);
            cursor.moveToNext();
        }
        cursor.close();
        return listFoods;
    }

    /**
     * Removes the row outright instead of setting the delete flag. Returns the number of rows
     * deleted, which is 0 when no row has that id.
     */
    public int deleteCustomFood(int customFoodId) {
        database = dbHelper.getWritableDatabase();
        return database.delete("DB_TABLE_CUSTOM_FOOD_DETAILS", "CUSTOM_FOOD_ID='" + customFoodId + "'", null);
    }

    /**
     * Writes every field of the object back to the row with the matching CUSTOM_FOOD_ID, including
     * the delete flag, so a flag of Y hides the food from getCustomFoods. Returns the number of
     * rows changed.
     */
    public int updateCustomFood(CustomFood customFood) {
        ContentValues values = new ContentValues();
        values.put("USER_ID", customFood.getUserId());
        values.put("CUSTOM_FOOD_ID", customFood.getCustomFoodId());
        values.put("CUSTOM_FOOD_NAME", customFood.getName());
        values.put("SERVING_UNIT", customFood.getServingUnit());
        values.put("CALORIES", customFood.getCalories());
        values.put("CUSTOM_FOOD_DEL_FLAG", customFood.getDelFlag());
        values.put("NOTES", customFood.getNotes());
        values.put("LAST_CHANGE", System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        return database.update("DB_TABLE_CUSTOM_FOOD_DETAILS", values, "CUSTOM_FOOD_ID='" + customFood.getCustomFoodId() + "'", null);
    }
}
