/*
 * Reads and writes weight rows in the WEIGHT_TRACKER_DETAILS SQLite table through
 * WeightTrackerDbHelper. Inserts stamp LAST_CHANGE with the current time and set the delete flag
 * to 'N'. Updates change only weight, notes and the change time. The two read methods map each row
 * into a WeightEntry, sorted by DATE ascending. Each call fetches the database from the helper
 * again and keeps it in the database field.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class WeightTrackerDao {

    /**
     * Column list for both queries; values are read back by column name, so the order here does
     * not affect the mapping.
     */
    private static final String[] columns = {"SESSION_ID","USER_ID",
            "DATE","CURRENT_WEIGHT","NOTES","LAST_CHANGE","WEIGHT_TRACKER_DEL_FLAG"};

    private final Context context;
    private SQLiteDatabase database;
    /**
     * Created once per DAO and opens the database on first use.
     */
    private WeightTrackerDbHelper dbHelper;

    public WeightTrackerDao(Context aContext) {

        context = aContext;
        dbHelper = new WeightTrackerDbHelper(context);
    }

    public long insertEntry(WeightEntry weightDetails) {
        ContentValues values = new ContentValues();
        values.put("USER_ID",weightDetails.getUserId());
        values.put("DATE",weightDetails.getDate());
        values.put("CURRENT_WEIGHT",weightDetails.getCurrentWeight());
        values.put("NOTES",weightDetails.getNotes());
        values.put("LAST_CHANGE",System.currentTimeMillis());
        // 'N' marks a live row; getEntriesByUser skips rows flagged 'Y'.
        values.put("WEIGHT_TRACKER_DEL_FLAG","N");
        database = dbHelper.getWritableDatabase();
        // SESSION_ID is left to the table's autoincrement; the call returns the new row id, or -1
        // if the insert fails.
        return database.insert("WEIGHT_TRACKER_DETAILS",null, values);
    }

    public ArrayList getEntriesByUserAndDate(int userId, long date) {

        ArrayList entries = new ArrayList();

        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("WEIGHT_TRACKER_DETAILS",
                columns, "USER_ID = " + userId + " AND DATE = " + date, null, null, null, "DATE");
        // On an empty result the cursor moves past the end, so the loop does not run and an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WeightEntry entry = new WeightEntry();
            entry.setSessionId(cursor.getInt(cursor.getColumnIndex("SESSION_ID")));
            entry.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
            entry.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            entry.setCurrentWeight(cursor.getDouble(cursor.getColumnIndex("CURRENT_WEIGHT")));
            entry.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
            entry.setLastChange(cursor.getLong(cursor.getColumnIndex("LAST_CHANGE")));
            entry.setDeleteFlag(cursor.getString(cursor.getColumnIndex("WEIGHT_TRACKER_DEL_FLAG")));
            entries.add(entry);
            cursor.moveToNext();
        }

        cursor.close();
        return entries;
    }

    public ArrayList getEntriesByUser(int userId) {

        ArrayList entries = new ArrayList();

        database = dbHelper.getReadableDatabase();
        // Rows flagged 'Y' are left out, and results are ordered oldest first by DATE.
        Cursor cursor = database.query("WEIGHT_TRACKER_DETAILS", columns, "WEIGHT_TRACKER_DEL_FLAG!='Y' And USER_ID = " + userId, null, null, null, "DATE");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WeightEntry entry = new WeightEntry();
            entry.setSessionId(cursor.getInt(cursor.getColumnIndex("SESSION_ID")));
            entry.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
            entry.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            entry.setCurrentWeight(cursor.getDouble(cursor.getColumnIndex("CURRENT_WEIGHT")));
            entry.setNotes(cursor.getString(cursor.getColumnIndex("NOTES")));
            entry.setLastChange(cursor.getLong(cursor.getColumnIndex("LAST_CHANGE")));
            entry.setDeleteFlag(cursor.getString(cursor.getColumnIndex("WEIGHT_TRACKER_DEL_FLAG")));
            entries.add(entry);
            cursor.moveToNext();
        }

        cursor.close();
        return entries;
    }

    public int updateEntry(WeightEntry details) {
        ContentValues values = new ContentValues();
        values.put("CURRENT_WEIGHT",details.getCurrentWeight());
        values.put("NOTES", details.getNotes());
        values.put("LAST_CHANGE", System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        // Matches on SESSION_ID and returns the number of rows changed, which is 0 if that id no
        // longer exists; USER_ID and DATE keep their stored values.
        return database.update("WEIGHT_TRACKER_DETAILS", values, "SESSION_ID=" + "'" + details
                .getSessionId()+"'", null);
    }

    public int deleteEntry(int sessionId) {
        database = dbHelper.getWritableDatabase();
        // Removes the row outright rather than setting the delete flag, and returns the number of
        // rows removed.
        return database.delete("WEIGHT_TRACKER_DETAILS", "SESSION_ID=" + "'" + sessionId +
                "'", null);
    }
}
