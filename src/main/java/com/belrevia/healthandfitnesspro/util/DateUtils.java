/*
 * Converts between year/month/day values, Calendar objects, epoch millis and display strings in
 * the "dd-MMMM-yyyy" pattern with the device locale, and counts whole years since a given moment.
 * All conversions use the default time zone, and month arguments are zero-based as in
 * GregorianCalendar.
 */
package com.belrevia.healthandfitnesspro.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    public static String todayDateString() {
        DateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        return formatter.format(calendar.getTime());
    }

    /**
     * month is zero-based: 0 is January and 11 is December.
     */
    public static String formatDate(int year,int month,int day){
        DateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar(year,month,day);
        return formatter.format(calendar.getTime());
    }

    public static String formatCalendar(Calendar calendar){
        DateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns the millis at local midnight that starts the given day.
     */
    public static Long toMillis(int year,int month,int day) {
        Calendar calendar = new GregorianCalendar(year,month,day);
        return calendar.getTimeInMillis();
    }
    public static Calendar toCalendar(int year,int month,int day) {
        return new GregorianCalendar(year,month,day);
    }


    public static String formatMillis(Long millis) {
        DateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        return formatter.format(calendar.getTime());
    }

    public static Calendar calendarFromMillis(Long millis) {
        DateFormat formatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Counts full years: millis on 25 December, read on 15 December 36 years later, gives 35.
     */
    public static int yearsSince(Long millis) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        Calendar today = new GregorianCalendar();
        int years = today.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        // Compares month and day as one number, month × 100 + day, so a month 2 day 3 date becomes
        // 203; when that date still lies ahead this year, the current year is not counted.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return years;
    }

}
