package com.belrevia.healthandfitnesspro.pedometer;

import android.view.View;

class PedometerDateClickListener implements View.OnClickListener {

    final PedometerUpdateSession session;

    PedometerDateClickListener(PedometerUpdateSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first, then shows the picker under the "datepicker" tag that
        // setupDatePicker looks up.
        session.hideKeyboard();
        session.datePicker.setVibrate(false);
        session.datePicker.show(session.getSupportFragmentManager(), "datepicker");
    }
}
