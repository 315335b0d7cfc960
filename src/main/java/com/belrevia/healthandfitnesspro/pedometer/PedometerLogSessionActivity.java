/*
 * A form for entering a pedometer session by hand. onCreate binds the views, loads the user's unit
 * system and height-based steps per mile, then sets up the unit spinner, toolbar, status bar and
 * the date and duration pickers. The picker callbacks onDateSet and onTimeSet keep calendar and
 * durationMinutes current. Saving runs validateInput and then saveSession, which fills in
 * whichever of steps or distance is missing, works out calories from the user's weight and stores
 * the session. Both ways of leaving hide the keyboard before finish.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.validation.InputFeedback;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.unitpicker.DistanceUnitAdapter;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Form that logs a pedometer session by hand for the "selected_date" extra: date, duration, steps
 * and/or distance, notes. The session is inserted through PedometerDao and RESULT_OK is returned.
 */
public class PedometerLogSessionActivity extends android.support.v7.app.AppCompatActivity implements com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener, com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener {

    /**
     * Upper bounds of the height bands (cm) and the steps per mile of each band, as in
     * PedometerUpdateSession. Heights above the last band give 1985.
     */
    private static final double[] bandTops = {147.3, 149.9, 152.4, 154.9, 157.5, 160.0, 162.6, 165.1, 167.6, 170.2, 172.7, 175.3, 177.8, 180.3, 182.9, 185.4, 188.0, 190.5};
    /**
     * Runs in parallel with bandTops: index i holds the steps per mile for heights up to
     * bandTops[i]. Both arrays must stay the same length, and bandTops must stay in ascending
     * order.
     */
    private static final double[] bandSteps = {2601, 2557, 2514, 2473, 2433, 2395, 2357, 2321, 2286, 2252, 2218, 2186, 2155, 2125, 2095, 2067, 2039, 2011};

    /**
     * Session date in epoch milliseconds, taken from the intent. calendar holds the date that is
     * actually saved.
     */
    long selectedDate = 0;
    /**
     * Total minutes from the duration picker. It stays 0, which validateInput rejects, until a
     * nonzero duration is picked.
     */
    int durationMinutes = 0;
    /**
     * loadData replaces this with the band that holds the user's height.
     */
    double stepsPerMile = 1985.0;
    /**
     * Decides only the spinner's first unit; later unit choices are read from the spinner.
     */
    boolean useMetric = true;
    /**
     * The day written to the session. onDateSet replaces it.
     */
    Calendar calendar;
    com.fourmob.datetimepicker.date.DatePickerDialog datePicker;
    com.sleepbot.datetimepicker.time.TimePickerDialog timePicker;
    EditText stepsInput, distanceInput, durationInput, notesInput, calendarInput;
    Spinner distanceUnitSpinner;
    TextViewRegular distanceUnit;
    Toolbar toolbar;
    PedometerDao sessionManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.PedometerTheme);
        setContentView(R.layout.form_pedometer_log_session);
        // bindViews must run first because every later step uses the views. loadData must come
        // before setupUnitSpinner, which reads useMetric, and before setupPickers, which reads
        // calendar.
        bindViews();
        loadData();
        setupUnitSpinner();
        setupToolbar();
        setupStatusBar();
        setupPickers();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.pedometer_log_tool_bar);
        calendarInput = (EditText) findViewById(R.id.et_calendar);
        durationInput = (EditText) findViewById(R.id.et_duration);
        stepsInput = (EditText) findViewById(R.id.et_steps);
        distanceInput = (EditText) findViewById(R.id.et_distance);
        notesInput = (EditText) findViewById(R.id.et_notes);
        distanceUnit = (TextViewRegular) findViewById(R.id.tv_distance_unit_value);
        distanceUnitSpinner = (Spinner) findViewById(R.id.spinner_distance);
    }

    private void loadData() {
        sessionManager = new PedometerDao(this);
        useMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        double height = CurrentUser.getUser().getHeight();
        // Walks down from the tallest band while the height still fits, which leaves the smallest
        // band that holds it. For 170 cm the loop stops below bandTops[9] = 170.2 and gives 2252;
        // for 140 cm it reaches index 0 and gives 2601.
        for (int i = bandTops.length - 1; i >= 0 && height <= bandTops[i]; i--) {
            stepsPerMile = bandSteps[i];
        }
        // Falls back to now when the caller passes no date.
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());
        // Starts on the passed day and time of day; onDateSet may replace it later.
        calendar = new GregorianCalendar();
        calendar.setTimeInMillis(selectedDate);
        calendarInput.setText(DateUtils.formatCalendar(calendar));
    }

    private void setupUnitSpinner() {
        String[] distanceUnitList = getResources().getStringArray(R.array.distance_units_array);
        distanceUnitSpinner.setAdapter(new DistanceUnitAdapter(this, R.layout.form_pedometer_log_session, distanceUnitList, R.color.purple));
        // Position 0 is kilometres and 1 is miles, which matches updateUnitLabels and saveSession.
        distanceUnitSpinner.setSelection(useMetric ? 0 : 1);
        updateFieldsVisibility();
        updateUnitLabels();
        // The listener is attached after the first selection, and the visibility and labels are
        // updated directly just above.
        distanceUnitSpinner.setOnItemSelectedListener(new LogSessionSpinnerListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_log_session_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colouring the status bar needs API 21; older devices keep the theme's colour.
            getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));
        }
    }

    private void setupPickers() {
        // Opens on the day loaded from the intent.
        datePicker = com.fourmob.datetimepicker.date.DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        // The upper year is worked out when the screen opens, so a session can be dated up to the
        // end of next year.
        datePicker.setYearRange(1902, Calendar.getInstance().get(Calendar.YEAR) + 1);
        datePicker.setCloseOnSingleTapDay(false);
        // Starts at 0 hours 30 minutes; onTimeSet re-initializes it with each accepted choice.
        timePicker = com.sleepbot.datetimepicker.time.TimePickerDialog.newInstance(this, 0, 30, true, false);
        calendarInput.setOnClickListener(new LogSessionDateClickListener(this));
        durationInput.setOnClickListener(new LogSessionTimeClickListener(this));
    }

    /**
     * The distance field and its unit label are shown while the spinner holds a unit.
     */
    void updateFieldsVisibility() {
        // INVALID_POSITION occurs when the spinner has no selection, for example when it has no
        // items; the distance field and its label are then hidden.
        int visibility = distanceUnitSpinner.getSelectedItemPosition() == Spinner.INVALID_POSITION ? View.GONE : View.VISIBLE;
        distanceInput.setVisibility(visibility);
        distanceUnit.setVisibility(visibility);
    }

    /**
     * Position 0 of distance_units_array is kilometres, 1 is miles.
     */
    void updateUnitLabels() {
        // Any position other than 0 shows the miles label.
        boolean km = distanceUnitSpinner.getSelectedItemPosition() == 0;
        distanceUnit.setText(getResources().getString(km ? R.string.km_unit_text : R.string.mi_unit_text));
    }

    /**
     * Steps or distance may be left empty, but not both; a given one must be above 0, and the
     * distance at most 99 in the unit chosen. A duration must be picked. Stops at the first failing
     * field and marks it.
     */
    private boolean validateInput() {
        String steps = stepsInput.getText().toString().trim();
        String distance = distanceInput.getText().toString().trim();
        // When both fields are empty, the error is reported on the steps field.
        if (steps.equals("") && distance.equals("")) {
            return refuse(stepsInput, R.string.steps_zero_validation_text);
        }
        // A steps text that parses to 0 is refused, so in saveSession a step count of 0 means the
        // steps field was left empty.
        if (!steps.equals("") && NumberUtils.parseLong(steps) == 0) {
            return refuse(stepsInput, R.string.steps_zero_validation_text);
        }
        if (!distance.equals("") && NumberUtils.parseDouble(distance) == 0) {
            return refuse(distanceInput, R.string.distance_zero_validation_text);
        }
        // For example, 120 is refused in either unit, and 99 passes.
        if (!distance.equals("") && NumberUtils.parseDouble(distance) > 99.0) {
            return refuse(distanceInput, R.string.distance_high_validation_text);
        }
        // durationMinutes is set only by onTimeSet, which never stores 0.
        if (durationMinutes == 0) {
            return refuse(durationInput, R.string.duration_validation_text);
        }
        return true;
    }

    /**
     * Always returns false, so each check can return this call directly.
     */
    private boolean refuse(View field, int message) {
        InputFeedback.flagInvalid(this, field);
        Toast.makeText(this, getResources().getString(message), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * A missing step count or distance is worked out from the other with the steps per mile of the
     * user's height. Distance is stored in kilometres, calories as PedometerUpdateSession computes
     * them.
     */
    private void saveSession() {
        // If steps were left empty, validateInput has made sure a distance was given, and a step
        // count that parses to 0 is filled in below.
        long steps = NumberUtils.parseLong(stepsInput.getText().toString().trim());
        String distanceText = distanceInput.getText().toString().trim();
        double distanceKm;
        if (distanceText.equals("")) {
            // Distance from steps: 4504 steps at 2252 per mile is 2 miles, which is then converted
            // to kilometres.
            distanceKm = NumberUtils.milesToKilometers(steps / stepsPerMile);
        } else if (distanceUnitSpinner.getSelectedItemPosition() == 0) {
            // Kilometres are stored as entered.
            distanceKm = NumberUtils.parseDouble(distanceText);
        } else {
            distanceKm = NumberUtils.milesToKilometers(NumberUtils.parseDouble(distanceText));
        }
        if (steps == 0) {
            // Steps from the stored kilometres converted back to miles: 2 miles at 2252 per mile
            // gives 4504.
            steps = Math.round(NumberUtils.kilometersToMiles(distanceKm) * stepsPerMile);
        }
        // Calories per step are 0.57 times the weight in pounds divided by steps per mile. If the
        // conversion gives 154 and the band gives 2252, that is 0.57 × 154 / 2252 ≈ 0.039, so 5000
        // steps come to about 195.
        double caloriesPerStep = (0.57 * NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight())) / stepsPerMile;

        PedometerSession session = new PedometerSession();
        session.setUserId(CurrentUser.getUser().getUserId());
        session.setStepCount(steps);
        session.setDistance(distanceKm);
        session.setDuration(durationMinutes);
        // A rate that is not positive stores 0 calories instead of the product.
        session.setCalories(caloriesPerStep > 0 ? caloriesPerStep * steps : 0);
        // Uses calendar, not selectedDate, so a date picked in onDateSet is the one saved.
        session.setSessionDate(calendar.getTimeInMillis());
        String notes = notesInput.getText().toString().trim();
        if (!notes.equals("")) {
            session.setNotes(notes);
        }
        session.setDelFlag("N");
        sessionManager.insertSession(session);
        // RESULT_OK tells the opener, such as the exit countdown with request 201, that a session
        // was saved. The screen then closes.
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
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
        // Invalid input leaves the form open with the failing field marked.
        if (id == R.id.action_save && validateInput()) {
            saveSession();
        }
        // The back arrow leaves without saving.
        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when no view has focus.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog dialog, int year, int month, int day) {
        // The picked day replaces calendar entirely through DateUtils.toCalendar.
        calendar = DateUtils.toCalendar(year, month, day);
        calendarInput.setText(DateUtils.formatDate(year, month, day));
    }

    /**
     * Duration picker callback: 1 hour 30 minutes gives 90 minutes, shown as "01 : 30". A zero
     * total is refused.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hours, int minutes) {
        // A refused zero keeps the previous durationMinutes and the previous field text.
        if (hours * 60 + minutes == 0) {
            refuse(durationInput, R.string.duration_validation_text);
            return;
        }
        durationMinutes = hours * 60 + minutes;
        durationInput.setText((hours < 10 ? "0" : "") + hours + " : " + (minutes < 10 ? "0" : "") + minutes);
        // Re-initializing makes the picker open on the accepted duration next time.
        timePicker.initialize(this, hours, minutes, true, false);
    }
}
