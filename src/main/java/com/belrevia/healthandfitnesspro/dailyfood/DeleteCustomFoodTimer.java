/*
 * Delays the delete of a custom food. It reaches the food form and its confirm dialog through the
 * click listener that started it.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.os.CountDownTimer;

/**
 * After the countdown ends, deletes the custom food and closes the confirm dialog.
 */
class DeleteCustomFoodTimer extends CountDownTimer {

    /**
     * Supplies the activity to delete from and the dialog to close. The timer holds no other
     * state.
     */
    final ConfirmDeleteClickListener owner;

    DeleteCustomFoodTimer(ConfirmDeleteClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The delete runs before the dismiss, so the dialog stays visible until the row is gone.
        owner.activity.deleteCustomFood();
        owner.dialog.dismiss();
    }
}
