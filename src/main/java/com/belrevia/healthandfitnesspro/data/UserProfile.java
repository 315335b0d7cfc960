/*
 * Plain mutable record for one USER_DETAILS row. getAllUsers fills it, and UserDao's insert and
 * update methods read it through its getters. Field types follow the columns: doubles for the REAL
 * measurements, longs for the date and change time, and strings for text columns. No setter
 * validates its value.
 */
package com.belrevia.healthandfitnesspro.data;

public class UserProfile
{
    /**
     * Zero until set from a loaded row. Updates match on this key and AUTOINCREMENT starts at 1,
     * so a profile never loaded from the table updates no row.
     */
    private int userId;
    private String firstName;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private String lastName;
    private String email;
    /**
     * Stored in DATE_OF_BIRTH and read back with getLong.
     */
    private long dateOfBirth;
    /**
     * Goes to GENDER, declared TEXT(1). SQLite does not enforce that length, and the column
     * rejects null.
     */
    private String gender;
    private double weight;
    private double height;
    private String bloodType;
    private double waist;
    private int activityLevel;
    /**
     * Set from LAST_CHANGE on load and has a setter only. UserDao writes the current time rather
     * than this value.
     */
    private long lastChange;
    /**
     * Set from USER_DEL_FLAG on load and has a setter only. insertUser always writes N, and the
     * update methods never touch that column.
     */
    private String userDelFlag;
    /**
     * Written to the NOT NULL UNIT_OF_MEASURE column, so it must be set before insertUser, like
     * every other string field.
     */
    private String unitOfMeasure;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public double getWaist() {
        return waist;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public void setLastChange(long lastChange) {
        this.lastChange = lastChange;
    }


    public void setUserDelFlag(String userDelFlag) {
        this.userDelFlag = userDelFlag;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

}
