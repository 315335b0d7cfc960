/*
 * Carries one logged food row between DailyFoodDao and its callers, with one field per table
 * column and plain getters and setters that neither check nor convert values.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

/**
 * Daily Food POJO Class.
 *
 */
public class DailyFoodEntry {

    /**
     * Row key assigned by the database. It stays 0 until set from loadEntries or from the id
     * insertEntry returns, and updateEntry and deleteEntry use it to find the row.
     */
    private int sessionId;
    private long foodId;
    private long customFoodId;
    private String foodName;
    private int userId;
    private long sessionDate;
    private int mealType;
    private double servings;
    private String servingsUnit;
    /**
     * Whole calories. loadSummaries fills only this field, userId and sessionDate.
     */
    private long caloriesGained;
    /**
     * Text flag kept in a one-character column. insertEntry needs it to be non-null, or the insert
     * fails.
     */
    private String isCustomFood;
    private String notes;
    /**
     * Filled only by loadEntries, since insertEntry and updateEntry write the stored change time
     * themselves.
     */
    private long lastChange;
    /**
     * Read from the row's delete flag. insertEntry writes N whatever this holds, and neither this
     * field nor lastChange has a getter.
     */
    private String deleteFlag;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public long getFoodId() {
        return foodId;
    }

    public void setFoodId(long foodId) {
        this.foodId = foodId;
    }

    public long getCustomFoodId() {
        return customFoodId;
    }

    public void setCustomFoodId(long customFoodId) {
        this.customFoodId = customFoodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(long sessionDate) {
        this.sessionDate = sessionDate;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public double getServings() {
        return servings;
    }

    public void setServings(double servings) {
        this.servings = servings;
    }

    public String getServingsUnit() {
        return servingsUnit;
    }

    public void setServingsUnit(String servingsUnit) {
        this.servingsUnit = servingsUnit;
    }

    public long getCaloriesGained() {
        return caloriesGained;
    }

    public void setCaloriesGained(long caloriesGained) {
        this.caloriesGained = caloriesGained;
    }

    public String getIsCustomFood() {
        return isCustomFood;
    }

    public void setIsCustomFood(String isCustomFood) {
        this.isCustomFood = isCustomFood;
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
