/*
 * After a short delay, opens CustomFoodAddActivity with update_mode set and the chosen custom
 * food's fields filled in, then dismisses the choice dialog.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Intent;
import android.os.CountDownTimer;

class EditChoiceTimer extends CountDownTimer {

    final EditChoiceClickListener parent;

    EditChoiceTimer(EditChoiceClickListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Intent i = new Intent();
        i.setClass(parent.fragment.getActivity(), CustomFoodAddActivity.class);
        i.putExtra("update_mode", true);
        // Unlike the add path, this sends the notes but not the session date, and the list element
        // must be a CustomFood.
        i.putExtra("custom_food_name", ((CustomFood) parent.results.get(parent.position)).getName());
        i.putExtra("custom_food_id", ((CustomFood) parent.results.get(parent.position)).getCustomFoodId());
        i.putExtra("custom_food_serving_unit", ((CustomFood) parent.results.get(parent.position)).getServingUnit());
        i.putExtra("custom_calories", ((CustomFood) parent.results.get(parent.position)).getCalories());
        i.putExtra("custom_food_notes", ((CustomFood) parent.results.get(parent.position)).getNotes());
        // Request code 0 shares the create path's handling, so a RESULT_OK return reloads the
        // fragment's list.
        parent.fragment.startActivityForResult(i, 0);
        parent.dialog.dismiss();
    }
}
