/*
 * Handles taps on the weight history list. The last row shows an initial-weight toast. Any other
 * row opens WeightTrackerUpdateActivity with that entry's session id, weight, notes and date. The
 * result returns to WeightHistoryFragment.onActivityResult under request code 51.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belrevia.healthandfitnesspro.R;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final WeightHistoryFragment fragment;

    HistoryItemClickListener(WeightHistoryFragment weightHistoryFragment) {
        fragment = weightHistoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position, size minus one, is taken as the initial-weight row and opens no
        // editor.
        if(position == fragment.entries.size()-1){
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string
                    .initial_weight_text), Toast.LENGTH_SHORT).show();
        }else{
            Intent updateWeightIntent = new Intent();
            updateWeightIntent.setClass(fragment.getActivity(), WeightTrackerUpdateActivity.class);
            // Rows map to entries in reverse order and skip the last item: with 5 entries,
            // position 0 reads item 3 and position 3 reads item 0.
            updateWeightIntent.putExtra("session_id", ((WeightEntry)fragment.entries.get
                    (fragment.entries.size()-(position+2))).getSessionId());
            updateWeightIntent.putExtra("current_weight", ((WeightEntry)fragment
                    .entries.get(fragment.entries.size()-(position+2))).getCurrentWeight());
            updateWeightIntent.putExtra("notes", ((WeightEntry)fragment.entries.get(fragment.entries.size
                    ()-(position+2))).getNotes());
            updateWeightIntent.putExtra("selected_date", ((WeightEntry)fragment.entries
                    .get(fragment.entries.size()-(position+2))).getDate());
            // Request code 51 must match the case in WeightHistoryFragment.onActivityResult, which
            // reloads the entries after a successful edit.
            fragment.startActivityForResult(updateWeightIntent, 51);
        }
    }

}
