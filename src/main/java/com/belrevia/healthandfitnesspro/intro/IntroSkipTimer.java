/*
 * Delayed action of the skip button. With one email entry it saves that entry to the current user
 * and opens HomeActivity directly. Otherwise it opens the email chooser, whose choice then runs
 * the profile progress.
 */
package com.belrevia.healthandfitnesspro.intro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.belrevia.healthandfitnesspro.HomeActivity;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

class IntroSkipTimer extends CountDownTimer {

    final IntroActivity activity;

    IntroSkipTimer(IntroActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.emailAccounts.length == 1) {
            UserProfile userProfile = new UserProfile();
            userProfile.setUserId(CurrentUser.getUser().getUserId());
            if (activity.emailAccounts[0] == null) {
                activity.emailAccounts[0] = "";
            }
            userProfile.setEmail(activity.emailAccounts[0]);
            activity.profileStore.updateEmail(userProfile);
            CurrentUser.setUser((UserProfile) activity.profileStore.getAllUsers().get(0));

            // Unlike the next and choice paths, there is no progress dialog here and no
            // FLAG_ACTIVITY_CLEAR_TOP. Finishing removes the intro from the back stack.
            Intent intent = new Intent(activity,
                    HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showEmailChoice();
        }
    }
}
