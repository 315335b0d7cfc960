/*
 * Runs the remind-later choice after a 300 ms countdown whose ticks do nothing. Both branches
 * dismiss the dialog, start the home screen, finish the Activity and call System.exit(0). They
 * differ only in that the ticked-checkbox branch first stores the never-show flag.
 */
package com.torlarex.apptools.dialogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

class RateRemindLaterDismissTimer extends CountDownTimer {

    final RateRemindLaterClickListener listener;

    RateRemindLaterDismissTimer(RateRemindLaterClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (listener.owner.neverShowCheckBox.isChecked()) {
            // store the rate app "Never show" preference value
            SharedPreferences.Editor editor = listener.owner.preferences.edit();
            editor.putBoolean(listener.owner.preferenceKey, true);
            // commit writes synchronously and returns once the value is stored, so the flag is
            // saved before System.exit ends the process below.
            editor.commit();

            // close the current dialog
            listener.dialog.dismiss();

            // Shutdown the application
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            listener.owner.context.startActivity(intent);

            listener.owner.activity.finish();
            // System.exit(0) ends the whole process, so no code after this call runs and no
            // pending timer or callback in the app fires.
            System.exit(0);
        } else {

            // close the current dialog
            listener.dialog.dismiss();

            // Shutdown the application
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            listener.owner.context.startActivity(intent);

            listener.owner.activity.finish();
            System.exit(0);
        }
    }
}
