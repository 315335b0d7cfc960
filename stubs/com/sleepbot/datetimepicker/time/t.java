// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package com.sleepbot.datetimepicker.time;

/** TimePickerDialog.OnTimeSetListener; onTimeSet hands on to a. */
public interface t extends TimePickerDialog.OnTimeSetListener {

    void a(RadialPickerLayout view, int hourOfDay, int minute);

    @Override
    default void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        a(view, hourOfDay, minute);
    }
}
