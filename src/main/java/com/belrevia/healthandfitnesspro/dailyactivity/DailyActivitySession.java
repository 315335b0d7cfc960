/*
 * Holds one logged activity session as read from or written to the daily activity table by
 * DailyActivityDao. It has a getter and setter per column, except lastChange and delFlag, which
 * can only be set.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

public class DailyActivitySession
{
	private int sessionId;
	private int activityId;
	/**
	 * Stays 0 when no custom activity is attached, and addSession writes that 0 to the table.
	 */
	private int customActivityId;
	private String activityName;
	private int userId;
	/**
	 * Compared for exact equality in the DAO's queries, so it must equal the stored value to
	 * match.
	 */
	private long sessionDate;
	private int timeSpent;
	private long caloriesBurnt;
	/**
	 * Stored in a one-character TEXT column; its values are not checked here.
	 */
	private String isCustomActivity;
	private String notes;
	/**
	 * Set from LAST_CHANGE by getSessions; addSession and updateSession ignore it and write the
	 * current time instead.
	 */
	private long lastChange;
	private String delFlag;
	
	public DailyActivitySession()
	{
		
	}

	public int getActivityId()
	{
		return activityId;
	}

	public void setActivityId(int activityId)
	{
		this.activityId = activityId;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public long getSessionDate()
	{
		return sessionDate;
	}

	public void setSessionDate(long sessionDate)
	{
		this.sessionDate = sessionDate;
	}

	public int getTimeSpent()
	{
		return timeSpent;
	}

	public void setTimeSpent(int timeSpent)
	{
		this.timeSpent = timeSpent;
	}

	public long getCaloriesBurnt()
	{
		return caloriesBurnt;
	}

	public void setCaloriesBurnt(long caloriesBurnt)
	{
		this.caloriesBurnt = caloriesBurnt;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public void setLastChange(long lastChange)
	{
		this.lastChange = lastChange;
	}

	public void setDelFlag(String delFlag)
	{
		this.delFlag = delFlag;
	}

	public int getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getIsCustomActivity()
	{
		return isCustomActivity;
	}

	public void setIsCustomActivity(String isCustomActivity)
	{
		this.isCustomActivity = isCustomActivity;
	}

	public String getActivityName()
	{
		return activityName;
	}

	public void setActivityName(String activityName)
	{
		this.activityName = activityName;
	}

	public int getCustomActivityId()
	{
		return customActivityId;
	}

	public void setCustomActivityId(int customActivityId)
	{
		this.customActivityId = customActivityId;
	}
}
