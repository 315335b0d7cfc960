/*
 * On each click, starts a RateRemindLaterDismissTimer, which about 300 ms later may store the
 * never-show flag, then opens home and ends the process.
 */
package com.torlarex.apptools.dialogs;

import android.app.Dialog;
import android.view.View;

class RateRemindLaterClickListener implements View.OnClickListener {

    final RateAppDialog owner;
    final Dialog dialog;

    RateRemindLaterClickListener(RateAppDialog owner, Dialog dialog) {
        this.owner  = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new RateRemindLaterDismissTimer(this, 300, 150).start();
    }
}
