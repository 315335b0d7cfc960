/*
 * Stores, lists, updates and removes user-defined activities in the table managed by
 * CustomActivityDbHelper. The constructor opens a readable database. Each write method replaces
 * the shared database field with a writable one from the same helper before writing, so later
 * reads run on whichever handle was opened last. Inserts and updates stamp LAST_CHANGE with the
 * current time and set the delete flag to "N", while deletes remove the row outright.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CustomActivityDao
{
	/**
	 * Projection for getCustomActivities; the reader looks columns up by name, so the order here
	 * does not matter.
	 */
	private static final String []customActivityColumns = {CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_ID,
			CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_NAME,
			CustomActivityDbHelper.COL_USER_ID,
			CustomActivityDbHelper.COL_CALORIES_BURNED,
			CustomActivityDbHelper.COL_DURATION,
			CustomActivityDbHelper.COL_NOTES,
			CustomActivityDbHelper.COL_LAST_CHANGE,
			CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_DEL_FLAG};
	private final Context context;
	private CustomActivityDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public CustomActivityDao(Context c)
	{
		context = c;
		dbHelper = new CustomActivityDbHelper(context);
		database = dbHelper.getReadableDatabase();
	}
	
	public long addCustomActivity(CustomActivity activity)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(CustomActivityDbHelper.COL_USER_ID, activity.getUserId());
		contentValues.put(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_NAME, activity.getName());
		contentValues.put(CustomActivityDbHelper.COL_CALORIES_BURNED, activity.getCalories());
		contentValues.put(CustomActivityDbHelper.COL_DURATION, activity.getDuration());
		contentValues.put(CustomActivityDbHelper.COL_NOTES, activity.getNotes());
		contentValues.put(CustomActivityDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
		contentValues.put(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_DEL_FLAG, "N");
		// insert returns the new row id, or -1 if SQLite rejects the row, for example when a NOT
		// NULL column such as the name is given null.
		database = dbHelper.getWritableDatabase();
		return database.insert(CustomActivityDbHelper.TABLE_CUSTOM_ACTIVITY_DETAILS, null, contentValues);
	}
	
	/**
	 * Returns the user's activities whose delete flag is not "Y", most recently changed first, or
	 * an empty list if none match.
	 */
	public ArrayList<CustomActivity> getCustomActivities(int userId)
	{
		ArrayList<CustomActivity> activities = new ArrayList<CustomActivity>();
		// For user 3 this builds CUSTOM_ACTIVITY_DEL_FLAG!='Y' AND USER_ID = 3; the user id is an
		// int, so it is appended as a bare number.
		StringBuilder selectionCriteria = new StringBuilder();
		selectionCriteria.append(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_DEL_FLAG);
		selectionCriteria.append("!='");
		selectionCriteria.append("Y");
		selectionCriteria.append("' AND ");
		selectionCriteria.append(CustomActivityDbHelper.COL_USER_ID);
		selectionCriteria.append(" = ");
		selectionCriteria.append(userId);
		StringBuilder sortOrder = new StringBuilder();
		sortOrder.append(CustomActivityDbHelper.COL_LAST_CHANGE);
		sortOrder.append(" DESC");
		Cursor cursor = database.query(CustomActivityDbHelper.TABLE_CUSTOM_ACTIVITY_DETAILS, customActivityColumns, selectionCriteria.toString(), null, null, null, sortOrder.toString());
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
			CustomActivity activity = new CustomActivity();
			activity.setActivityId(cursor.getInt(cursor.getColumnIndex(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_ID)));
			activity.setName(cursor.getString(cursor.getColumnIndex(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_NAME)));
			activity.setUserId(cursor.getInt(cursor.getColumnIndex(CustomActivityDbHelper.COL_USER_ID)));
			activity.setCalories(cursor.getLong(cursor.getColumnIndex(CustomActivityDbHelper.COL_CALORIES_BURNED)));
			activity.setDuration(cursor.getInt(cursor.getColumnIndex(CustomActivityDbHelper.COL_DURATION)));
			activity.setNotes(cursor.getString(cursor.getColumnIndex(CustomActivityDbHelper.COL_NOTES)));
			activity.setLastChange(cursor.getLong(cursor.getColumnIndex(CustomActivityDbHelper.COL_LAST_CHANGE)));
			activity.setDelFlag(cursor.getString(cursor.getColumnIndex(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_DEL_FLAG)));
			activities.add(activity);
			cursor.moveToNext();
		}
		cursor.close();
		return activities;
	}
	
	/**
	 * Removes the row rather than setting the delete flag. For id 7 the clause is
	 * CUSTOM_ACTIVITY_ID='7', and the count returned is 0 when no row matched and at most 1, since
	 * the id is the primary key.
	 */
	public int deleteCustomActivity(int activityId)
	{
		int affectedRowsCount = 0;
		database = dbHelper.getWritableDatabase();
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_ID);
		whereClause.append("='");
		whereClause.append(activityId);
		whereClause.append("'");
		affectedRowsCount = database.delete(CustomActivityDbHelper.TABLE_CUSTOM_ACTIVITY_DETAILS, whereClause.toString(), null);
		return affectedRowsCount;
	}
	
	/**
	 * Rewrites every stored column of the row with the activity's id, including the owner, and
	 * resets the delete flag to "N". The fresh LAST_CHANGE moves the row to the front of
	 * getCustomActivities. Returns the number of rows changed, which is 0 if the id does not
	 * exist.
	 */
	public int updateCustomActivity(CustomActivity activity)
	{
		int updatedCount = 0;
		ContentValues contentValues = new ContentValues();
		contentValues.put(CustomActivityDbHelper.COL_USER_ID, activity.getUserId());
		contentValues.put(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_ID, activity.getActivityId());
		contentValues.put(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_NAME, activity.getName());
		contentValues.put(CustomActivityDbHelper.COL_CALORIES_BURNED, activity.getCalories());
		contentValues.put(CustomActivityDbHelper.COL_DURATION, activity.getDuration());
		contentValues.put(CustomActivityDbHelper.COL_NOTES, activity.getNotes());
		contentValues.put(CustomActivityDbHelper.COL_LAST_CHANGE, System.currentTimeMillis());
		contentValues.put(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_DEL_FLAG, "N");
		database = dbHelper.getWritableDatabase();
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(CustomActivityDbHelper.COL_CUSTOM_ACTIVITY_ID);
		whereClause.append("='");
		whereClause.append(activity.getActivityId());
		whereClause.append("'");
		updatedCount = database.update(CustomActivityDbHelper.TABLE_CUSTOM_ACTIVITY_DETAILS, contentValues, whereClause.toString(), null);
		return updatedCount;
	}
}
