/*
 * Mutable record of one custom activity, filled by setters and read back through getters. The
 * fragment's timers copy its name, id, duration, calories and notes into intent extras for the log
 * and edit screens. No field is checked, so numbers are zero and strings are null until set.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

/**
 * Custom activity record. Duration is in minutes, the unit DailyActivityAddActivity reads from
 * "custom_duration". Last change and delete flag can be set but not read here.
 */
public class CustomActivity {
    private int userId;
    private int activityId;
    private String name;
    /**
     * A total for the whole session, not a rate: in custom mode DailyActivityAddActivity shows and
     * saves this number without scaling it by duration.
     */
    private long calories;
    private int duration;
    private String notes;
    private long lastChange;
    private String delFlag;

    /**
     * Values arrive only through the setters.
     */
    public CustomActivity() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public void setLastChange(long lastChange) {
        this.lastChange = lastChange;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }
}
