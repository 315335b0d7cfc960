package com.belrevia.healthandfitnesspro.pedometer;

/**
 * Holds information about a pedometer session.
 **/

public class PedometerSession {

	/**
	 * Plain data holder for one PEDOMETER_DETAILS row. PedometerDao fills every field when
	 * reading. When writing, it ignores lastChange and delFlag and sets those columns itself.
	 */
	private int sessionId;
	private int userId;
	private long stepCount;
	private long sessionDate;
	private double duration;
	/**
	 * Kept in kilometres: the statistics screen converts it with kilometersToMiles for non-metric
	 * users.
	 */
	private double distance;
	private double calories;
	private String notes;
	/**
	 * lastChange and delFlag have setters but no getters. They are filled from the cursor and
	 * never read back through this class.
	 */
	private long lastChange;
	private String delFlag;

	/**
	 * @return the sessionId
	 */
	public int getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId
	 *            the sessionId to set
	 */
	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * @return the stepCount
	 */
	public long getStepCount() {
		return stepCount;
	}

	/**
	 * @param stepCount
	 *            the stepCount to set
	 */
	public void setStepCount(long stepCount) {
		this.stepCount = stepCount;
	}

	/**
	 * @return the distance
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * @return the duration
	 */
	public double getDuration() {
		return duration;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(double duration) {
		this.duration = duration;
	}

	/**
	 * @return the calories
	 */
	public double getCalories() {
		return calories;
	}

	/**
	 * @param calories
	 *            the calories to set
	 */
	public void setCalories(double calories) {
		this.calories = calories;
	}

	/**
	 * @return the sessionDate
	 */
	public long getSessionDate() {
		return sessionDate;
	}

	/**
	 * @param sessionDate
	 *            the sessionDate to set
	 */
	public void setSessionDate(long sessionDate) {
		this.sessionDate = sessionDate;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @param notes
	 *            the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @param lastChange
	 *            the lastChange to set
	 */
	public void setLastChange(long lastChange) {
		this.lastChange = lastChange;
	}

	/**
	 * @param delFlag
	 *            the delFlag to set
	 */
	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

}
