/*
 * Edits or deletes one stored weight entry. The entry's session id, weight in kilograms, notes and
 * date all come from the launching intent. The weight is shown in the user's unit system, and the
 * same flag later converts the edited value back to kilograms. Update and delete each write
 * through WeightTrackerDao, set RESULT_OK and finish. Delete first asks for confirmation through a
 * dialog whose button calls back into deleteEntryAndFinish.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.utils.Utility;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.validation.Validations;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.util.Locale;

/**
 * Edit form for one stored weight entry, opened from a history row. The weight is shown in the
 * user's unit and stored in kilograms. Update and delete both return RESULT_OK.
 */
public class WeightTrackerUpdateActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText weightInput, notesInput;
    TextViewMedium dateText;
    TextViewRegular unitText;
    WeightTrackerDao dao;
    /**
     * Set once in loadEntryData. It must stay the same while the screen is open, because the
     * displayed unit and the conversion back to kilograms in updateEntry both depend on it.
     */
    boolean isMetric = true;
    /**
     * Identifies the row to update or delete. It stays 0 when the intent has no "session_id"
     * extra.
     */
    int sessionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_tracker_update_form);
        bindViews();
        setupToolbar();
        loadEntryData();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.weight_update_tool_bar);
        weightInput = (EditText) findViewById(R.id.weight_et_weight);
        notesInput = (EditText) findViewById(R.id.weight_et_notes);
        dateText = (TextViewMedium) findViewById(R.id.weight_tv_date);
        unitText = (TextViewRegular) findViewById(R.id.weight_tv_unit);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.weight_edit_entry_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void loadEntryData() {
        dao = new WeightTrackerDao(this);
        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        sessionId = getIntent().getIntExtra("session_id", 0);
        // When the extra is missing, the weight defaults to 0.0. The zero check would then refuse
        // it unless the user changes it.
        double weight = getIntent().getDoubleExtra("current_weight", 0.0);
        // The extra is in kilograms; imperial users see and edit pounds.
        if (isMetric) {
            // String concatenation uses Double.toString, so 70 kilograms shows as "70.0".
            weightInput.setText("" + weight);
            unitText.setText(getResources().getString(R.string.kg_unit_text));
        } else {
            // The converted value is shown with however many digits Double.toString gives, and it
            // is not rounded here.
            weightInput.setText("" + NumberUtils.kilogramsToPounds(weight));
            unitText.setText(getResources().getString(R.string.lbs_unit_text));
        }
        notesInput.setText(getIntent().getStringExtra("notes"));
        // This is display only: the date is not carried into the WeightEntry built by updateEntry.
        dateText.setText(DateUtils.formatMillis(getIntent().getLongExtra("selected_date",
                System.currentTimeMillis())));
    }

    /**
     * An empty or zero weight is refused and the field is marked.
     */
    boolean validateInput() {
        // Same rules as the add form: an empty value is checked before a zero value, so only one
        // message shows.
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

    private void updateEntry() {
        WeightEntry entry = new WeightEntry();
        // The entry carries only the session id, the weight and the notes. The other fields stay
        // at WeightEntry's defaults.
        entry.setSessionId(sessionId);
        double weight = NumberUtils.parseDouble(weightInput.getText().toString().trim());
        // This uses the same isMetric value as loadEntryData. An imperial user who types 154 has
        // poundsToKilograms(154) stored.
        entry.setCurrentWeight(isMetric ? weight : NumberUtils.poundsToKilograms(weight));
        entry.setNotes(notesInput.getText().toString().trim());
        dao.updateEntry(entry);
        Utility.hideKeyboard(this, weightInput);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Reached from WeightDeleteConfirmListener after the confirmation tap.
     */
    final void deleteEntryAndFinish() {
        // Deletes by session id alone, then closes the screen with the same result as an update,
        // so the caller reloads either way.
        dao.deleteEntry(sessionId);
        Utility.hideKeyboard(this, weightInput);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void showDeleteDialog() {
        // The dialog is handed to the confirm listener so that it can dismiss itself after the
        // delete.
        Dialog dialog = new Dialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_delete_entry, null);
        ImageView confirmIcon = (ImageView) dialogView.findViewById(R.id.iv_proceed);
        TextViewMedium proceedText = (TextViewMedium) dialogView.findViewById(R.id.tv_proceed);
        TextViewMedium dialogText = (TextViewMedium) dialogView.findViewById(R.id.tv_edit);
        View proceedButton = dialogView.findViewById(R.id.rv_proceed_container);
        // The icon is hidden only for English locales.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            confirmIcon.setVisibility(View.GONE);
        }
        proceedButton.setOnClickListener(new WeightDeleteConfirmListener(this, dialog));
        // Upper-cases whatever label the layout gives the proceed text.
        proceedText.setText(proceedText.getText().toString().toUpperCase());
        dialogText.setText(getResources().getString(R.string.weight_confirm_delete_text));
        // The transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Minimum width is 80% of the visible frame.
        Rect displayRectangle = new Rect();
        // Reads the visible frame from the dialog's decor view before the dialog is shown.
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // For example, a 1080-pixel-wide frame gives 1080 × 0.8 = 864, so the dialog is at least
        // 864 pixels wide.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        // The minimum width is set before setContentView, so it is in place when the dialog is
        // first laid out.
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Update runs only when the input check passes. Otherwise the messages show and the screen
        // stays open.
        if (id == R.id.action_update && validateInput()) {
            updateEntry();
        }
        // Remove never deletes directly. It only opens the confirmation dialog.
        if (id == R.id.action_remove) {
            showDeleteDialog();
        }
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
