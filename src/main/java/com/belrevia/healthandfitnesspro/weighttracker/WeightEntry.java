/*
 * Plain holder for one weight-tracker row, filled by WeightTrackerDao from the
 * WEIGHT_TRACKER_DETAILS columns and read by the chart, history and statistics code.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

public class WeightEntry {

    private int sessionId;
    private int userId;
    /**
     * Milliseconds, as passed to DateUtils.formatMillis, and the column that queries sort by.
     */
    private long date;
    /**
     * In kilograms; display code converts to pounds for imperial users.
     */
    private double currentWeight;
    private String notes;
    private long lastChange;
    /**
     * Holds the WEIGHT_TRACKER_DEL_FLAG text; getEntriesByUser leaves out rows flagged 'Y'.
     */
    private String deleteFlag;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(double currentWeight) {
        this.currentWeight = currentWeight;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setLastChange(long lastChange) {
        this.lastChange = lastChange;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
