/*
 * A plain holder whose setters store, and whose getters return, each text value exactly as given,
 * with no parsing or checking. Any field that was never set reads as null.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

/**
 * One food item's details, with every value kept as a String, including calories, proteins,
 * carbohydrates, fats, cholesterol and serving unit. Code that adds or scales these must parse
 * them and handle null or non-numeric text itself.
 */
public class FoodDetails {

    /**
     * Kept as text, while DailyFoodEntry keeps its food id as a long, so copying one into the
     * other needs a parse that fails on non-numeric text.
     */
    private String foodId;
    private String name;
    /**
     * Calories as text. DailyFoodEntry stores whole calories as a long, so a value such as 120.5
     * has to be rounded or truncated by the caller before it can be logged.
     */
    private String calories;
    private String proteins;
    private String carbohydrates;
    private String fatSa;
    private String fatMsa;
    private String fatPoly;
    private String cholesterol;
    /**
     * Maps to the servings unit that a DailyFoodEntry stores, which the table requires to be
     * non-null.
     */
    private String servingUnit;

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getProteins() {
        return proteins;
    }

    public void setProteins(String proteins) {
        this.proteins = proteins;
    }

    public String getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(String carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public String getFatSa() {
        return fatSa;
    }

    public void setFatSa(String fatSa) {
        this.fatSa = fatSa;
    }

    public String getFatMsa() {
        return fatMsa;
    }

    public void setFatMsa(String fatMsa) {
        this.fatMsa = fatMsa;
    }

    public String getFatPoly() {
        return fatPoly;
    }

    public void setFatPoly(String fatPoly) {
        this.fatPoly = fatPoly;
    }

    public String getCholesterol() {
        return cholesterol;
    }

    public void setCholesterol(String cholesterol) {
        this.cholesterol = cholesterol;
    }

    public String getServingUnit() {
        return servingUnit;
    }

    public void setServingUnit(String servingUnit) {
        this.servingUnit = servingUnit;
    }
}
