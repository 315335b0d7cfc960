/*
 * Reads and writes logged activity sessions in the table managed by DailyActivityDbHelper. Each
 * row ties a user and a session date to an activity, its time spent, calories burnt, notes and a
 * custom flag. Three queries fetch the same user-and-date rows with different projections and
 * filters: full rows, calorie summaries and time-spent values. The constructor opens a readable
 * database, and each write method swaps the shared database field for a writable one, which later
 * reads then reuse.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DailyActivityDao
{
	/**
	 * Full projection for getSessions; values are read by column name, so the order is free.
	 */
	private static final String []dailyActivityColumns = {DailyActivityDbHelper.COL_SESSION_ID,
			DailyActivityDbHelper.COL_ACTIVITY_ID,
			DailyActivityDbHelper.COL_CUSTOM_ACTIVITY_ID,
			DailyActivityDbHelper.COL_ACTIVITY_NAME,
			DailyActivityDbHelper.COL_USER_ID,
			DailyActivityDbHelper.COL_SESSION_DATE,
			DailyActivityDbHelper.COL_TIME_SPENT,
			DailyActivityDbHelper.COL_CALORIES_BURNT,
			DailyActivityDbHelper.COL_IS_CUSTOM_ACTIVITY,
			DailyActivityDbHelper.COL_NOTES,
			DailyActivityDbHelper.COL_LAST_CHANGE,
			DailyActivityDbHelper.COL_DAILY_ACTIVITY_DEL_FLAG};
	/**
	 * Projection for getSessionCalories; only these three fields are filled in the returned
	 * objects.
	 */
	private static final String []sessionSummaryColumns = {DailyActivityDbHelper.COL_USER_ID,
			DailyActivityDbHelper.COL_SESSION_DATE,
			DailyActivityDbHelper.COL_CALORIES_BURNT};
	/**
	 * Projection for getTimeSpentEntries, which copies only the time spent into its results.
	 */
	private static final String []timeSpentColumns = {DailyActivityDbHelper.COL_USER_ID,
			DailyActivityDbHelper.COL_TIME_SPENT,
			DailyActivityDbHelper.COL_SESSION_DATE};
	private final Context context;
	private DailyActivityDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public DailyActivityDao(Context c)
	{
		context = c;
		dbHelper = new DailyActivityDbHelper(context);
		database = dbHelper.getReadableDatabase();
	}
	
	/**
	 * Stores a new session with LAST_CHANGE set to now and the delete flag "N". Returns the new
	 * row id, or -1 when the insert fails, such as when the activity name is null and breaks its
	 * NOT NULL rule.
	 */
	public long addSession(DailyActivitySession session)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(DailyActivityDbHelper.COL_USER_ID, session.getUserId());
		contentValues.put(DailyActivityDbHelper.COL_ACTIVITY_ID, session.getActivityId());
		// An unset custom activity id is 0 in the session object, so 0 is stored here rather than
		// NULL.
		contentValues.put(DailyActivityDbHelper.COL_CUSTOM_ACTIVITY_ID, session.getCustomActivityId());
		contentValues.put(DailyActivityDbHelper.COL_ACTIVITY_NAME, session.getActivityName());
		contentValues.put(DailyActivityDbHelper.COL_SESSION_DATE, session.getSessionDate());
		contentValues.put(DailyActivityDbHelper.COL_TIME_SPENT, session.getTimeSpent());
		contentValues.put(DailyActivityDbHelper.COL_CALORIES_BURNT, session.getCaloriesBurnt());
		contentValues.put(DailyActivityDbHelper.COL_IS_CUSTOM_ACTIVITY, session.getIsCustomActivity());
		contentValues.put(DailyActivityDbHelper.COL_NOTES, session.getNotes());
		contentValues.put(DailyActivityDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
		contentValues.put(DailyActivityDbHelper.COL_DAILY_ACTIVITY_DEL_FLAG, "N");
		database = dbHelper.getWritableDatabase();
		return database.insert(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, null, contentValues);
	}
	
	/**
	 * Returns user id, session date and calories for every row of that user and date, newest
	 * change first. Unlike the other two queries, this one does not exclude rows whose delete flag
	 * is "Y".
	 */
	public ArrayList<DailyActivitySession> getSessionCalories(int userId, long sessionDate)
	{
		ArrayList<DailyActivitySession> sessionList = new ArrayList<DailyActivitySession>();
		StringBuilder selectionCriteria = new StringBuilder();
		selectionCriteria.append(DailyActivityDbHelper.COL_USER_ID);
		selectionCriteria.append(" = ");
		selectionCriteria.append(userId);
		selectionCriteria.append(" AND ");
		selectionCriteria.append(DailyActivityDbHelper.COL_SESSION_DATE);
		selectionCriteria.append(" = ");
		// Session dates must match exactly: for user 4 and date 1000 the clause is USER_ID = 4 AND
		// SESSION_DATE = 1000, so a row stored with 1001 is not returned.
		selectionCriteria.append(sessionDate);
		StringBuilder sortOrder = new StringBuilder();
		sortOrder.append(DailyActivityDbHelper.COL_LAST_CHANGE);
		sortOrder.append(" DESC");
		Cursor cursor = database.query(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, sessionSummaryColumns, selectionCriteria.toString(), null, null, null, sortOrder.toString());
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			DailyActivitySession activity = new DailyActivitySession();
			activity.setUserId(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_USER_ID)));
			activity.setSessionDate(cursor.getLong(cursor.getColumnIndex(DailyActivityDbHelper.COL_SESSION_DATE)));
			activity.setCaloriesBurnt(cursor.getLong(cursor.getColumnIndex(DailyActivityDbHelper.COL_CALORIES_BURNT)));
			sessionList.add(activity);
			cursor.moveToNext();
		}
		cursor.close();
		return sessionList;
	}
	
	/**
	 * Returns fully populated sessions for the user and date, skipping rows flagged "Y" and
	 * ordered by LAST_CHANGE descending, or an empty list when nothing matches.
	 */
	public ArrayList<DailyActivitySession> getSessions(int userId, long sessionDate)
	{
		ArrayList<DailyActivitySession> sessionList = new ArrayList<DailyActivitySession>();
		StringBuilder selectionCriteria = new StringBuilder();
		selectionCriteria.append(DailyActivityDbHelper.COL_DAILY_ACTIVITY_DEL_FLAG);
		selectionCriteria.append("!='");
		selectionCriteria.append("Y");
		selectionCriteria.append("' AND ");
		selectionCriteria.append(DailyActivityDbHelper.COL_USER_ID);
		selectionCriteria.append(" = ");
		selectionCriteria.append(userId);
		selectionCriteria.append(" AND ");
		selectionCriteria.append(DailyActivityDbHelper.COL_SESSION_DATE);
		selectionCriteria.append(" = ");
		selectionCriteria.append(sessionDate);
		StringBuilder sortOrder = new StringBuilder();
		sortOrder.append(DailyActivityDbHelper.COL_LAST_CHANGE);
		sortOrder.append(" DESC");
		Cursor cursor = database.query(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, dailyActivityColumns, selectionCriteria.toString(), null, null, null, sortOrder.toString());
		// moveToFirst on an empty cursor leaves it past the end, so the loop body never runs.
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			DailyActivitySession activity = new DailyActivitySession();
			activity.setSessionId(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_SESSION_ID)));
			activity.setActivityId(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_ACTIVITY_ID)));
			activity.setCustomActivityId(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_CUSTOM_ACTIVITY_ID)));
			activity.setActivityName(cursor.getString(cursor.getColumnIndex(DailyActivityDbHelper.COL_ACTIVITY_NAME)));
			activity.setUserId(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_USER_ID)));
			activity.setSessionDate(cursor.getLong(cursor.getColumnIndex(DailyActivityDbHelper.COL_SESSION_DATE)));
			activity.setTimeSpent(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_TIME_SPENT)));
			activity.setCaloriesBurnt(cursor.getLong(cursor.getColumnIndex(DailyActivityDbHelper.COL_CALORIES_BURNT)));
			activity.setIsCustomActivity(cursor.getString(cursor.getColumnIndex(DailyActivityDbHelper.COL_IS_CUSTOM_ACTIVITY)));
			activity.setNotes(cursor.getString(cursor.getColumnIndex(DailyActivityDbHelper.COL_NOTES)));
			activity.setLastChange(cursor.getLong(cursor.getColumnIndex(DailyActivityDbHelper.COL_LAST_CHANGE)));
			activity.setDelFlag(cursor.getString(cursor.getColumnIndex(DailyActivityDbHelper.COL_DAILY_ACTIVITY_DEL_FLAG)));
			sessionList.add(activity);
			cursor.moveToNext();
		}
		cursor.close();
		return sessionList;
	}
	
	/**
	 * Returns one object per non-deleted session of the user and date with only timeSpent set, and
	 * every other field keeps its default of 0 or null. No sort order is given, so rows come back
	 * in whatever order SQLite returns.
	 */
	public ArrayList<DailyActivitySession> getTimeSpentEntries(int userId, long sessionDate)
	{
		ArrayList<DailyActivitySession> sessionList = new ArrayList<DailyActivitySession>();
		StringBuilder selectionCriteria = new StringBuilder();
		selectionCriteria.append(DailyActivityDbHelper.COL_DAILY_ACTIVITY_DEL_FLAG);
		selectionCriteria.append("!='");
		selectionCriteria.append("Y");
		selectionCriteria.append("' AND ");
		selectionCriteria.append(DailyActivityDbHelper.COL_USER_ID);
		selectionCriteria.append(" = ");
		selectionCriteria.append(userId);
		selectionCriteria.append(" AND ");
		selectionCriteria.append(DailyActivityDbHelper.COL_SESSION_DATE);
		selectionCriteria.append(" = ");
		selectionCriteria.append(sessionDate);
		Cursor cursor = database.query(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, timeSpentColumns, selectionCriteria.toString(), null, null, null, null);
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			DailyActivitySession activity = new DailyActivitySession();
			activity.setTimeSpent(cursor.getInt(cursor.getColumnIndex(DailyActivityDbHelper.COL_TIME_SPENT)));
			sessionList.add(activity);
			cursor.moveToNext();
		}
		cursor.close();
		return sessionList;
	}
	
	/**
	 * Deletes the row outright instead of flagging it. For session 12 the clause is
	 * SESSION_ID='12', and the result is the number of rows removed: 0 or 1, since the id is the
	 * primary key.
	 */
	public int deleteSession(int sessionId)
	{
		int affectedRowsCount = 0;
		database = dbHelper.getWritableDatabase();
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(DailyActivityDbHelper.COL_SESSION_ID);
		whereClause.append("='");
		whereClause.append(sessionId);
		whereClause.append("'");
		affectedRowsCount = database.delete(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, whereClause.toString(), null);
		return affectedRowsCount;
	}
	
	/**
	 * Changes only time spent, calories and notes and refreshes LAST_CHANGE; the activity, date,
	 * owner and flags keep their stored values. The row is found by session id, and the count of
	 * changed rows is returned, which is 0 when the id is unknown.
	 */
	public int updateSession(DailyActivitySession session)
	{
		int updatedCount = 0;
		ContentValues contentValues = new ContentValues();
		contentValues.put(DailyActivityDbHelper.COL_TIME_SPENT, session.getTimeSpent());
		contentValues.put(DailyActivityDbHelper.COL_CALORIES_BURNT, session.getCaloriesBurnt());
		contentValues.put(DailyActivityDbHelper.COL_NOTES, session.getNotes());
		contentValues.put(DailyActivityDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
		database = dbHelper.getWritableDatabase();
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(DailyActivityDbHelper.COL_SESSION_ID);
		whereClause.append("='");
		whereClause.append(session.getSessionId());
		whereClause.append("'");
		updatedCount = database.update(DailyActivityDbHelper.TABLE_DAILY_ACTIVITY_DETAILS, contentValues, whereClause.toString(), null);
		return updatedCount;
	}
}
