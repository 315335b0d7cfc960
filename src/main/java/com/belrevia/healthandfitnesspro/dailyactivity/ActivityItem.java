package com.belrevia.healthandfitnesspro.dailyactivity;

/**
 * Plain holder of an activity's id, name and calories per hour; there are no checks, so fields
 * stay null or zero until set.
 */
public class ActivityItem {

    private int activityId;
    private String activityName;
    private String caloriesPerHour;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCaloriesPerHour() {
        return caloriesPerHour;
    }

    public void setCaloriesPerHour(String caloriesPerHour) {
        this.caloriesPerHour = caloriesPerHour;
    }
}
