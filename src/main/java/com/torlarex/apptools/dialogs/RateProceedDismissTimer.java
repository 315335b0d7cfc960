package com.torlarex.apptools.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;

class RateProceedDismissTimer extends CountDownTimer {

    final RateProceedClickListener listener;

    RateProceedDismissTimer(RateProceedClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Without a connection nothing is stored, so the rate dialog can appear again.
        if (listener.owner.hasNetworkConnection()) {
            // store the rate app "Never show" preference value
            SharedPreferences.Editor editor = listener.owner.preferences.edit();
            editor.putBoolean(listener.owner.preferenceKey, true);
            // apply writes to storage in the background. This preferences object sees the new
            // value at once.
            editor.apply();

            String appPackageName = listener.owner.packageName;
            // The market: URI needs an app that handles it. If none does, the store's web page
            // opens instead.
            try {
                listener.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                listener.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            // Close the dialog
            listener.dialog.dismiss();

        } else {
            // Need to show No internet dialog
            listener.dialog.dismiss();
            // This dialog is dismissed first, so the no-internet dialog replaces it.
            new NoInternetDialog(listener.owner.context, listener.owner.colorRes).show();
        }
    }
}
