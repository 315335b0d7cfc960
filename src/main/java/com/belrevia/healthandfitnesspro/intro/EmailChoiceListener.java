/*
 * Handles a tap on a row of the email choice dialog. It stores the chosen address as the current
 * user's email, reloads the current user from the store, starts the profile progress and closes
 * the dialog.
 */
package com.belrevia.healthandfitnesspro.intro;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

class EmailChoiceListener implements AdapterView.OnItemClickListener {
    final IntroActivity activity;
    final Dialog dialog;

    EmailChoiceListener(IntroActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        UserProfile userProfile = new UserProfile();
        userProfile.setUserId(CurrentUser.getUser().getUserId());
        // The row position indexes emailAccounts directly, because the dialog's adapter is built
        // from that same array. A null entry is replaced in the array by an empty string.
        if (activity.emailAccounts[position] == null) {
            activity.emailAccounts[position] = "";
        }
        userProfile.setEmail(activity.emailAccounts[position]);
        activity.profileStore.updateEmail(userProfile);
        CurrentUser.setUser((UserProfile) activity.profileStore.getAllUsers().get(0));
        activity.showProgressAndFinish();
        dialog.dismiss();
    }
}
