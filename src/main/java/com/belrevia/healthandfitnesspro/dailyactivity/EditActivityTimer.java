/*
 * After a 300 ms countdown, opens CustomActivityAddActivity with update_mode set and the chosen
 * entry's name, id, duration, calories and notes, then closes the choice dialog.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Intent;
import android.os.CountDownTimer;

class EditActivityTimer extends CountDownTimer {
    final EditActivityClickListener owner;

    EditActivityTimer(EditActivityClickListener owner, long millisInFuture, long countDownInterval) {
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
        intent.setClass(owner.fragment.getActivity(), CustomActivityAddActivity.class);
        // update_mode and the entry id set this launch apart from AddCustomActivityTimer's, which
        // sends only the session date.
        intent.putExtra("update_mode", true);
        intent.putExtra("custom_activity_name", ((CustomActivity) owner.activities.get(owner.position)).getName());
        intent.putExtra("custom_activity_id", ((CustomActivity) owner.activities.get(owner.position)).getActivityId());
        intent.putExtra("custom_duration", ((CustomActivity) owner.activities.get(owner.position)).getDuration());
        intent.putExtra("custom_calories", ((CustomActivity) owner.activities.get(owner.position)).getCalories());
        intent.putExtra("custom_activity_notes", ((CustomActivity) owner.activities.get(owner.position)).getNotes());
        // This launch shares request code 0 with the plain add path, so the fragment reloads its
        // list on RESULT_OK in both cases.
        owner.fragment.startActivityForResult(intent, 0);
        owner.dialog.dismiss();
    }
}
