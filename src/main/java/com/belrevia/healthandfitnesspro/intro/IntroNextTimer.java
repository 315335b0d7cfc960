/*
 * Delayed action of the next button. On the final page it saves the single available email to the
 * current user and starts the profile progress, or opens the email chooser when there are several
 * addresses. On any other page it moves the pager forward by one.
 */
package com.belrevia.healthandfitnesspro.intro;

import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

class IntroNextTimer extends CountDownTimer {
    final IntroActivity activity;

    IntroNextTimer(IntroActivity activity, long startTime, long
            interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // page 3 is the last intro page
        if (activity.viewPager.getCurrentItem() == 3) {
            // A length of 1 also covers the case of no matching account, where the only entry is
            // an empty string. The update sets only the user id and email, then the current user
            // is reloaded from the store.
            if (activity.emailAccounts.length == 1) {
                UserProfile userProfile = new UserProfile();
                userProfile.setUserId
                        (CurrentUser.getUser().getUserId());
                if (activity.emailAccounts[0] == null) {
                    activity.emailAccounts[0] = "";
                }
                userProfile.setEmail(activity.emailAccounts[0]);
                activity.profileStore.updateEmail(userProfile);
                CurrentUser.setUser((UserProfile) activity.profileStore.getAllUsers().get(0));
                activity.showProgressAndFinish();
            } else {
                activity.showEmailChoice();
            }

        } else {
            activity.viewPager.setCurrentItem(activity.viewPager
                    .getCurrentItem() + 1);
        }
    }
}
