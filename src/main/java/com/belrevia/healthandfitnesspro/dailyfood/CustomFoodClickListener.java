/*
 * Forwards a tap on a custom food row to the fragment's choice dialog, passing the list behind the
 * adapter and the tapped position.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CustomFoodClickListener implements AdapterView.OnItemClickListener {

    final CustomFoodLoadTask task;
    final ArrayList results;

    CustomFoodClickListener(CustomFoodLoadTask task, ArrayList results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        task.fragment.showChoiceDialog(results, position);
    }
}
