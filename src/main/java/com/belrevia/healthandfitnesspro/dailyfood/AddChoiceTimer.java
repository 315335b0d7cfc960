/*
 * After a short delay, opens DailyFoodAddActivity for the custom food the user picked and then
 * closes the choice dialog.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Intent;
import android.os.CountDownTimer;

class AddChoiceTimer extends CountDownTimer {

    final AddChoiceClickListener parent;

    AddChoiceTimer(AddChoiceClickListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent i = new Intent();
        i.setClass(parent.fragment.getActivity(), DailyFoodAddActivity.class);
        i.putExtra("is_custom_food", true);
        // Each extra re-reads results at position, so that element must be a CustomFood or the
        // cast throws ClassCastException.
        i.putExtra("custom_food_name", ((CustomFood) parent.results.get(parent.position)).getName());
        i.putExtra("custom_food_id", ((CustomFood) parent.results.get(parent.position)).getCustomFoodId());
        i.putExtra("custom_food_serving_unit", ((CustomFood) parent.results.get(parent.position)).getServingUnit());
        i.putExtra("custom_calories", ((CustomFood) parent.results.get(parent.position)).getCalories());
        i.putExtra("custom_session_date_selected", parent.fragment.sessionDate);
        // CustomFoodFragment.onActivityResult handles request code 1 as a food logged for the day
        // and finishes the host activity on RESULT_OK.
        parent.fragment.startActivityForResult(i, 1);
        parent.dialog.dismiss();
    }
}
