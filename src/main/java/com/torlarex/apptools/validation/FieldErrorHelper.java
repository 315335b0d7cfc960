/*
 * Forwards to InputFeedback.flagInvalid, so a call only starts the shake animation on the field.
 */
package com.torlarex.apptools.validation;

import android.content.Context;
import android.view.View;

/**
 * Marks a field that failed a check, as {@link InputFeedback} does.
 */
public class FieldErrorHelper {

    public static void showError(Context context, View field) {
        InputFeedback.flagInvalid(context, field);
    }
}
