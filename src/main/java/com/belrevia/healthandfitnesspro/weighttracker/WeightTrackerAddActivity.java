/*
 * Collects a weight and notes for the date passed in, then stores them as a new entry. The unit
 * spinner starts on the user's system. A pounds value is converted to kilograms before it is
 * saved. The save menu item checks the input first. If that passes, the entry is inserted,
 * RESULT_OK is set and the screen closes.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.utils.Utility;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.validation.Validations;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

/**
 * Form for a new weight entry on the selected date. The weight is stored in kilograms and the
 * screen returns RESULT_OK so the tracker reloads.
 */
public class WeightTrackerAddActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText weightInput, notesInput;
    Spinner unitSpinner;
    TextViewMedium dateText;
    WeightTrackerDao dao;
    /**
     * Filled from the "selected_date" extra in onCreate. It becomes the stored date of the new
     * entry.
     */
    long selectedDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_tracker_add_form);
        bindViews();
        setupToolbar();
        dao = new WeightTrackerDao(this);
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());
        // Shows the same milliseconds value that saveEntry writes, so the displayed date and the
        // stored date match.
        dateText.setText(DateUtils.formatMillis(selectedDate));
        setupUnitSpinner();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.weight_add_tool_bar);
        weightInput = (EditText) findViewById(R.id.weight_et_weight);
        notesInput = (EditText) findViewById(R.id.weight_et_notes);
        unitSpinner = (Spinner) findViewById(R.id.weight_spinner_unit);
        dateText = (TextViewMedium) findViewById(R.id.weight_tv_date);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.weight_add_entry_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    /**
     * Position 0 is kg and 1 is lbs; the user's unit system is preselected.
     */
    private void setupUnitSpinner() {
        unitSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.row_spinner_values_no_image,
                R.id.tv_unit_name, getResources().getStringArray(R.array.weight_units_array)));
        // The order of weight_units_array must stay kg then lbs, because saveEntry reads position
        // 0 as kilograms.
        unitSpinner.setSelection(GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure()) ? 0 : 1);
        // The listener is handed this activity, so it can act on the form when the unit changes.
        unitSpinner.setOnItemSelectedListener(new WeightTrackerAddUnitSpinnerListener(this));
    }

    /**
     * An empty or zero weight is refused and the field is marked.
     */
    boolean validateInput() {
        // The empty check comes first, so a blank field gets only the empty message and never the
        // zero one.
        if (Validations.isEmpty(weightInput)) {
            InputFeedback.flagInvalid(this, weightInput);
            Toast.makeText(this, getResources().getString(R.string.weight_empty_validation), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Validations.hasZeroValue(weightInput)) {
            InputFeedback.flagInvalid(this, weightInput);
            Toast.makeText(this, getResources().getString(R.string.weight_zero_validation), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void saveEntry() {
        WeightEntry entry = new WeightEntry();
        entry.setUserId(CurrentUser.getUser().getUserId());
        entry.setDate(selectedDate);
        // The text is trimmed before parsing, so a value such as " 72.5 " is read as 72.5.
        double weight = NumberUtils.parseDouble(weightInput.getText().toString().trim());
        // At position 0 the value is already in kilograms. Otherwise it is taken as pounds. For
        // example, 160 typed with lbs selected is stored as NumberUtils.poundsToKilograms(160).
        if (unitSpinner.getSelectedItemPosition() == 0) {
            entry.setCurrentWeight(weight);
        } else {
            entry.setCurrentWeight(NumberUtils.poundsToKilograms(weight));
        }
        entry.setNotes(notesInput.getText().toString().trim());
        // Insert, then hide the keyboard, then set the result, then finish. The tracker refreshes
        // only because RESULT_OK is set before finish.
        dao.insertEntry(entry);
        Utility.hideKeyboard(this, weightInput);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // When the check fails, its messages show and the screen stays open.
        if (id == R.id.action_save && validateInput()) {
            saveEntry();
        }
        // This check is separate from the save branch. For the home item it simply closes the
        // screen without setting a result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
