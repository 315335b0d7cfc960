/*
 * Builds the rating dialog on each show() call and keeps the state that its click listeners and
 * timers read later: the preferences and key for the never-show flag, the checkbox, the package
 * name, the color and the Activity. Each button click waits 300 ms. Proceed then checks
 * hasNetworkConnection and either opens the store page or shows NoInternetDialog instead. Remind
 * later stores the flag only when the checkbox is ticked, then ends the app.
 */
package com.torlarex.apptools.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torlarex.apptools.LayoutIds;
import com.torlarex.apptools.ViewIds;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.util.Locale;

/**
 * RateAppDialog asks the user to rate the app.
 * Its minimum width is 80% of the visible display width.
 * When the user picks remind later, the home screen is opened and the app exits.
 * When the user proceeds without a network connection, NoInternetDialog is shown;
 * with a connection, the app's Play Store page is opened.
 * To use, create an instance and call show.
 */
public class RateAppDialog {

    Context context;
    Activity activity;
    int colorRes;
    String packageName;
    /**
     * The proceed and remind-later timers read preferences and preferenceKey and write true under
     * that key; this class itself never reads the key.
     */
    SharedPreferences preferences;
    String preferenceKey;

    /**
     * RateRemindLaterDismissTimer reads this checkbox when its countdown finishes, to decide
     * whether to store the never-show flag.
     */
    CheckBox neverShowCheckBox;
    RippleView proceedContainer;
    RippleView remindLaterContainer;
    TextViewMedium proceedText;
    TextViewMedium remindLaterText;
    ImageView proceedIcon;
    ImageView remindLaterIcon;

    public RateAppDialog(Context context, SharedPreferences preferences, Activity activity, int colorId, String packageName, String preferenceKey) {
        this.context        = context;
        this.preferences    = preferences;
        this.activity       = activity;
        this.colorRes       = colorId;
        this.packageName    = packageName;
        this.preferenceKey  = preferenceKey;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(LayoutIds.dialog_rate_app, null);
        bindViews(view);

        // Uppercases whatever text the layout gives both labels, using the default locale's case
        // rules.
        proceedText     .setText(proceedText     .getText().toString().toUpperCase());
        remindLaterText .setText(remindLaterText .getText().toString().toUpperCase());

        proceedText     .setTextColor(context.getResources().getColor(colorRes));
        remindLaterText .setTextColor(context.getResources().getColor(colorRes));

        // For languages whose code starts with "en", both button icons are hidden and only the
        // labels show.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            proceedIcon.setVisibility(View.GONE);
            remindLaterIcon.setVisibility(View.GONE);
        }

        // Click Listeners
        proceedContainer    .setOnClickListener(new RateProceedClickListener(this, dialog));
        remindLaterContainer.setOnClickListener(new RateRemindLaterClickListener(this, dialog));

        // The transparent window background means only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDialogWidth(dialog, view);
        dialog.setContentView(view);
        dialog.show();
    }

    private void bindViews(View view) {
        neverShowCheckBox   = (CheckBox) view.findViewById(ViewIds.cb_never_show);

        proceedContainer    = (RippleView) view.findViewById(ViewIds.rv_proceed_container);
        remindLaterContainer= (RippleView) view.findViewById(ViewIds.rv_remind_later_container);

        proceedText         = (TextViewMedium) view.findViewById(ViewIds.tv_proceed);
        remindLaterText     = (TextViewMedium) view.findViewById(ViewIds.tv_remind_later);

        proceedIcon         = (ImageView) view.findViewById(ViewIds.iv_proceed);
        remindLaterIcon     = (ImageView) view.findViewById(ViewIds.iv_remind_later);
    }

    private void setDialogWidth(Dialog dialog, View view) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible width of 720 pixels gives a minimum content width of 576 pixels.
        view.setMinimumWidth((int)(displayRectangle.width() * 0.80f));
    }

    /**
     * Returns true at the first reported network in the CONNECTED state. A null manager, a null
     * array or no connected entry gives false. Example: wifi DISCONNECTED and mobile CONNECTED
     * returns true at the second entry; a network that is only CONNECTING doesn't count.
     */
    public boolean hasNetworkConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] networkInfos = connMgr.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int index = 0; index < networkInfos.length ; index++) {
                    if (networkInfos[index].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
