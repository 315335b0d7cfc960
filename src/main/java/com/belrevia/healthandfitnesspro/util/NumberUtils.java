/*
 * Lenient string-to-number parsers that catch any exception, including a null argument, and return
 * a default value, plus fixed-factor unit conversions.
 */
package com.belrevia.healthandfitnesspro.util;

public class NumberUtils {

    /**
     * Returns 0.0 for null, empty or non-numeric text.
     */
    public static double parseDouble(String s) {
        double d = 0.0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * Returns 0 for decimals such as "2.5", values beyond the int range, null or empty text.
     */
    public static int parseInt(String s) {
        int i = 0;
        try {
            i = Integer.parseInt(s);
        } catch (Exception e) {

        }
        return i;
    }

    public static float parseFloat(String s) {
        // Unlike the other parsers, a failed float parse returns 1, not 0.
        float f = 1f;
        try {
            f = Float.parseFloat(s);
        } catch (Exception e) {

        }
        return f;
    }

    public static long parseLong(String s) {
        long d = 0;
        try {
            d = Long.parseLong(s);
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * Each conversion takes a boxed Double, so a null argument throws NullPointerException when
     * unboxed.
     */
    public static double kilogramsToPounds(Double kilograms) {
        return kilograms * 2.20462;
    }

    public static double poundsToKilograms(Double pounds) {
        return pounds * 0.453592;
    }

    public static double centimetersToInches(Double centimeters) {
        return centimeters * 0.393701;
    }

    public static double inchesToCentimeters(Double inches) {
        return inches * 2.54;
    }

    /**
     * Example: 6 ft 0 in gives 6 × 30.48 = 182.88 cm.
     */
    public static double feetInchesToCentimeters(Double feet, Double inches) {
        return (feet * 30.48) + (inches * 2.54);
    }

    public static double milesToKilometers(Double miles) {
        return miles * 1.60934;
    }

    public static double kilometersToMiles(Double km) {
        return km * 0.621371;
    }

}
