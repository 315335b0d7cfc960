/*
 * Signals a failed check by shaking the field sideways in place, scaled to the screen density,
 * with one fixed-length animation per call.
 */
package com.torlarex.apptools.validation;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Marks a field that failed a check with a short sideways shake. It does not move the focus.
 */
public class InputFeedback {

    public static void flagInvalid(Context context, View field) {
        // This is 8 dp in pixels. On a density-2 screen the swing reaches 16 px to each side.
        float distance = 8 * context.getResources().getDisplayMetrics().density;
        TranslateAnimation shake = new TranslateAnimation(0, distance, 0, 0);
        shake.setDuration(400);
        // CycleInterpolator(4) splits the 400 ms into four back-and-forth swings of about 100 ms
        // each, and the field ends at rest.
        shake.setInterpolator(new CycleInterpolator(4));
        field.startAnimation(shake);
    }
}
