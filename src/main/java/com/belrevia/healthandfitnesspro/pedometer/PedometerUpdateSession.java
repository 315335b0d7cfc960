/*
 * Lets the user edit or delete one saved pedometer session. onCreate fills the form from the
 * launching intent's extras and the current user's profile; distance arrives and is stored in
 * kilometers but is shown in miles when the user's unit is not metric. Calories come from the step
 * text times a per-step value derived from weight and a divisor chosen by height. The update
 * action validates the three numeric fields and writes the session through PedometerDao, and the
 * remove action confirms in a dialog whose listener calls deleteSessionAndFinish after a short
 * delay; both end with RESULT_OK and finish.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.InputValidation;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.DistanceUnitAdapter;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PedometerUpdateSession extends android.support.v7.app.AppCompatActivity implements com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener {

    /**
     * Epoch milliseconds from the "selected_date" extra, defaulting to the current time; it only
     * seeds calendar in setupDate, and calendar is what saveSession writes.
     */
    long selectedDate = 0, stepsCount = 0;
    /**
     * Values received from the intent, with distance in kilometers; the form shows them, but
     * saveSession reads the edited text instead. stepsPerMile stays 0.0 until updateStepsPerMile
     * runs.
     */
    double distance = 0, duration = 0, calories = 0 , stepsPerMile = 0.0;
    /**
     * Id of the edited session from the "session_id" extra, 0 when absent; both the update and the
     * delete use it.
     */
    int sessionId = 0;
    PedometerSession sessionData;
    PedometerDao sessionManager;
    /**
     * Three decimals for the calories label, so 38.97864 is shown as 38.979.
     */
    DecimalFormat caloriesFormat = new DecimalFormat("0.000");
    Spinner distanceUnitSpinner;
    /**
     * Chosen from the user's unit of measure; it decides the initial spinner item and whether the
     * received distance is shown converted to miles.
     */
    boolean useMetric = true;
    EditText stepsInput, distanceInput, durationInput, notesInput, calendarInput;
    /**
     * height picks stepsPerMile, while updateCalories reads the weight from CurrentUser again
     * rather than this field. caloriesBurned is the last computed value and is what saveSession
     * stores.
     */
    double weight = 0.0, height = 0.0, caloriesBurned = 0.0;
    String notes = "";
    /**
     * Holds the date saveSession writes: set from selectedDate in setupDate, then replaced by
     * setDate whenever a date is picked.
     */
    Calendar calendar;
    /**
     * Also shown by PedometerDateClickListener under the tag "datepicker".
     */
    com.fourmob.datetimepicker.date.DatePickerDialog datePicker;
    Toolbar toolbar;
    TextViewMedium caloriesText;

    TextWatcher stepsWatcher = new StepsTextWatcher(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.PedometerTheme);
        setContentView(R.layout.form_pedometer_update_session);

        // Views are bound first because loadSessionData writes into them and updateCalories writes
        // the calories label.
        bindViews();
        loadSessionData();
        // After loadSessionData, which sets useMetric, so the spinner starts at the user's unit.
        setupUnitSpinner();
        // setupDate needs calendar, created in loadSessionData, and must run before
        // setupDatePicker, which reads its year, month and day as the picker's starting date.
        setupDate();
        setupToolbar();
        setupStatusBar();
        setupDatePicker(bundle);
        setupDateClick();
        setupBannerAd();

    }

    private void setupBannerAd() {
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), bannerContainer);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.pedometer_update_tool_bar);
        caloriesText = (TextViewMedium) findViewById(R.id.tv_calories_value);
        calendarInput = (EditText) findViewById(R.id.et_calendar);
        distanceInput = (EditText) findViewById(R.id.et_distance);
        durationInput = (EditText) findViewById(R.id.et_duration);
        notesInput = (EditText) findViewById(R.id.et_notes);
        stepsInput = (EditText) findViewById(R.id.et_steps);
    }

    /**
     * Profile values are read before the extras so stepsPerMile is ready; every extra has a
     * default except notes, which can be null.
     */
    private void loadSessionData() {
        sessionData = new PedometerSession();
        sessionManager = new PedometerDao(this);
        calendar = new GregorianCalendar();
        useMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        weight = CurrentUser.getUser().getWeight();
        height = CurrentUser.getUser().getHeight();
        // Must run before updateCalories below. While stepsPerMile is still 0.0, the per-step
        // division yields infinity or NaN.
        updateStepsPerMile();
        sessionId = getIntent().getIntExtra("session_id", 0);
        stepsCount = getIntent().getLongExtra("steps_count", 0);
        distance = getIntent().getDoubleExtra("distance", 0.0);
        duration = getIntent().getDoubleExtra("duration", 0.0);
        calories = getIntent().getDoubleExtra("calories", 0.0);
        notes = getIntent().getStringExtra("notes");
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());
        stepsInput.setText("" + stepsCount);
        // The received distance is in kilometers; for non-metric users the field shows it passed
        // through kilometersToMiles, matching the spinner's second item.
        if(useMetric) {
            distanceInput.setText("" + distance);
        }
        else {
            distanceInput.setText("" + NumberUtils.kilometersToMiles(distance));
        }
        durationInput.setText("" + duration);
        if (notes != null) {
            notesInput.setText(notes);
        }
        updateCalories();
        // Attached only after the step text is set, so filling the form does not trigger the
        // watcher.
        stepsInput.addTextChangedListener(stepsWatcher);
    }

    private void setupDate() {
        // Uses the full timestamp, so calendar also keeps the time of day from selectedDate until
        // a new date is picked.
        calendar.setTimeInMillis(selectedDate);
        calendarInput.setText(DateUtils.formatCalendar(calendar));
    }

    private void setupDateClick() {
        calendarInput.setOnClickListener(new PedometerDateClickListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.edit_session_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from Lollipop on; older versions keep the theme's status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));
        }
    }

    private void setupUnitSpinner() {
        distanceUnitSpinner = (Spinner) findViewById(R.id.spinner_distance);
        String[] distanceUnitList = getResources().getStringArray(R.array.distance_units_array);
        distanceUnitSpinner.setAdapter(new DistanceUnitAdapter(this, R.layout.form_pedometer_log_session, distanceUnitList, R.color.purple));
        // Position 0 is treated as kilometers and 1 as miles, the same positions saveSession uses
        // to convert the typed distance.
        if(useMetric) {
            distanceUnitSpinner.setSelection(0);
        }
        else {
            distanceUnitSpinner.setSelection(1);
        }
        distanceUnitSpinner.setOnItemSelectedListener(new PedometerUnitSelectionListener(this));
    }

    private void setupDatePicker(Bundle savedInstanceState) {
        datePicker = com.fourmob.datetimepicker.date.DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),false);

        // On recreation, a picker left on screen under "datepicker" is a different instance from
        // the one just created, so this activity is set as its listener again.
        if(savedInstanceState != null) {
            com.fourmob.datetimepicker.date.DatePickerDialog picker = (com.fourmob.datetimepicker.date.DatePickerDialog) getSupportFragmentManager().findFragmentByTag("datepicker");
            if(picker != null) {
                picker.setOnDateSetListener(this);
            }
        }
        datePicker.setVibrate(false);
        // Selectable years run from 1902 to one year past the current year.
        datePicker.setYearRange(1902, Calendar.getInstance().get(Calendar.YEAR) + 1);
        datePicker.setCloseOnSingleTapDay(false);
    }

    private void setDate(int year, int month, int day) {
        // Replaces calendar, which is what saveSession stores, and shows the picked date in the
        // field.
        calendar = DateUtils.toCalendar(year, month, day);
        calendarInput.setText(DateUtils.formatDate(year, month, day));
    }

    /**
     * Checks distance, then steps, then duration, and stops at the first bad field, marking it; an
     * empty field is marked silently, while a zero or too-large value also shows a toast. It
     * returns true only when distance is not 0 and at most 99, steps is not 0, and duration is not
     * 0 and at most 1440. For example, distance 5 and steps 0 marks the step field, shows a toast
     * and returns false without checking duration.
     */
    private boolean validateInput() {
        boolean validation = false;
        String distance = distanceInput.getText().toString().trim();
        String steps = stepsInput.getText().toString().trim();
        String duration = durationInput.getText().toString().trim();

        if(distance != null && !distance.equalsIgnoreCase("")) {
            if(NumberUtils.parseDouble(distance) == 0) {
                InputValidation.markError(this, distanceInput);
                Toast.makeText(this, getResources().getString(R.string.distance_zero_validation_text), Toast.LENGTH_SHORT).show();
            }
            else if(NumberUtils.parseDouble(distance) > 99.0) {
                InputValidation.markError(this, distanceInput);
                Toast.makeText(this, getResources().getString(R.string.distance_high_validation_text), Toast.LENGTH_SHORT).show();
            }
            else {
                if(steps != null && !steps.equalsIgnoreCase("")) {
                    if(NumberUtils.parseLong(steps) == 0) {
                        InputValidation.markError(this, stepsInput);
                        Toast.makeText(this, getResources().getString(R.string.steps_zero_validation_text), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if(duration != null && !duration.equalsIgnoreCase("")) {
                            if(NumberUtils.parseDouble(duration) == 0) {
                                InputValidation.markError(this, durationInput);
                                Toast.makeText(this, getResources().getString(R.string.duration_validation_text), Toast.LENGTH_SHORT).show();
                            }
                            else if(NumberUtils.parseDouble(duration) > 1440) {
                                InputValidation.markError(this, durationInput);
                                Toast.makeText(this, getResources().getString(R.string.max_duration_validation_text), Toast.LENGTH_SHORT).show();
                            }
                            else {
                                validation = true;
                            }
                        }
                        else {
                            InputValidation.markError(this, durationInput);
                        }
                    }
                }
                else {
                    InputValidation.markError(this, stepsInput);
                }
            }
        }
        else {
            InputValidation.markError(this, distanceInput);
        }
        return  validation;
    }

    /**
     * Builds the session from the edited text, not the received values, except calories, which
     * come from the last caloriesBurned.
     */
    private void saveSession() {
        sessionData.setSessionId(sessionId);
        sessionData.setUserId(CurrentUser.getUser().getUserId());
        sessionData.setStepCount(NumberUtils.parseLong(stepsInput.getText().toString().trim()));
        sessionData.setDuration(NumberUtils.parseDouble(durationInput.getText().toString().trim()));
        sessionData.setCalories(caloriesBurned);
        sessionData.setSessionDate(calendar.getTimeInMillis());
        String inputNotes = notesInput.getText().toString().trim();
        // Blank notes are not set on the new session object at all.
        if(inputNotes != null && !inputNotes.equalsIgnoreCase("")) {
            sessionData.setNotes(inputNotes);
        }
        double distance = NumberUtils.parseDouble(distanceInput.getText().toString().trim());
        // Position 1 means the text is in miles, so it goes through milesToKilometers; either way
        // the stored distance is in kilometers.
        if(distanceUnitSpinner.getSelectedItemPosition() == 0) {
            sessionData.setDistance(distance);
        }
        else {
            sessionData.setDistance(NumberUtils.milesToKilometers(distance));
        }
        sessionManager.updateSession(sessionData);
        // The caller gets RESULT_OK with no extras.
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Reached from PedometerDeleteCountdown once the confirm delay ends; deletes by sessionId,
     * which is 0 when no "session_id" extra was given.
     */
    final void deleteSessionAndFinish() {
        sessionManager.deleteSession(sessionId);
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        return true;
    }

    /**
     * Update saves and closes only when validateInput passes, otherwise the screen stays open with
     * the field marked; remove opens the confirm dialog; home closes without saving. The keyboard
     * is hidden for every item, also after finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_update) {
            if(validateInput()) {
                saveSession();
            }
        }
        if(id == R.id.action_remove) {
            showDeleteDialog();
        }
        if(id == android.R.id.home) {
            hideKeyboard();
            finish();
        }
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    public void showDeleteDialog() {
        Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(
                R.layout.dialog_confirm_delete_entry, null);

        ImageView confirmIcon = (ImageView)dialogView.findViewById(R.id.iv_proceed);
        TextViewMedium proceedText = (TextViewMedium)dialogView.findViewById(R.id.tv_proceed);
        TextViewMedium dialogText = (TextViewMedium) dialogView.findViewById(R.id.tv_edit);
        RippleView rippleContainer = (RippleView) dialogView.findViewById(R.id.rv_proceed_container);

        // The confirm icon is hidden for languages whose code starts with "en" and shown for all
        // others.
        if(Locale.getDefault().getLanguage().startsWith("en")) {
            confirmIcon.setVisibility(View.GONE);
        }

        // Confirming goes through PedometerDeleteConfirmListener, which deletes after a 300 ms
        // countdown and only then dismisses this dialog.
        rippleContainer.setOnClickListener(new PedometerDeleteConfirmListener(this, dialog));

        proceedText.setText(proceedText.getText().toString().toUpperCase());
        proceedText.setTextColor(getResources().getColor(R.color.blue_grey));
        dialogText.setText(getResources().getString(R.string.confirm_delete_session_text));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDialogWidth(dialog, dialogView);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Sets a minimum width of 80% of the visible display frame, cut to an int; a 1080-pixel-wide
     * frame gives 864.
     */
    private void setDialogWidth(Dialog dialog, View dialogContainer) {
        Rect displayRectangle = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogContainer.setMinimumWidth((int)(displayRectangle.width() * 0.8f));
    }

    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only a focused view supplies the needed window token, so nothing happens when none has
        // focus.
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog dialog, int year, int month, int day) {
        // Called by the picker created in setupDatePicker or by a restored one re-registered
        // there.
        setDate(year, month, day);
    }

    /**
     * Calories are 0.57 × weight in pounds / stepsPerMile × the current step text. With 154 lb, a
     * divisor of 2252 and 1000 steps, this gives about 38.979. A non-positive per-step value, such
     * as from zero weight, yields 0.
     */
    final double updateCalories() {
        double weightInPounds = NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight());
        double caloriesPerStep = (0.57 * weightInPounds) / stepsPerMile;
        if(caloriesPerStep > 0) {
            caloriesBurned = caloriesPerStep * NumberUtils.parseInt(stepsInput.getText().toString().trim());
        }
        else {
            caloriesBurned = 0;
        }
        caloriesText.setText(caloriesFormat.format(caloriesBurned));
        return caloriesBurned;
    }

    // Divisor for the calories-per-step estimate, chosen by the user's height
    private void updateStepsPerMile() {
        // Bands are tested in order and each upper bound is inclusive, so a height of 170.2 gets
        // 2252 while 170.3 gets 2218; zero or any height up to 147.3 gets 2601.
        if(height <= 147.3) {
            stepsPerMile = 2601.0;
        }
        else if(height > 147.3 && height <= 149.9) {
            stepsPerMile = 2557.0;
        }
        else if(height > 149.9 && height <= 152.4) {
            stepsPerMile = 2514.0;
        }
        else if(height > 152.4 && height <= 154.9) {
            stepsPerMile = 2473.0;
        }
        else if(height > 154.9 && height <= 157.5) {
            stepsPerMile = 2433.0;
        }
        else if(height > 157.5 && height <= 160.0) {
            stepsPerMile = 2395.0;
        }
        else if(height > 160.0 && height <= 162.6) {
            stepsPerMile = 2357.0;
        }
        else if(height > 162.6 && height <= 165.1) {
            stepsPerMile = 2321.0;
        }
        else if(height > 165.1 && height <= 167.6) {
            stepsPerMile = 2286.0;
        }
        else if(height > 167.6 && height <= 170.2) {
            stepsPerMile = 2252.0;
        }
        else if(height > 170.2 && height <= 172.7) {
            stepsPerMile = 2218.0;
        }
        else if(height > 172.7 && height <= 175.3) {
            stepsPerMile = 2186.0;
        }
        else if(height > 175.3 && height <= 177.8) {
            stepsPerMile = 2155.0;
        }
        else if(height > 177.8 && height <= 180.3) {
            stepsPerMile = 2125.0;
        }
        else if(height > 180.3 && height <= 182.9) {
            stepsPerMile = 2095.0;
        }
        else if(height > 182.9 && height <= 185.4) {
            stepsPerMile = 2067.0;
        }
        else if(height > 185.4 && height <= 188.0) {
            stepsPerMile = 2039.0;
        }
        else if(height > 188.0 && height <= 190.5) {
            stepsPerMile = 2011.0;
        }
        else if(height > 190.5 && height <= 193.0) {
            // Heights above 190.5 get 1985 in both remaining bands.
            stepsPerMile = 1985.0;
        }
        else if(height > 193.0) {
            stepsPerMile = 1985.0;
        }
    }
}
