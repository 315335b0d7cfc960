/*
 * After a 300 ms countdown, opens DailyActivityAddActivity in custom mode with the chosen entry's
 * details and the fragment's session date, then closes the choice dialog.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Intent;
import android.os.CountDownTimer;

class AddToDailyTimer extends CountDownTimer {

    final AddToDailyClickListener owner;

    AddToDailyTimer(AddToDailyClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(owner.fragment.getActivity(), DailyActivityAddActivity.class);
        intent.putExtra("is_custom_activity", true);
        // Each extra reads the list entry at the stored position again, and each cast needs that
        // entry to be a CustomActivity.
        intent.putExtra("custom_activity_name", ((CustomActivity) owner.activities.get(owner.position)).getName());
        intent.putExtra("custom_activity_id", ((CustomActivity) owner.activities.get(owner.position)).getActivityId());
        intent.putExtra("custom_duration", ((CustomActivity) owner.activities.get(owner.position)).getDuration());
        intent.putExtra("custom_calories", ((CustomActivity) owner.activities.get(owner.position)).getCalories());
        intent.putExtra("custom_session_date_selected", owner.fragment.sessionDate);
        // Request code 2 makes the fragment finish its host with RESULT_OK once the session is
        // saved.
        owner.fragment.startActivityForResult(intent, 2);
        owner.dialog.dismiss();
    }
}
