/*
 * On each click, starts a RateProceedDismissTimer; about 300 ms later it opens the store page or
 * shows NoInternetDialog, depending on hasNetworkConnection.
 */
package com.torlarex.apptools.dialogs;

import android.app.Dialog;
import android.view.View;

class RateProceedClickListener implements View.OnClickListener {

    final RateAppDialog owner;
    final Dialog dialog;

    RateProceedClickListener(RateAppDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new RateProceedDismissTimer(this, 300, 150).start();
    }
}
