/*
 * Handles the height unit drop-down on the home screen by switching HomeActivity between one
 * centimetre field and a feet-and-inches pair. It writes HomeActivity's shared state directly:
 * heightSpinnerCallCount, isHeightInCm, and the visibility and focus of the height views, all of
 * which HomeActivity reads later.
 */
package com.belrevia.healthandfitnesspro;

import android.view.View;
import android.widget.AdapterView;

/**
 * Height drop down listener
 */

class HeightUnitSpinnerListener implements AdapterView.OnItemSelectedListener {

    final HomeActivity homeActivity;

    HeightUnitSpinnerListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Same gate as the weight spinner: only the first, automatic call is skipped.
        homeActivity.heightSpinnerCallCount++;

        if (homeActivity.heightSpinnerCallCount > 1) {

            // After case 0 or 1, exactly one height container is visible. Other positions change
            // nothing.
            switch (position) {
                case 0: // Cm

                    // isHeightInCm tells the rest of HomeActivity which fields hold the height, so
                    // it must stay in step with the container made visible here.
                    homeActivity.isHeightInCm = true;
                    homeActivity.heightCmContainer.setVisibility(View.VISIBLE);
                    homeActivity.heightFeetInchesContainer.setVisibility(View.GONE);
                    // The field is made focusable in touch mode first, because requestFocus does
                    // not move focus to a view that lacks it while the user is touching the
                    // screen.
                    homeActivity.heightCmEdit.setFocusableInTouchMode(true);
                    homeActivity.heightCmEdit.requestFocus();

                    break;

                case 1: // Feet Inches

                    homeActivity.isHeightInCm = false;
                    homeActivity.heightFeetInchesContainer.setVisibility(View.VISIBLE);
                    homeActivity.heightCmContainer.setVisibility(View.GONE);
                    // Needs the same touch-mode focusability as the centimetre field, or
                    // requestFocus has no effect.
                    homeActivity.heightInchesEdit.setFocusableInTouchMode(true);
                    homeActivity.heightInchesEdit.requestFocus();
                    // Feet is focused last, so it ends up with the focus even though inches asked
                    // first.
                    homeActivity.heightFeetEdit.setFocusableInTouchMode(true);
                    homeActivity.heightFeetEdit.requestFocus();

                    break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
