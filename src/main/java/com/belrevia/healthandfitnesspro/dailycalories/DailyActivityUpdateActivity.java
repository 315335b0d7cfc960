/*
 * Edits or deletes one logged activity session. The launching intent supplies the session's id,
 * name, notes, date, calories and minutes, which fill the form, and the same date is used to load
 * that day's time entries once. The duration is shown as "HH : MM" in durationText, while
 * durationHiddenInput holds the total minutes; the time picker callback keeps both, plus the hours
 * and minutes fields, in step. The update menu action runs validateCalories and then
 * validateMaxDuration before saveEntry writes the session. The remove action opens a confirmation
 * dialog that can lead to deleteEntry, and both write paths finish with RESULT_OK.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityDao;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;

import java.util.ArrayList;
import java.util.Locale;

public class DailyActivityUpdateActivity extends AppCompatActivity implements OnTimeSetListener {

    Toolbar toolbar;
    TextViewMedium activityNameText;
    /**
     * durationText is what the user sees and taps; durationHiddenInput carries the minute count
     * that validation and saving parse.
     */
    EditText notesInput, durationText, durationHiddenInput, caloriesInput;
    com.sleepbot.datetimepicker.time.TimePickerDialog timePickerDialog;
    DailyActivitySession activityEntry;
    DailyActivityDao database;
    /**
     * Raw list of DailyActivitySession entries for the current user and the session date, read
     * once in loadIntentData and summed by validateMaxDuration.
     */
    ArrayList existingEntries;
    int sessionId = 0;
    String activityName = "", activityNotes = "";
    long calories = 1, sessionDate = 0;
    /**
     * originalTimeSpent keeps the minutes the session had when opened, so validation can measure
     * only the change; hours and minutes hold the last accepted picker value and are overwritten
     * by updateDurationDisplay before any use.
     */
    int timeSpent = 0, originalTimeSpent = 0, hours = 1, minutes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_activity_update);
        // initViews must run first, because loadIntentData writes into the views it looks up.
        initViews();
        loadIntentData();
        setupToolbar();
        setStatusBar();
        setListeners();
        // After recreation, a time picker fragment tagged "timepicker" may be restored by the
        // fragment manager; re-registering this activity as its listener lets a time picked
        // afterwards still reach onTimeSet.
        if (savedInstanceState != null) {
            com.sleepbot.datetimepicker.time.TimePickerDialog tpd = (com.sleepbot.datetimepicker.time.TimePickerDialog) getSupportFragmentManager().findFragmentByTag("timepicker");
            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.add_daily_activity_tool_bar);
        activityNameText = (TextViewMedium) findViewById(R.id.tv_daily_activity_name);
        notesInput = (EditText) findViewById(R.id.et_notes);
        durationText = (EditText) findViewById(R.id.et_duration);
        durationHiddenInput = (EditText) findViewById(R.id.et_duration_hidden);
        caloriesInput = (EditText) findViewById(R.id.et_calories_burned_value);
    }

    private void loadIntentData() {
        activityEntry = new DailyActivitySession();
        database = new DailyActivityDao(DailyActivityUpdateActivity.this);
        sessionId = getIntent().getIntExtra("session_id", 0);
        activityName = getIntent().getStringExtra("activity_name");
        activityNotes = getIntent().getStringExtra("activity_notes");
        // Missing extras fall back to the current time for the date, 0 for calories and 60 minutes
        // for the duration.
        sessionDate = getIntent().getLongExtra("session_date_selected", System.currentTimeMillis());
        calories = getIntent().getLongExtra("calories", 0);
        timeSpent = getIntent().getIntExtra("time_spent", 60);
        // Captured before any edit so validateMaxDuration can subtract it from the new value.
        originalTimeSpent = timeSpent;
        durationHiddenInput.setText(timeSpent + "");
        caloriesInput.setText(calories + "");
        activityNameText.setText(activityName);
        updateDurationDisplay();
        if (activityNotes != null && !activityNotes.equalsIgnoreCase("")) {
            notesInput.setText(activityNotes);
        }
        // Loaded only here, so entries changed elsewhere while this screen is open are not
        // reflected in the day total.
        existingEntries = database.getTimeSpentEntries(CurrentUser.getUser().getUserId(), sessionDate);
    }

    /**
     * Splits timeSpent into hours and minutes with integer division, e.g. 95 minutes gives 1 and
     * 35 and the text "01 : 35", creates the picker preset to that time, and stores both parts for
     * restoreDuration.
     */
    private void updateDurationDisplay() {
        int hours = timeSpent / 60; //since both are ints, you get an int
        int minutes = timeSpent % 60;
        timePickerDialog = com.sleepbot.datetimepicker.time.TimePickerDialog.newInstance(this, hours, minutes, true, false);
        String hoursDigit = "", minutesDigit = "";
        if (hours < 10) hoursDigit = "0";
        if (minutes < 10) minutesDigit = "0";
        durationText.setText(hoursDigit + hours + " " + ":" + " " + minutesDigit + minutes);
        this.hours = hours;
        this.minutes = minutes;
    }

    private void setListeners() {
        durationText.setOnClickListener(new TimePickerClickListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_activity_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The day-limit check runs only when the calories and duration check passes, and nothing
        // is saved if either fails.
        if (id == R.id.action_update) {
            if (validateCalories() && validateMaxDuration()) {
                saveEntry();
            }
        }
        if (id == R.id.action_remove) {
            showDeleteDialog();
        }
        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }
        // Every item reaches this point and the superclass call, whichever branch ran above.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows the edit when the increase over the original minutes fits in what is left of a
     * 1440-minute day after summing all loaded entries. For example, entries totalling 1400 leave
     * 40; with an original of 30 and a new value of 60 the change is 30, which passes, while a new
     * value of 80 gives 50 and fails. A reduction gives a negative change and passes as long as
     * the loaded total is not over 1440.
     */
    private boolean validateMaxDuration() {
        boolean validation = false;
        int enteredDuration = NumberUtils.parseInt(durationHiddenInput.getText().toString());
        // minutes in a day
        int maxDuration = 1440;
        int totalTimeSpent = 0;
        for (int i = 0; i < existingEntries.size(); i++) {
            DailyActivitySession entry = (DailyActivitySession) existingEntries.get(i);
            totalTimeSpent = totalTimeSpent + (entry.getTimeSpent());
        }
        maxDuration = maxDuration - totalTimeSpent;
        int finalDuration = enteredDuration - originalTimeSpent;
        // A negative maxDuration means the loaded entries already exceed a day, which fails
        // whatever value was entered.
        if (maxDuration >= 0 && finalDuration <= maxDuration) {
            validation = true;
        } else {
            InputFeedback.flagInvalid(DailyActivityUpdateActivity.this, durationText);
            Toast.makeText(DailyActivityUpdateActivity.this, getResources().getString(R.string.max_duration_validation_text), Toast.LENGTH_SHORT).show();
        }
        return validation;
    }

    /**
     * Builds the update on activityEntry, which loadIntentData creates empty: only the session id,
     * calories, minutes and non-blank notes are set, so a blank notes field leaves notes unset on
     * the object passed to updateSession.
     */
    private void saveEntry() {
        String notes = notesInput.getText().toString().trim();
        if (notes != null && !notes.equalsIgnoreCase("")) {
            activityEntry.setNotes(notes);
        }
        activityEntry.setSessionId(sessionId);
        activityEntry.setCaloriesBurnt(NumberUtils.parseLong(caloriesInput.getText().toString().trim()));
        activityEntry.setTimeSpent(NumberUtils.parseInt(durationHiddenInput.getText().toString()));
        database.updateSession(activityEntry);
        // RESULT_OK tells the launching screen that the stored data changed.
        setResult(Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Returns true only when the calories text is non-empty and does not parse to 0 and the hidden
     * duration does not parse to 0. An empty or zero field is flagged, and only the zero-calories
     * case also shows a toast.
     */
    private boolean validateCalories() {
        boolean validation = false;
        if (caloriesInput.getText().toString() != null && !caloriesInput.getText().toString().equalsIgnoreCase("")) {
            if (NumberUtils.parseInt(caloriesInput.getText().toString()) == 0) {
                InputFeedback.flagInvalid(DailyActivityUpdateActivity.this, caloriesInput);
                Toast.makeText(DailyActivityUpdateActivity.this, getResources().getString(R.string.calories_zero_validation_text), Toast.LENGTH_SHORT).show();
            } else {
                if (NumberUtils.parseInt(durationHiddenInput.getText().toString()) == 0) {
                    InputFeedback.flagInvalid(DailyActivityUpdateActivity.this, durationText);
                } else {
                    validation = true;
                }
            }
        } else {
            InputFeedback.flagInvalid(DailyActivityUpdateActivity.this, caloriesInput);
        }
        return validation;
    }

    final void deleteEntry() {
        database.deleteSession(sessionId);
        setResult(Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Builds a custom confirmation dialog from dialog_confirm_delete_entry; its proceed container
     * gets a ProceedClickListener holding both this activity and the dialog.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_confirm_delete_entry, null);
        ImageView logoView = (ImageView) view.findViewById(R.id.iv_proceed);
        TextViewMedium proceedButton = (TextViewMedium) view.findViewById(R.id.tv_proceed);
        TextViewMedium confirmationText = (TextViewMedium) view.findViewById(R.id.tv_edit);
        RippleView proceedButtonContainer = (RippleView) view.findViewById(R.id.rv_proceed_container);
        String locale = Locale.getDefault().getLanguage();
        // The logo image is hidden when the default language code starts with "en".
        if (locale.startsWith("en")) {
            logoView.setVisibility(View.GONE);
        }
        proceedButtonContainer.setOnClickListener(new ProceedClickListener(this, dialog));
        proceedButton.setText(proceedButton.getText().toString().toUpperCase());
        confirmationText.setText(getResources().getString(R.string.confirm_delete_activity_text));
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The minimum width is set on the view before it becomes the dialog's content.
        setDialogMinWidth(dialog, view);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sizes the content to 80% of the visible display frame width, truncated to an int, e.g. 1080
     * pixels gives 864.
     */
    private void setDialogMinWidth(Dialog dialog, View view) {
        Rect displayRectangle = new Rect();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        timeSpent = (hourOfDay * 60) + minute;
        String hoursDigit = "", minutesDigit = "";
        if (timeSpent > 0) {
            if (hourOfDay < 10) hoursDigit = "0";
            if (minute < 10) minutesDigit = "0";
            durationText.setText(hoursDigit + hourOfDay + " " + ":" + " " + minutesDigit + minute);
            durationHiddenInput.setText(timeSpent + "");
            timePickerDialog.initialize(this, hourOfDay, minute, true, false);
            this.hours = hourOfDay;
            this.minutes = minute;
        } else {
            InputFeedback.flagInvalid(DailyActivityUpdateActivity.this, durationText);
            Toast.makeText(DailyActivityUpdateActivity.this, getResources().getString(R.string.duration_validation_text), Toast.LENGTH_SHORT).show();
            restoreDuration();
        }
    }

    /**
     * Redraws the text and re-presets the picker from the hours and minutes fields, which hold the
     * last accepted value.
     */
    private void restoreDuration() {
        String hoursDigit = "", minutesDigit = "";
        if (hours < 10) hoursDigit = "0";
        if (minutes < 10) minutesDigit = "0";
        durationText.setText(hoursDigit + hours + " " + ":" + " " + minutesDigit + minutes);
        timePickerDialog.initialize(this, hours, minutes, true, false);
    }
}
