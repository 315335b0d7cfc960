/*
 * Logs one activity session for a chosen day, in one of two modes picked by the is_custom_activity
 * extra. In standard mode it takes an activity id, a name and a calories-per-hour string, and
 * updateCalories turns the minutes in a hidden field into calories. In custom mode the duration
 * and the total calories arrive fixed, and the visible duration field is disabled. The picker
 * callback writes minutes to the hidden field and an "hh : mm" label to the visible one. Saving
 * needs a non-zero duration that fits in 1440 minutes together with the day's stored sessions; it
 * then stores a DailyActivitySession and returns RESULT_OK.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.validation.InputValidation;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DailyActivityAddActivity extends android.support.v7.app.AppCompatActivity implements OnTimeSetListener {

    /**
     * Standard-mode activity id; saveEntry stores 0 in its place for custom activities.
     */
    int activityId = 0;
    /**
     * Set and saved only in custom mode; standard mode saves 0 in its place.
     */
    int customActivityId = 0;
    String activityName = "";
    int caloriesPerHour = 0;
    /**
     * caloriesPerHour / 60; 300 per hour gives 5.0 per minute. It stays 0 in custom mode.
     */
    double caloriesPerMinute = 0;
    /**
     * Value that saveEntry stores: computed by updateCalories in standard mode, and taken
     * unchanged from the extra in custom mode.
     */
    long calories = 1;
    long sessionDate = 0;
    /**
     * Minutes; the start value of 60 matches the picker's first time of 1 h 0 m and the hours and
     * minutes fields below.
     */
    int duration = 60;
    /**
     * Pattern "0" prints whole numbers without grouping and rounds fractions half-even, so 112.5
     * prints as 112.
     */
    DecimalFormat formatter = new DecimalFormat("0");
    EditText durationView;
    /**
     * Holds the duration as plain minutes; calorie math, validation and saving parse this field,
     * not the "hh : mm" text in durationView.
     */
    EditText durationHiddenInput;
    EditText notesInput;

    TextViewMedium activityNameView;
    TextViewRegular caloriesView;
    Toolbar toolbar;
    DailyActivitySession entry;
    DailyActivityDao store;
    /**
     * Sessions already stored for this user and date, loaded once in initData and summed by
     * validateDuration.
     */
    ArrayList sessions;

    boolean isCustomActivity = false;
    TimePickerDialog timePickerDialog;

    /**
     * Last accepted picker time; restoreDuration falls back to it when a zero time is picked.
     */
    int hours = 1;
    int minutes = 0;

    TextWatcher durationWatcher = new DurationTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_activity_add);
        // bindViews must come before initData, which writes to the bound views.
        bindViews();
        initData();
        setupToolbar();
        applyStatusBarColor();
        setDurationClickListener();

        // On recreation the fragment manager restores an open picker under the "timepicker" tag,
        // apart from the new instance made in initData, so this activity is set as its listener.
        if (savedInstanceState != null) {
            TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag("timepicker");
            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
        }

        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout bannerHolder = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), bannerHolder);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.add_daily_activity_tool_bar);
        activityNameView = (TextViewMedium) findViewById(R.id.tv_daily_activity_name);
        notesInput = (EditText) findViewById(R.id.et_notes);
        durationView = (EditText) findViewById(R.id.et_duration);
        durationHiddenInput = (EditText) findViewById(R.id.et_duration_hidden);
        caloriesView = (TextViewRegular) findViewById(R.id.tv_calories_burned_value);
    }

    private void initData() {
        isCustomActivity = getIntent().getBooleanExtra("is_custom_activity", false);
        entry = new DailyActivitySession();
        store = new DailyActivityDao(this);
        // The picker opens at 1 hour 0 minutes, which matches the starting duration of 60.
        timePickerDialog = TimePickerDialog.newInstance(this,
                1, 0, true, false);

        if (!isCustomActivity) {

            activityId = getIntent().getIntExtra("activity_id", 0);
            // The rate arrives as a string and is parsed to an int.
            caloriesPerHour = NumberUtils.parseInt(getIntent().getStringExtra("calories_per_hour"));
            activityName = getIntent().getStringExtra("activity_name");
            // A missing date falls back to the current time.
            sessionDate = getIntent().getLongExtra("session_date_selected", System.currentTimeMillis());

            caloriesView.setText(formatter.format(caloriesPerHour) + " " +
                    getResources().getString(R.string.calories_unit_text));
            // Double division keeps the fraction: 250 per hour gives about 4.1667 per minute.
            caloriesPerMinute = (double) caloriesPerHour / (double) 60;
            // The field gets its seed before the watcher is attached, so setting the seed fires no
            // watcher, and updateCalories is called directly instead.
            durationHiddenInput.setText(duration + "");
            durationHiddenInput.addTextChangedListener(durationWatcher);
            updateCalories();
        } else {
            // In custom mode the duration and calories are fixed, and a disabled field gets no
            // clicks, so the picker cannot be opened.
            durationView.setEnabled(false);
            activityName = getIntent().getStringExtra("custom_activity_name");
            customActivityId = getIntent().getIntExtra("custom_activity_id", 0);
            calories = getIntent().getLongExtra("custom_calories", 0);
            sessionDate = getIntent().getLongExtra("custom_session_date_selected", System.currentTimeMillis());
            // A missing extra gives 0, which isDurationSet rejects when saving.
            duration = getIntent().getIntExtra("custom_duration", 0);
            // No watcher is attached in custom mode, so this text never triggers a recalculation.
            durationHiddenInput.setText(duration + "");
            caloriesView.setText(formatter.format(calories) + " " +
                    getResources().getString(R.string.calories_unit_text));
            showCustomDuration();
        }

        activityNameView.setText(activityName);
        // The day's stored sessions are read once here and reused by every save attempt.
        sessions = store.getTimeSpentEntries(CurrentUser.getUser().getUserId(), sessionDate);

    }

    /**
     * Splits minutes into hours and minutes and pads each to two digits, so 95 gives "01 : 35"; it
     * also seeds hours and minutes for restoreDuration.
     */
    private void showCustomDuration() {
        int hours = duration / 60;
        int minutes = duration % 60;
        String hourPadding = hours < 10 ?
                "0" : "";
        String minutePadding = minutes < 10 ?
                "0" : "";
        String timeSpentText = hourPadding + hours + " : " + minutePadding + minutes;
        durationView.setText(timeSpentText);
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * Multiplies the parsed minutes by caloriesPerMinute: 45 minutes at 300 per hour gives 45 *
     * 5.0 = 225.0.
     */
    final void updateCalories() {
        Double calorieDouble = NumberUtils.parseInt(durationHiddenInput.getText().toString()) * (caloriesPerMinute);
        caloriesView.setText(formatter.format(calorieDouble) + " " +
                getResources().getString(R.string.calories_unit_text));
        // Math.rint rounds ties to even, the same rule formatter uses, so the shown and saved
        // values agree; 112.5 becomes 112 in both.
        calories = (long) Math.rint(calorieDouble);

    }

    private void setDurationClickListener() {
        durationView.setOnClickListener(new AddActivityClickListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_activity_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Saving happens only when both checks pass; each failed check marks the duration field,
        // and nothing is stored.
        if (id == R.id.action_save) {
            if (isDurationSet()) {
                if (validateDuration()) {
                    saveEntry();
                }
            }
        }

        // Up navigation closes the screen without saving.
        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }
        // Runs for every menu item, including after finish() has already been called.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds up timeSpent over the day's stored sessions and allows the new minutes only up to what
     * is left of 1440. With 1300 stored, 140 is left, so 150 fails and 140 passes. With 1440 or
     * more stored, every duration fails.
     */
    private boolean validateDuration() {
        boolean isValidDuration = false;
        int durationEntered = NumberUtils.parseInt(durationHiddenInput.getText().toString());
        int existingTime = 0;
        for (int k = 0; k < sessions.size(); k++) {
            DailyActivitySession session = (DailyActivitySession) sessions.get(k);
            existingTime = existingTime + session.getTimeSpent();
        }
        int maxTimeAllowed = 1440 - existingTime;
        if (maxTimeAllowed > 0) {
            if (durationEntered <= maxTimeAllowed) {
                isValidDuration = true;
            } else {
                InputValidation.showError(this, durationView);
                Toast.makeText(this,
                        getResources().getString(R.string.max_duration_validation_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            InputValidation.showError(this, durationView);
            Toast.makeText(this,
                    getResources().getString(R.string.max_duration_validation_text), Toast.LENGTH_SHORT).show();
        }
        return isValidDuration;
    }

    private void saveEntry() {
        // Notes are trimmed and stay unset when nothing is left.
        String notes = notesInput.getText().toString().trim();

        if (notes != null && !notes.equalsIgnoreCase(""))
            entry.setNotes(notes);

        entry.setActivityName(activityName);
        entry.setUserId(CurrentUser.getUser().getUserId());
        entry.setSessionDate(sessionDate);
        // The last-change time is the save time in epoch milliseconds.
        entry.setLastChange(System.currentTimeMillis());
        entry.setDelFlag("N");
        entry.setCaloriesBurnt(calories);
        // Saves the same hidden-field minutes that the checks above accepted.
        entry.setTimeSpent(NumberUtils.parseInt(durationHiddenInput.getText().toString()));

        // The id that does not apply to this mode is saved as 0, next to the "Y"/"N" custom flag.
        if (!isCustomActivity) {
            entry.setActivityId(activityId);
            entry.setCustomActivityId(0);
            entry.setIsCustomActivity("N");
        } else {
            entry.setActivityId(0);
            entry.setCustomActivityId(customActivityId);
            entry.setIsCustomActivity("Y");
        }

        // Returns RESULT_OK; for request code 2, CustomActivityFragment then finishes its own
        // host.
        store.addSession(entry);
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        hideKeyboard();
        finish();
    }

    /**
     * Rejects a duration that parses to 0 and marks the visible field; unlike validateDuration, it
     * shows no toast.
     */
    private boolean isDurationSet() {
        boolean isDurationSet = true;
        int duration = NumberUtils.parseInt(durationHiddenInput.getText().toString());
        if (duration == 0) {
            InputValidation.showError(this, durationView);
            isDurationSet = false;
        }
        return isDurationSet;
    }

    /**
     * Needs a focused view for its window token; with no focus it does nothing.
     */
    protected void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View focusedView = getCurrentFocus();

        if (focusedView != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    0);
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        int pickedMinutes = hourOfDay * 60 + minute;
        // duration takes the picked value even when it is zero, but saving reads the hidden field,
        // which a refused pick leaves unchanged.
        duration = pickedMinutes;
        if (pickedMinutes > 0) {
            String timeSpentText = "";
            String hourPadding = hourOfDay < 10 ?
                    "0" : "";
            String minutePadding = minute < 10 ?
                    "0" : "";
            timeSpentText = hourPadding + hourOfDay + " : " + minutePadding + minute;
            durationView.setText(timeSpentText);
            // Setting the hidden field fires the watcher when one is attached, which happens only
            // in standard mode.
            durationHiddenInput.setText(duration + "");

            // Re-initialises the picker so that it reopens at the time just chosen.
            timePickerDialog.initialize(this,
                    hourOfDay, minute, true, false);

            hours = hourOfDay;
            minutes = minute;
        } else {
            InputValidation.showError(this, durationView);
            Toast.makeText(this,
                    getResources().getString(R.string.duration_validation_text), Toast.LENGTH_SHORT).show();
            restoreDuration();
        }
    }

    /**
     * Puts the last accepted hours and minutes back into the label and the picker; the hidden
     * field is left alone because a refused pick never changed it.
     */
    private void restoreDuration() {
        String hourPadding = hours < 10 ?
                "0" : "";
        String minutePadding = minutes < 10 ?
                "0" : "";
        String timeSpentText = hourPadding + hours + " : " + minutePadding + minutes;
        durationView.setText(timeSpentText);
        timePickerDialog.initialize(this,
                hours, minutes, true, false);
    }
}
