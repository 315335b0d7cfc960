/*
 * Holds the data for one row of the custom food table. CustomFoodDao fills it, and the dialog
 * timers read it when building intent extras.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

public class CustomFood {

    private int userId, customFoodId;
    /**
     * delFlag holds a one-character flag: CustomFoodDao writes N on insert, and its list query
     * skips rows whose flag is Y.
     */
    private String name, servingUnit, notes, delFlag;
    /**
     * lastChange has a setter but no getter, and the DAO writes the current time on insert and
     * update instead of reading this field.
     */
    private long calories, lastChange;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServingUnit() {
        return servingUnit;
    }

    public void setServingUnit(String servingUnit) {
        this.servingUnit = servingUnit;
    }

    public long getCalories() {
        return calories;
    }

    public void setCalories(long calories) {
        this.calories = calories;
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

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public int getCustomFoodId() {
        return customFoodId;
    }

    public void setCustomFoodId(int customFoodId) {
        this.customFoodId = customFoodId;
    }
}
