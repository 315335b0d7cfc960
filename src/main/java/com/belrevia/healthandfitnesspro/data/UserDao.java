/*
 * Moves user rows between the USER_DETAILS table and UserProfile objects, using ContentValues for
 * writes and a cursor for reads. Each method reassigns the database field to a readable or
 * writable handle from UserDbHelper before using it, so no method relies on an earlier call having
 * opened it. An insert stamps LAST_CHANGE with the current time and sets USER_DEL_FLAG to N. Every
 * update restamps LAST_CHANGE, and getAllUsers returns only rows whose flag is not Y.
 */
package com.belrevia.healthandfitnesspro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * DAO class for insert, retrieve and update data related to user
 *
 */

public class UserDao
{
    private final Context context;
	private UserDbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Projection used by getAllUsers. Each name must match a column created in
	 * UserDbHelper.onCreate.
	 */
	private static final String columns[] = new String[] {
        "USER_ID", "FIRST_NAME", "LAST_NAME", "DATE_OF_BIRTH", "E_MAIL", "GENDER", "UNIT_OF_MEASURE", "WEIGHT",
            "HEIGHT", "BLOOD_TYPE", "WAIST", "ACTIVITY_LEVEL", "LAST_CHANGE", "USER_DEL_FLAG"
    };

	public UserDao(Context context)
	{
        this.context = context;
        dbHelper= new UserDbHelper(context);
		// The first getReadableDatabase call creates the database file and runs
		// UserDbHelper.onCreate if the table does not yet exist.
		database = dbHelper.getReadableDatabase();
		
	}
	
	public long insertUser(UserProfile user)
	{
		// Stays 0 if any step throws, because the exception is caught and only printed.
		// database.insert itself returns -1 when the row cannot be added.
		long id = 0;
		try{
		    ContentValues cv = new ContentValues();
            // USER_ID is omitted so SQLite assigns the next AUTOINCREMENT key, which insert
            // returns. All other columns are NOT NULL, so a null string field makes the insert
            // fail.
            cv.put("FIRST_NAME", user.getFirstName());
            cv.put("LAST_NAME", user.getLastName());
            cv.put("DATE_OF_BIRTH", user.getDateOfBirth());
            cv.put("E_MAIL", user.getEmail());
            cv.put("GENDER", user.getGender());
            cv.put("UNIT_OF_MEASURE", user.getUnitOfMeasure());
            cv.put("WEIGHT", user.getWeight());
            cv.put("HEIGHT", user.getHeight());
            cv.put("BLOOD_TYPE", user.getBloodType());
            cv.put("WAIST", user.getWaist());
            cv.put("ACTIVITY_LEVEL", user.getActivityLevel());
            cv.put("LAST_CHANGE", System.currentTimeMillis());
            cv.put("USER_DEL_FLAG", "N");
            database = dbHelper.getWritableDatabase();
            id = database.insert("USER_DETAILS", null, cv);
            // The handle is closed after the insert, and later methods fetch a new one from
            // dbHelper.
            database.close();
		}
		catch(Exception ex)
		{ex.printStackTrace();
		}
		return id;
	}

    public boolean isEmpty()
    {
        boolean isEmpty = false;
        database = dbHelper.getReadableDatabase();
        // Looks for the row with key 1, the first key AUTOINCREMENT gives in a new table. isEmpty
        // becomes true only when that row is absent, and the cursor is closed on both branches.
        String sql = "SELECT 1 FROM USER_DETAILS WHERE USER_ID = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{"1"});
        if (cursor.getCount() > 0){
            cursor.close();
        } else {
            cursor.close();
            isEmpty = true;
        }
        return isEmpty;
    }

	
	public ArrayList getAllUsers()
	{
		ArrayList users = new ArrayList();
		database = dbHelper.getReadableDatabase(); 
		// The selection excludes rows flagged Y. No ORDER BY is given, so rows come back in
		// whatever order SQLite returns them.
		Cursor cursor = database.query(
				"USER_DETAILS", columns, "USER_DEL_FLAG!='Y'", null, null,
				null, null);
		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop runs
		// zero times and an empty list is returned.
		cursor.moveToFirst();
		while(!cursor.isAfterLast())
		{
            UserProfile user = new UserProfile();
            // Each column is looked up by name, so the order of the columns array does not matter.
            user.setUserId(cursor.getInt(cursor.getColumnIndex("USER_ID")));
            user.setFirstName(cursor.getString(cursor.getColumnIndex("FIRST_NAME")));
			user.setLastName(cursor.getString(cursor.getColumnIndex("LAST_NAME")));
            user.setDateOfBirth(cursor.getLong(cursor.getColumnIndex("DATE_OF_BIRTH")));
            user.setEmail(cursor.getString(cursor.getColumnIndex("E_MAIL")));
            user.setGender(cursor.getString(cursor.getColumnIndex("GENDER")));
            user.setUnitOfMeasure(cursor.getString(cursor.getColumnIndex("UNIT_OF_MEASURE")));
            user.setWeight(cursor.getDouble(cursor.getColumnIndex("WEIGHT")));
            user.setHeight(cursor.getDouble(cursor.getColumnIndex("HEIGHT")));
            user.setBloodType(cursor.getString(cursor.getColumnIndex("BLOOD_TYPE")));
            user.setWaist(cursor.getDouble(cursor.getColumnIndex("WAIST")));
            user.setActivityLevel(cursor.getInt(cursor.getColumnIndex("ACTIVITY_LEVEL")));
            // LAST_CHANGE holds the System.currentTimeMillis value written by the last insert or
            // update.
            user.setLastChange(cursor.getLong(cursor.getColumnIndex("LAST_CHANGE")));
            user.setUserDelFlag(cursor.getString(cursor.getColumnIndex("USER_DEL_FLAG")));
			users.add(user);
			cursor.moveToNext();
		}
		cursor.close();
		return users;
	}
	
	/**
	 * Writes every column except USER_ID and USER_DEL_FLAG, and returns the number of rows
	 * changed. The result is 0 when no row has the profile's userId.
	 */
	public int updateUser(UserProfile user)
	{
		ContentValues cv = new ContentValues();
            cv.put("FIRST_NAME", user.getFirstName());
            cv.put("LAST_NAME", user.getLastName());
            cv.put("DATE_OF_BIRTH", user.getDateOfBirth());
            cv.put("E_MAIL", user.getEmail());
            cv.put("GENDER", user.getGender());
            cv.put("UNIT_OF_MEASURE", user.getUnitOfMeasure());
            cv.put("WEIGHT", user.getWeight());
            cv.put("HEIGHT", user.getHeight());
            cv.put("BLOOD_TYPE", user.getBloodType());
            cv.put("WAIST", user.getWaist());
            cv.put("ACTIVITY_LEVEL", user.getActivityLevel());
            cv.put("LAST_CHANGE", System.currentTimeMillis());

		database = dbHelper.getWritableDatabase();
		// The id is quoted as text, but USER_ID has integer affinity, so SQLite converts it:
		// userId 3 gives USER_ID='3', which matches row 3.
		String where = "USER_ID='" + user.getUserId() + "'";
		return database.update("USER_DETAILS", cv, where, null);
	}

    /**
     * Only E_MAIL and LAST_CHANGE change, and every other column keeps its stored value.
     */
    public int updateEmail(UserProfile user)
    {
        ContentValues cv = new ContentValues();
        cv.put("E_MAIL", user.getEmail());
        cv.put("LAST_CHANGE", System.currentTimeMillis());

        database = dbHelper.getWritableDatabase();
        String where = "USER_ID='" + user.getUserId() + "'";
        return database.update("USER_DETAILS", cv, where, null);
    }

    /**
     * Updates date of birth, weight and height together with the timestamp. Name, email, gender
     * and the rest are left as stored.
     */
    public int updateMeasurements(UserProfile user) {
        ContentValues cv = new ContentValues();
        cv.put("DATE_OF_BIRTH", user.getDateOfBirth());
        cv.put("WEIGHT", user.getWeight());
        cv.put("HEIGHT", user.getHeight());
        cv.put("LAST_CHANGE", System.currentTimeMillis());

        database = dbHelper.getWritableDatabase();
        String where = "USER_ID='" + user.getUserId() + "'";
        return database.update("USER_DETAILS", cv, where, null);
    }

}
