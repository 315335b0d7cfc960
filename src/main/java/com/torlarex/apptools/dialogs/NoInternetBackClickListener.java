/*
 * On each click, starts a NoInternetDismissTimer that dismisses the held dialog about 300 ms
 * later; repeated clicks start one timer each.
 */
package com.torlarex.apptools.dialogs;

import android.app.Dialog;
import android.view.View;

class NoInternetBackClickListener implements View.OnClickListener {

    final NoInternetDialog owner;
    final Dialog dialog;

    NoInternetBackClickListener(NoInternetDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new NoInternetDismissTimer(this, 300, 150).start();
    }
}
