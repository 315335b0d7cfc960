// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package com.fourmob.datetimepicker.date;

/** DatePickerDialog.OnDateSetListener; onDateSet hands on to a. */
public interface e extends DatePickerDialog.OnDateSetListener {

    void a(b dialog, int year, int month, int day);

    @Override
    default void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        a((b) dialog, year, month, day);
    }
}
