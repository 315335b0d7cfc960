/*
 * Sends the cursor to an input field and marks it invalid, so that a failed check leaves the user
 * on the field that caused it.
 */
package com.torlarex.apptools.input;

import android.content.Context;
import android.widget.EditText;

import com.torlarex.apptools.validation.InputFeedback;

/**
 * Moves the focus to a field that failed a check and marks it.
 */
public class InputFocus {

    public static void focusField(Context context, EditText field) {
        // Making the field focusable in touch mode first lets requestFocus succeed even while the
        // device is in touch mode.
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        InputFeedback.flagInvalid(context, field);
    }
}
