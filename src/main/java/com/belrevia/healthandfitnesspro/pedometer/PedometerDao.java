/*
 * Reads and writes pedometer sessions in the PEDOMETER_DETAILS table, using a PedometerDbHelper
 * built once per DAO. Each method fetches a readable or writable handle into the shared database
 * field just before it queries, so no separate open call is required. Inserts and updates stamp
 * PEDOMETER_LAST_CHANGE with the current time in milliseconds, and the read query sorts on that
 * column, newest change first. Inserts mark rows with DEL_FLAG "N", the read query skips rows
 * flagged "Y", and deleteSession removes rows outright.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Database access object that supports CRUD operations for sessions table.
 **/

public class PedometerDao {

    private final Context context;
    private PedometerDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Projection for getSessionsByUser. Each value is later looked up by name with getColumnIndex,
     * so the order of this array does not matter.
     */
    private static final String[] columns = {"SESSION_ID", "USER_ID", "STEP_COUNT", "DURATION", "DISTANCE", "SESSION_DATE", "CALORIES", "PEDOMETER_NOTES", "PEDOMETER_LAST_CHANGE", "DEL_FLAG"};


    public PedometerDao(final Context context) {
        this.context = context;
        dbHelper = new PedometerDbHelper(this.context);
    }

    /**
     * isEmpty method to check whether PEDOMETER_DETAILS table has data or not.
     *
     * @return true if the table has no rows
     */
    public boolean isEmpty() {
        boolean isEmpty = false;
        database = dbHelper.getReadableDatabase();
        final String countQuery = "SELECT count(SESSION_ID) FROM PEDOMETER_DETAILS";
        // A COUNT query always returns exactly one row, so moveToFirst always lands on it. For
        // example, a count of 0 sets isEmpty to true, and a count of 3 leaves it false.
        Cursor cursor = database.rawQuery(countQuery, null);
        cursor.moveToFirst();
        if (cursor.getInt(0) > 0) {
            cursor.close();
        } else {
            isEmpty = true;
            cursor.close();
        }
        return isEmpty;
    }


    public long insertSession(PedometerSession session) {
        ContentValues values = new ContentValues();
        // SESSION_ID is left out because the column autoincrements; the new id is the return
        // value.
        values.put("USER_ID", session.getUserId());
        values.put("STEP_COUNT", session.getStepCount());
        values.put("DURATION", session.getDuration());
        values.put("DISTANCE", session.getDistance());
        values.put("SESSION_DATE", session.getSessionDate());
        values.put("CALORIES", session.getCalories());
        values.put("PEDOMETER_NOTES", session.getNotes());
        // The timestamp is taken at write time, so the sort order reflects when a row was last
        // saved, not the session date.
        values.put("PEDOMETER_LAST_CHANGE", System.currentTimeMillis());
        // "N" keeps the new row visible to the DEL_FLAG!='Y' filter in getSessionsByUser.
        values.put("DEL_FLAG", "N");
        database = dbHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        return database.insert("PEDOMETER_DETAILS", null, values);
    }


    public ArrayList getSessionsByUser(int userId) {
        ArrayList sessions = new ArrayList();
        //sort in descending order of last change
        database = dbHelper.getReadableDatabase();
        // Returns only this user's rows whose DEL_FLAG is not 'Y', ordered by
        // PEDOMETER_LAST_CHANGE descending.
        Cursor c = database.query("PEDOMETER_DETAILS", columns, "DEL_FLAG!='Y' AND USER_ID = " + userId, null, null, null, "PEDOMETER_LAST_CHANGE DESC");
        c.moveToFirst();
        // When no rows match, the cursor counts as already after last, so the loop never runs and
        // an empty list is returned.
        while (!c.isAfterLast()) {
            PedometerSession session = new PedometerSession();
            session.setSessionId(c.getInt(c.getColumnIndex("SESSION_ID")));
            session.setUserId(c.getInt(c.getColumnIndex("USER_ID")));
            session.setStepCount((c.getLong(c.getColumnIndex("STEP_COUNT"))));
            session.setDuration((c.getDouble(c.getColumnIndex("DURATION"))));
            session.setDistance((c.getDouble(c.getColumnIndex("DISTANCE"))));
            session.setSessionDate((c.getLong(c.getColumnIndex("SESSION_DATE"))));
            session.setCalories((c.getDouble(c.getColumnIndex("CALORIES"))));
            session.setNotes(c.getString(c.getColumnIndex("PEDOMETER_NOTES")));
            session.setLastChange((c.getLong(c.getColumnIndex("PEDOMETER_LAST_CHANGE"))));
            session.setDelFlag(c.getString(c.getColumnIndex("DEL_FLAG")));

            sessions.add(session);
            c.moveToNext();
        }
        c.close();
        return sessions;
    }


    public int deleteSession(int sessionId) {
        database = dbHelper.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no row has that id. The row is
        // deleted outright; DEL_FLAG is not set.
        return database.delete("PEDOMETER_DETAILS", "SESSION_ID='" + sessionId + "'", null);
    }


    public int updateSession(PedometerSession session) {
        ContentValues values = new ContentValues();
        // Every column is overwritten from the session object, so the caller must pass a fully
        // populated session. Unset fields would be written as 0 or null.
        values.put("USER_ID", session.getUserId());
        values.put("STEP_COUNT", session.getStepCount());
        values.put("DURATION", session.getDuration());
        values.put("DISTANCE", session.getDistance());
        values.put("SESSION_DATE", session.getSessionDate());
        values.put("CALORIES", session.getCalories());
        values.put("PEDOMETER_NOTES", session.getNotes());
        values.put("PEDOMETER_LAST_CHANGE", System.currentTimeMillis());
        database = dbHelper.getWritableDatabase();
        // DEL_FLAG is not in the values, so an update leaves the deletion state unchanged. Returns
        // the number of rows changed.
        return database.update("PEDOMETER_DETAILS", values, "SESSION_ID='" + session.getSessionId() + "'", null);
    }


}
