/*
 * Gives screens a static way to dismiss the on-screen keyboard without holding an
 * InputMethodManager.
 */
package com.torlarex.apptools.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Small helpers for screens.
 */
public class Utility {

    /** Hides the soft keyboard that the field opened. */
    public static void hideKeyboard(Activity activity, EditText field) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token picks the window whose keyboard is closed. Flag 0 sets no extra
        // conditions on hiding.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
}
