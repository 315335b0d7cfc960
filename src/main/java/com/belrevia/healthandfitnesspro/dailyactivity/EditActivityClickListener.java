/*
 * Handles the edit button of the choice dialog. It stores the fragment, the list, the tapped
 * position and the dialog for an EditActivityTimer, which reads them once its 300 ms countdown
 * ends.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class EditActivityClickListener implements View.OnClickListener {

    final CustomActivityFragment fragment;
    final ArrayList activities;
    final int position;
    final Dialog dialog;

    EditActivityClickListener(CustomActivityFragment fragment, ArrayList activities, int position, Dialog dialog) {
        this.fragment = fragment;
        this.activities = activities;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new EditActivityTimer(this, 300, 150).start();
    }
}
