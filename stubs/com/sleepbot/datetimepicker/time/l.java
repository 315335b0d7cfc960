// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package com.sleepbot.datetimepicker.time;

import android.support.v4.app.ac;

/** TimePickerDialog. */
public class l extends TimePickerDialog {

    /** newInstance. */
    public static l a(t listener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
        l dialog = new l();
        dialog.initialize(listener, hourOfDay, minute, is24HourMode, vibrate);
        return dialog;
    }

    /** initialize. */
    public void b(t listener, int hourOfDay, int minute, boolean is24HourMode, boolean vibrate) {
        initialize(listener, hourOfDay, minute, is24HourMode, vibrate);
    }

    /** setOnTimeSetListener. */
    public void a(t listener) {
        setOnTimeSetListener(listener);
    }

    /** setVibrate. */
    public void b(boolean vibrate) {
        setVibrate(vibrate);
    }

    /** setCloseOnSingleTapMinute. */
    public void c(boolean close) {
        setCloseOnSingleTapMinute(close);
    }

    /** show. */
    public void a(ac fm, String tag) {
        show(fm.fragmentManager, tag);
    }
}
