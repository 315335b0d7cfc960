/*
 * Case-insensitive flag checks on strings: "m" means male and "0" means metric units.
 */
package com.belrevia.healthandfitnesspro.util;

public class GenderChecks {

    public static boolean isMale(String pickedGender){
        return pickedGender.equalsIgnoreCase("m");
    }

    public static boolean isMetricUnit(String unitOfMeasure){
        return unitOfMeasure.equalsIgnoreCase("0");
    }
}
