/*
 * Stores, reads, changes and removes logged food rows in the daily food table through the SQLite
 * database that DailyFoodDbHelper opens. The constructor opens the database for reading and keeps
 * it in a shared field. insertEntry, deleteEntry and updateEntry each replace that field with the
 * writable handle before writing, and both load methods query whichever handle the field holds at
 * that moment. Rows leave as DailyFoodEntry objects built from cursor columns looked up by name,
 * and arrive as ContentValues built from a DailyFoodEntry.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Daily Food Dao Class exposes methods for CRUD operations.
 *
 */
public class DailyFoodDao {
    private final Context context;
    private DailyFoodDbHelper dbHelper;
    /**
     * Handle shared by every method. It starts as the readable database and is overwritten by the
     * writable one on the first write, after which reads use that handle too.
     */
    private SQLiteDatabase database;
    /**
     * Projection for loadEntries covering every column of the table. Order does not matter because
     * each value is read back by column name.
     */
    private final static String[] allColumns = {DailyFoodDbHelper.COL_SESSION_ID, DailyFoodDbHelper.COL_USER_ID,
            DailyFoodDbHelper.COL_FOOD_ID, DailyFoodDbHelper.COL_CUSTOM_FOOD_ID,
            DailyFoodDbHelper.COL_FOOD_NAME, DailyFoodDbHelper.COL_SESSION_DATE,
            DailyFoodDbHelper.COL_MEAL_TYPE, DailyFoodDbHelper.COL_SERVINGS,
            DailyFoodDbHelper.COL_SERVINGS_UNIT, DailyFoodDbHelper.COL_CALORIES_GAINED,
            DailyFoodDbHelper.COL_IS_CUSTOM_FOOD, DailyFoodDbHelper.COL_NOTES,
            DailyFoodDbHelper.COL_LAST_CHANGE, DailyFoodDbHelper.COL_DAILY_FOOD_DEL_FLAG};

    /**
     * Smaller projection for loadSummaries. Entries built from it carry only user id, session date
     * and calories, and every other field keeps its Java default.
     */
    private final static String[] summaryColumns = {DailyFoodDbHelper.COL_USER_ID,
            DailyFoodDbHelper.COL_SESSION_DATE, DailyFoodDbHelper.COL_CALORIES_GAINED};

    public DailyFoodDao(Context context) {
        this.context = context;
        dbHelper = new DailyFoodDbHelper(this.context);
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Inserts the Daily Food Entry
     *
     * @param dailyFoodEntry {@link DailyFoodEntry} containing the record to be inserted
     * @return inserted row index
     */
    public long insertEntry(DailyFoodEntry dailyFoodEntry) {
        // The session id is not put, so SQLite assigns the next autoincrement key. The entry's own
        // lastChange and deleteFlag are ignored in favour of the current time and "N".
        ContentValues values = new ContentValues();
        values.put(DailyFoodDbHelper.COL_USER_ID, dailyFoodEntry.getUserId());
        values.put(DailyFoodDbHelper.COL_FOOD_ID, dailyFoodEntry.getFoodId());
        values.put(DailyFoodDbHelper.COL_CUSTOM_FOOD_ID, dailyFoodEntry.getCustomFoodId());
        values.put(DailyFoodDbHelper.COL_FOOD_NAME, dailyFoodEntry.getFoodName());
        values.put(DailyFoodDbHelper.COL_SESSION_DATE, dailyFoodEntry.getSessionDate());
        values.put(DailyFoodDbHelper.COL_MEAL_TYPE, dailyFoodEntry.getMealType());
        values.put(DailyFoodDbHelper.COL_SERVINGS, dailyFoodEntry.getServings());
        values.put(DailyFoodDbHelper.COL_SERVINGS_UNIT, dailyFoodEntry.getServingsUnit());
        values.put(DailyFoodDbHelper.COL_CALORIES_GAINED, dailyFoodEntry.getCaloriesGained());
        values.put(DailyFoodDbHelper.COL_IS_CUSTOM_FOOD, dailyFoodEntry.getIsCustomFood());
        values.put(DailyFoodDbHelper.COL_NOTES, dailyFoodEntry.getNotes());
        values.put(DailyFoodDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
        values.put(DailyFoodDbHelper.COL_DAILY_FOOD_DEL_FLAG, "N");
        // Returns the new row id, which the caller needs as the entry's session id. It returns -1
        // when the insert fails, for example when a NOT NULL text field such as food name is null.
        database = dbHelper.getWritableDatabase();
        return database.insert(DailyFoodDbHelper.DB_TABLE_DAILY_FOOD, null,
                values);
    }

    /**
     * Load the Daily food entries
     * on given user id and session date
     *
     * @param userId      user id of current user
     * @param sessionDate session date specific to daily food entries
     * @return list of daily food entries
     */
    public ArrayList loadSummaries(int userId, long sessionDate) {
        ArrayList dailyFoodEntryList = new ArrayList();
        // The numbers are concatenated into the WHERE clause, so user id 7 and date 1000 give
        // USER_ID = 7 AND SESSION_DATE = 1000, and the date must equal the stored long exactly. No
        // delete-flag condition is applied, and the newest changes come first.
        Cursor cursor = database.query(DailyFoodDbHelper.DB_TABLE_DAILY_FOOD, summaryColumns,
                DailyFoodDbHelper.COL_USER_ID + " = " + userId + " AND " + DailyFoodDbHelper.COL_SESSION_DATE
                        + " = " + sessionDate, null, null, null, DailyFoodDbHelper.COL_LAST_CHANGE + " DESC");
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            DailyFoodEntry dailyFoodEntry = new DailyFoodEntry();
            dailyFoodEntry.setUserId(cursor.getInt(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_USER_ID)));
            dailyFoodEntry.setSessionDate(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_SESSION_DATE)));
            dailyFoodEntry.setCaloriesGained(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_CALORIES_GAINED)));
            dailyFoodEntryList.add(dailyFoodEntry);
            cursor.moveToNext();
        }
        // Closed before returning because every needed value has already been read into the
        // entries.
        cursor.close();
        return dailyFoodEntryList;
    }

    /**
     * Load the Daily food entry list including all details
     * on given user id and session date
     *
     * @param userId      user id of current user
     * @param sessionDate session date specific to daily food entries
     * @return list of daily food entries
     */
    public ArrayList loadEntries(int userId, long sessionDate) {
        ArrayList dailyFoodEntryList = new ArrayList();
        // Uses the same user and date filter as loadSummaries plus DAILY_FOOD_DEL_FLAG != 'Y'.
        // Rows flagged Y are hidden, while rows inserted with N are returned, newest change first.
        Cursor cursor = database.query(DailyFoodDbHelper.DB_TABLE_DAILY_FOOD, allColumns,
                DailyFoodDbHelper.COL_DAILY_FOOD_DEL_FLAG + "!='Y' AND " + DailyFoodDbHelper.COL_USER_ID + " = " + userId
                        + " AND " + DailyFoodDbHelper.COL_SESSION_DATE
                        + " = " + sessionDate, null, null, null, DailyFoodDbHelper.COL_LAST_CHANGE + " DESC");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            DailyFoodEntry dailyFoodEntry = new DailyFoodEntry();
            // The session id read here is the key that deleteEntry and updateEntry later match on.
            dailyFoodEntry.setSessionId(cursor.getInt(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_SESSION_ID)));
            dailyFoodEntry.setFoodId(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_FOOD_ID)));
            dailyFoodEntry.setCustomFoodId(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_CUSTOM_FOOD_ID)));
            dailyFoodEntry.setFoodName(cursor.getString(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_FOOD_NAME)));
            dailyFoodEntry.setUserId(cursor.getInt(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_USER_ID)));
            dailyFoodEntry.setSessionDate(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_SESSION_DATE)));
            dailyFoodEntry.setMealType(cursor.getInt(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_MEAL_TYPE)));
            dailyFoodEntry.setServings(cursor.getDouble(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_SERVINGS)));
            dailyFoodEntry.setServingsUnit((cursor.getString(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_SERVINGS_UNIT))));
            dailyFoodEntry.setCaloriesGained(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_CALORIES_GAINED)));
            dailyFoodEntry.setIsCustomFood(cursor.getString(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_IS_CUSTOM_FOOD)));
            dailyFoodEntry.setNotes(cursor.getString(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_NOTES)));
            dailyFoodEntry.setLastChange(cursor.getLong(cursor
                    .getColumnIndex(DailyFoodDbHelper.COL_LAST_CHANGE)));
            dailyFoodEntry.setDeleteFlag(cursor.getString(cursor.getColumnIndex(DailyFoodDbHelper.COL_DAILY_FOOD_DEL_FLAG)));
            dailyFoodEntryList.add(dailyFoodEntry);
            cursor.moveToNext();
        }
        cursor.close();
        return dailyFoodEntryList;
    }

    /**
     * Delete Daily food entry on given entity id
     *
     * @param entry_id id of the DailyFoodEntry to be deleted
     * @return number of rows deleted
     */
    public int deleteEntry(int entry_id) {
        // Removes the row outright rather than setting the delete flag. Returns 0 when no row has
        // that session id.
        database = dbHelper.getWritableDatabase();
        return database.delete(DailyFoodDbHelper.DB_TABLE_DAILY_FOOD,
                DailyFoodDbHelper.COL_SESSION_ID + "='" + entry_id + "'", null);
    }

    /**
     * Update exiting daily food entry
     *
     * @param dailyFoodEntry {@link DailyFoodEntry} containing the record to be updated
     * @return number of rows updated
     */
    public int updateEntry(DailyFoodEntry dailyFoodEntry) {
        // Only meal type, servings, calories and notes are written, plus a fresh change time that
        // moves the row to the front of both load results. Food id, name, unit, user and date stay
        // as they were.
        ContentValues values = new ContentValues();
        values.put(DailyFoodDbHelper.COL_MEAL_TYPE, dailyFoodEntry.getMealType());
        values.put(DailyFoodDbHelper.COL_SERVINGS, dailyFoodEntry.getServings());
        values.put(DailyFoodDbHelper.COL_CALORIES_GAINED, dailyFoodEntry.getCaloriesGained());
        values.put(DailyFoodDbHelper.COL_NOTES, dailyFoodEntry.getNotes());
        values.put(DailyFoodDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        // Matches by the entry's session id, so the entry must come from loadEntries or carry the
        // id that insertEntry returned. An unset id of 0 matches no row, because autoincrement
        // keys start at 1.
        return database.update(DailyFoodDbHelper.DB_TABLE_DAILY_FOOD, values,
                DailyFoodDbHelper.COL_SESSION_ID + "='"
                        + dailyFoodEntry.getSessionId() + "'", null);
    }
}
