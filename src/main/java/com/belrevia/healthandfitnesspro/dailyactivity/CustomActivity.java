package com.belrevia.healthandfitnesspro.dailyactivity;

/**
 * Custom activity record. Duration is in minutes, the unit DailyActivityAddActivity reads from
 * "custom_duration". Session date and category can be set but not read here.
 */
public class CustomActivity {
    private int rowId;
    private int activityId;
    private String name;
    private long calories;
    private int duration;
    private String notes;
    private long sessionDate;
    private String category;

    public CustomActivity() {
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSessionDate(long sessionDate) {
        this.sessionDate = sessionDate;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
