/*
 * Gives static checks that read an EditText's trimmed text, for deciding whether a required field
 * was filled.
 */
package com.torlarex.apptools.validation;

import android.widget.EditText;

/**
 * Checks on the text of an input field.
 */
public class Validations {

    /** True when the field holds nothing but blanks. */
    public static boolean isEmpty(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /** True when the field's number is zero; blank or non-numeric text counts as zero. */
    public static boolean hasZeroValue(EditText field) {
        try {
            // Trimming lets " 0.0 " parse to 0.0 and return true. Text such as "abc", or an empty
            // field, throws here and is caught below.
            return Double.parseDouble(field.getText().toString().trim()) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
