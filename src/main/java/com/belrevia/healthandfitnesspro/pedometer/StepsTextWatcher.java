/*
 * Exactly one of the two screen fields is set, chosen by the constructor used, and onTextChanged
 * branches on which one it is. The before and after callbacks are left empty.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a step count. On the session screen a change marks that there are steps, then distance,
 * speed and steps per minute are recomputed. On the edit screen the calories are recomputed.
 */
class StepsTextWatcher implements TextWatcher {

    final PedometerNewSessionActivity newSession;
    final PedometerUpdateSession updateSession;

    /**
     * Session screen form: updateSession stays null, so every change takes the first branch.
     */
    StepsTextWatcher(final PedometerNewSessionActivity activity) {
        this.newSession = activity;
        this.updateSession = null;
    }

    /**
     * Edit screen form: newSession is null, so each change only recomputes calories.
     */
    StepsTextWatcher(final PedometerUpdateSession activity) {
        this.newSession = null;
        this.updateSession = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (newSession != null) {
            // Distance comes first: speed divides it by the elapsed time, and steps per minute
            // uses the duration that computeSpeed reads.
            newSession.hasSteps = true;
            newSession.computeDistance();
            newSession.computeSpeed();
            newSession.computeStepsPerMinute();
        } else {
            // Reached only when newSession is null, which means the second constructor set
            // updateSession.
            updateSession.updateCalories();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
