// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package com.fourmob.datetimepicker.date;

import android.support.v4.app.ac;

/** DatePickerDialog. */
public class b extends DatePickerDialog {

    /** newInstance. */
    public static b a(e listener, int year, int month, int day, boolean vibrate) {
        b dialog = new b();
        dialog.initialize(listener, year, month, day, vibrate);
        return dialog;
    }

    /** initialize. */
    public void b(e listener, int year, int month, int day, boolean vibrate) {
        initialize(listener, year, month, day, vibrate);
    }

    /** setOnDateSetListener. */
    public void a(e listener) {
        setOnDateSetListener(listener);
    }

    /** setVibrate. */
    public void b(boolean vibrate) {
        setVibrate(vibrate);
    }

    /** setCloseOnSingleTapDay. */
    public void c(boolean close) {
        setCloseOnSingleTapDay(close);
    }

    /** setYearRange. */
    public void a(int minYear, int maxYear) {
        setYearRange(minYear, maxYear);
    }

    /** show. */
    public void a(ac fm, String tag) {
        show(fm.fragmentManager, tag);
    }
}
