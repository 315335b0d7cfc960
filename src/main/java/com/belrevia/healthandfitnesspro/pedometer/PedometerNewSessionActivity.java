/*
 * Runs a live walking session. The play/pause control drives a stopwatch through message codes
 * posted to timerHandler, and starts or gates sensor recording. While recording, smoothed
 * linear-acceleration readings feed a threshold state machine that counts steps into stepsValue;
 * the TextWatcher on that view reacts to each change. Saving pauses the session if needed, shows a
 * summary with calories, and then writes a PedometerSession through PedometerDao. Steps per mile,
 * chosen once from the user's height, turn steps into distance and calories.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torlarex.apptools.circularprogressbar.HoloCircularProgressBar;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.pedometer.model.StepEntry;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.belrevia.healthandfitnesspro.util.Stopwatch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PedometerNewSessionActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener {

    Toolbar toolbar;

    HoloCircularProgressBar stepsProgress;
    TextViewLight stepsValue, durationValue;
    TextViewMedium stepsPerMinuteValue, speedValue, distanceValue;
    TextViewRegular stepsPerMinuteUnit, speedUnit, distanceUnit;
    ImageView playPauseIcon, distanceIcon;
    ToggleButton lightToggle, lockToggle;
    RippleView playPauseRipple;

    Stopwatch stopwatch;

    PedometerSession session;
    PedometerDao sessionStore;

    /**
     * started is set on the first play tap and is never cleared here, so later taps only pause or
     * resume. stopped and paused change together; the save action reads stopped so it does not
     * pause a session twice.
     */
    boolean started = false, paused = false, stopped = false;
    /**
     * Holds steps per mile as set by computeStride. Distance and calories divide by
     * it.
     */
    private double stepsPerMile = 0f;
    /**
     * distance holds the user's unit (km when metric, miles otherwise) until saveSession converts
     * it. durationSeconds is refreshed by computeSpeed and pauseSession. calories is filled by
     * computeCalories.
     */
    private double stepsPerMinute = 0F, stepsTaken = 0F, durationSeconds = 0F, distance = 0F, speed = 0F, calories = 0F;
    /**
     * The save action refuses with a "start walking" message while this is false.
     */
    boolean hasSteps = false;
    /**
     * While true, play/pause, back, home and save show the locked message instead of acting.
     */
    boolean locked = false;
    /**
     * Set when the log action is chosen mid-session, just before the exit confirmation is shown.
     */
    boolean logPending = false;
    /**
     * Comes from the "selected_date" extra and defaults to now. It becomes the session date and is
     * forwarded to the log screen.
     */
    long selectedDate = 0l;
    /**
     * Three fixed decimals for every displayed figure, e.g. 1.5 becomes "1.500".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.000");

    private double heightCm = 0.00d;
    private boolean metric = true;

    private SensorManager sensorManager;
    private Sensor linearAccelSensor, gyroSensor, magneticSensor;

    /**
     * These sample lists are recreated on each start. Readings are appended to them only while
     * recording is true.
     */
    private ArrayList magneticSamples;
    private ArrayList gyroSamples;
    private ArrayList accelSamples;
    private ArrayList stepSamples;

    /**
     * Last smoothed reading per sensor. startSensors resets each one to zeros, so the first
     * smoothed value is 0.8 of the raw value.
     */
    private float[] linearValues, gyroValues, magneticValues;

    /**
     * Weight of the new reading in exponential smoothing. With a previous value of 1.0 and a new
     * value of 2.0, the result is 1.0 + 0.8 × 1.0 = 1.8.
     */
    private final float smoothing = 0.8F;

    private boolean recording = false, markNextSample = false, finished = false;

    /**
     * Bands of net acceleration used by updateStepState. They are static, so every instance shares
     * them.
     */
    private static double peakThreshold = 1.75d, upperThreshold = 2.0d, lowerThreshold = 1.0d, midThreshold = 1.2d;
    /**
     * Static, so this state survives across instances of the screen until resetCounters zeroes it
     * at the next start.
     */
    private static int stepState = 0, stepCount = 0;

    private static ArrayList stepEntries;

    /**
     * Message codes posted to timerHandler to start, stop, refresh, pause and resume the
     * stopwatch.
     */
    final int msgStart = 100;
    final int msgStop = 101;
    final int msgRefresh = 102;
    final int msgPause = 103;
    final int msgResume = 104;
    /**
     * One second, in milliseconds.
     */
    final int tickInterval = 1000;
    TextWatcher stepsWatcher = new StepsTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews must run before initData, which changes the distance icon and the unit labels.
        // initData must run before initSensors, which forwards selectedDate.
        super.onCreate(savedInstanceState);
        setTheme(R.style.PedometerTheme);
        setContentView(R.layout.form_pedometer_new_session);
        findViews();
        initData();
        initSensors();
        setupToolbar();
        setupStatusBar();
        setListeners();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.pedometer_new_tool_bar);
        stepsProgress = (HoloCircularProgressBar) findViewById(R.id.circular_pb_steps);
        durationValue = (TextViewLight) findViewById(R.id.tv_pedometer_duration_value);
        stepsValue = (TextViewLight) findViewById(R.id.tv_steps_value);
        stepsPerMinuteValue = (TextViewMedium) findViewById(R.id.tv_steps_per_minute_value);
        speedValue = (TextViewMedium) findViewById(R.id.tv_speed_value);
        distanceValue = (TextViewMedium) findViewById(R.id.tv_distance_value);
        stepsPerMinuteUnit = (TextViewRegular) findViewById(R.id.tv_steps_per_minute_unit_value);
        speedUnit = (TextViewRegular) findViewById(R.id.tv_speed_unit_value);
        distanceUnit = (TextViewRegular) findViewById(R.id.tv_distance_unit_value);
        playPauseIcon = (ImageView) findViewById(R.id.iv_pedometer_play_pause);
        playPauseRipple = (RippleView) findViewById(R.id.rv_pedometer_play_pause);
        distanceIcon = (ImageView) findViewById(R.id.iv_distance);
        lightToggle = (ToggleButton) findViewById(R.id.toggle_light);
        lockToggle = (ToggleButton) findViewById(R.id.toggle_lock);
    }

    private void initData() {
        stopwatch = new Stopwatch();
        // Without the extra, the session is dated at the moment the screen opens.
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());

        session = new PedometerSession();
        sessionStore = new PedometerDao(this);
        // Height and unit system are read once here. computeStride depends on heightCm being set
        // first.
        heightCm = CurrentUser.getUser().getHeight();
        metric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        // The layout defaults to metric labels, so only the imperial case swaps the icon and the
        // unit texts.
        if (!metric) {
            distanceIcon.setImageResource(R.drawable.ic_mi_grey);
            distanceUnit.setText(getResources().getString(R.string.mi_unit_text));
            speedUnit.setText(getResources().getString(R.string.mph_unit_text));
        }
        computeStride();
        stepsValue.addTextChangedListener(stepsWatcher);
    }

    private void setListeners() {
        playPauseRipple.setOnClickListener(this);
        lightToggle.setOnCheckedChangeListener(new NewSessionKeepScreenOnListener(this));
        lockToggle.setOnCheckedChangeListener(new NewSessionLockListener(this));
    }

    /**
     * Converts the step count shown on screen into distance. For example, 2252 steps at 2252 steps
     * per mile gives 1 mile, shown as "1.000" in imperial or converted to kilometres when metric.
     * With zero or unparsable steps, distance keeps its previous value and the view is left
     * unchanged.
     */
    final void computeDistance() {
        stepsTaken = NumberUtils.parseDouble(stepsValue.getText().toString().trim());
        if (stepsTaken > 0F) {
            distance = stepsTaken / stepsPerMile;
            if (distance > 0F) {
                if (metric) {
                    distance = NumberUtils.milesToKilometers(distance);
                }
                distanceValue.setText(decimalFormat.format(distance));
            }
        }
    }

    /**
     * Uses the stepsTaken from the last computeDistance and the durationSeconds from the last
     * computeSpeed or pause. For example, 300 steps over 150 s is 2.5 minutes, giving "120.000".
     * Nothing updates until both values are positive.
     */
    final void computeStepsPerMinute() {
        if (stepsTaken > 0F) {
            if (durationSeconds > 0F) {
                double minutes = durationSeconds / 60.0d;
                if (minutes > 0F) {
                    stepsPerMinute = stepsTaken / minutes;
                    stepsPerMinuteValue.setText(decimalFormat.format(stepsPerMinute));
                }
            }
        }
    }

    /**
     * Recomputes the elapsed time from the stopwatch's hour, minute and second strings before
     * dividing. For example, 0 h 30 m 0 s gives 1800 s, which is 0.5 h; 2 km over 0.5 h shows
     * "4.000". Speed is in km/h or mph, matching distance.
     */
    final void computeSpeed() {
        durationSeconds = (NumberUtils.parseDouble(stopwatch.getHours()) * 3600D) + ((NumberUtils.parseDouble(stopwatch.getMinutes())) * 60D) + (NumberUtils.parseDouble(stopwatch.getSeconds()));
        if (distance > 0F && durationSeconds > 0F) {
            double hours = durationSeconds / 3600d;
            if (hours > 0F) {
                speed = distance / hours;
                speedValue.setText(decimalFormat.format(speed));
            }
        }
    }

    private void showLockedMessage() {
        InputFeedback.flagInvalid(PedometerNewSessionActivity.this, lockToggle);
        Toast.makeText(PedometerNewSessionActivity.this, getResources().getString(R.string.controls_locked_text), Toast.LENGTH_SHORT).show();
    }

    /** Sets the number of steps per mile according to the height of the user in centimeters. **/
    private void computeStride() {
        // The bands are about 2.5 cm wide, and taller users get fewer steps per mile. For example,
        // 170 cm falls in (167.6, 170.2] and gives 2252. Any height at or below 147.3, including
        // 0, gives 2601. Everything above 190.5 gives 1985.
        if (heightCm <= 147.3d) {
            stepsPerMile = 2601D;
        } else if (heightCm > 147.3d && heightCm <= 149.9d) {
            stepsPerMile = 2557D;
        } else if (heightCm > 149.9d && heightCm <= 152.4d) {
            stepsPerMile = 2514D;
        } else if (heightCm > 152.4d && heightCm <= 154.9d) {
            stepsPerMile = 2473D;
        } else if (heightCm > 154.9d && heightCm <= 157.5d) {
            stepsPerMile = 2433D;
        } else if (heightCm > 157.5d && heightCm <= 160d) {
            stepsPerMile = 2395D;
        } else if (heightCm > 160d && heightCm <= 162.6d) {
            stepsPerMile = 2357D;
        } else if (heightCm > 162.6d && heightCm <= 165.1d) {
            stepsPerMile = 2321D;
        } else if (heightCm > 165.1d && heightCm <= 167.6d) {
            stepsPerMile = 2286D;
        } else if (heightCm > 167.6d && heightCm <= 170.2d) {
            stepsPerMile = 2252D;
        } else if (heightCm > 170.2d && heightCm <= 172.7d) {
            stepsPerMile = 2218D;
        } else if (heightCm > 172.7d && heightCm <= 175.3d) {
            stepsPerMile = 2186D;
        } else if (heightCm > 175.3d && heightCm <= 177.8d) {
            stepsPerMile = 2155D;
        } else if (heightCm > 177.8d && heightCm <= 180.3d) {
            stepsPerMile = 2125D;
        } else if (heightCm > 180.3d && heightCm <= 182.9d) {
            stepsPerMile = 2095D;
        } else if (heightCm > 182.9d && heightCm <= 185.4d) {
            stepsPerMile = 2067D;
        } else if (heightCm > 185.4d && heightCm <= 188d) {
            stepsPerMile = 2039D;
        } else if (heightCm > 188d && heightCm <= 190.5d) {
            stepsPerMile = 2011D;
        } else if (heightCm > 190.5d && heightCm <= 193d) {
            stepsPerMile = 1985D;
        } else if (heightCm > 193d) {
            stepsPerMile = 1985D;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.pedometer_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar color can only be set on Lollipop and later, so older versions keep
            // their default.
            getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the play/pause ripple is handled. Other views use their own listeners.
        switch (v.getId()) {
            case R.id.rv_pedometer_play_pause:
                if (!locked) { // take actions only if controls are unlocked
                    toggleSession();
                } else {
                    showLockedMessage();
                }
                break;
        }
    }

    /** Initiate new session, or pause/resume*/
    private void toggleSession() {
        if (started) { // session previously initiated and is under progress (i.e., either active or paused)
            if (paused) { // if paused, resume session
                resumeSession();
            } else { // if active, session pauses after this tap
                pauseSession();
            }
        } else { //session not yet started
            startSession();
        }
    }

    private void startSession() {
        playPauseIcon.setImageResource(R.drawable.ic_action_pause);
        // The stopwatch start is posted before resetCounters registers the sensors. resetCounters
        // also turns recording on.
        timerHandler.sendEmptyMessage(msgStart);
        started = true;
        resetCounters();
    }

    private void pauseSession() {
        stopped = true;
        // Elapsed time is captured at the pause so that the save dialog and saveSession report the
        // duration at that moment.
        durationSeconds = ((NumberUtils.parseDouble(stopwatch.getHours()) * 60D) * 60D) + ((NumberUtils.parseDouble(stopwatch.getMinutes())) * 60D) + (NumberUtils.parseDouble(stopwatch.getSeconds()));
        timerHandler.sendEmptyMessage(msgPause);
        paused = true;
        playPauseIcon.setImageResource(R.drawable.ic_action_play);
        // The sensors stay registered while paused. onSensorChanged ignores their events until
        // resumeSession turns recording back on.
        disableRecording();
    }

    private void resumeSession() {
        stopped = false;
        timerHandler.sendEmptyMessage(msgResume);
        paused = false;
        playPauseIcon.setImageResource(R.drawable.ic_action_pause);
        enableRecording();
    }

    @Override
    public void onBackPressed() {
        // Once a session has started, leaving needs confirmation. Before that, the keep-screen-on
        // flag is cleared and the screen simply closes.
        if (!locked) {
            if (started) {
                showExitDialog();
            } else {
                turnOffLight();
                finish();
            }
        } else {
            showLockedMessage();
        }
    }

    private void showExitDialog() {
        final Dialog exitDialog = new Dialog(PedometerNewSessionActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) PedometerNewSessionActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.dialog_confirm_exit, null);
        ImageView checkIcon = (ImageView) layout.findViewById(R.id.iv_proceed);
        TextViewMedium proceed = (TextViewMedium) layout.findViewById(R.id.tv_proceed);
        RippleView proceedButton = (RippleView) layout.findViewById(R.id.rv_proceed_container);
        // On English locales the check icon is hidden, leaving only the text button.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            checkIcon.setVisibility(View.GONE);
        }
        proceedButton.setOnClickListener(new ExitConfirmClickListener(this, exitDialog));
        // The button label is shown in upper case whatever the resource text is.
        proceed.setText(proceed.getText().toString().toUpperCase());
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is made at least 80% of the visible width before its content is set.
        sizeDialog(exitDialog, layout);
        exitDialog.setContentView(layout);
        exitDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu depends on whether any sessions are already stored in PedometerDao.
        if (sessionStore.isEmpty()) {
            getMenuInflater().inflate(R.menu.menu_first_time_pedometer, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Saving needs unlocked controls, a started session and a counted step. A running session
        // is paused first so the duration is fixed before the summary dialog computes anything.
        if (id == R.id.action_save) {
            if (!locked) {
                if (!started) {
                    Toast.makeText(PedometerNewSessionActivity.this, getResources().getString(R.string.pedometer_start_validation_text), Toast.LENGTH_SHORT).show();
                    InputFeedback.flagInvalid(PedometerNewSessionActivity.this, playPauseRipple);
                } else {
                    if (hasSteps) {
                        if (!stopped) {
                            pauseSession();
                        }
                        AdsHelper.showInterstitial(getApplicationContext());
                        showSaveDialog();
                    } else {
                        Toast.makeText(PedometerNewSessionActivity.this, getResources().getString(R.string.pedometer_start_walking_validation_text), Toast.LENGTH_SHORT).show();
                        InputFeedback.flagInvalid(PedometerNewSessionActivity.this, stepsValue);
                    }
                }
            } else {
                showLockedMessage();
            }
        }
        // Home mirrors onBackPressed.
        if (id == android.R.id.home) {
            if (!locked) {
                if (started) {
                    showExitDialog();
                } else {
                    turnOffLight();
                    finish();
                }
            } else {
                showLockedMessage();
            }
        }
        // This branch does not check locked. Mid-session, it goes through the exit confirmation.
        // Otherwise it opens the manual log screen with request code 201, whose OK result closes
        // this screen in onActivityResult.
        if (id == R.id.action_log_pedometer) {
            if (started) {
                logPending = true;
                showExitDialog();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, PedometerLogSessionActivity.class);
                intent.putExtra("selected_date", selectedDate);
                startActivityForResult(intent, 201);
            }
        }
        // Every item hides the keyboard and then also reaches the superclass handler.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Must follow showSaveDialog: calories comes from the computeCalories call made there, and
     * durationSeconds comes from the pause made before it.
     */
    final void saveSession() {
        // Imperial distance is converted here so the stored distance is always in kilometres.
        if (!metric) {
            distance = NumberUtils.milesToKilometers(distance);
        }
        session.setUserId(CurrentUser.getUser().getUserId());
        session.setStepCount(NumberUtils.parseLong(stepsValue.getText().toString().trim()));
        session.setDistance(distance);
        // The stored duration is in minutes, e.g. 1800 s is saved as 30.0.
        session.setDuration(durationSeconds / 60d);
        session.setCalories(calories);
        session.setSessionDate(selectedDate);
        // Notes are the session label followed by the formatted session date
        session.setNotes(getResources().getString(R.string.pedometer_session_text) + " : " + DateUtils.formatMillis(selectedDate));
        session.setDelFlag("N");
        sessionStore.insertSession(session);
        // Sensors are released and the keep-screen-on flag is cleared before the stopwatch is
        // stopped and the OK result is returned to the caller.
        finishSession();
        timerHandler.sendEmptyMessage(msgStop);
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    protected void hideKeyboard() {
        // With no focused view there is no window token, so nothing is hidden.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initSensors() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // A device missing any one of the three sensors gets a toast and is sent to the manual log
        // screen. CLEAR_TOP and request code 201 are used, so an OK result there also closes this
        // screen.
        if ((sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) == null) || (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) || (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pedometer_not_supported_text), Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setClass(this, PedometerLogSessionActivity.class);
            intent.putExtra("selected_date", selectedDate);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 201);
        }
        linearAccelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Zeroes the shared static state and, through startSensors, recreates every sample list and
     * registers all three sensors before recording begins.
     */
    private void resetCounters() {
        stepState = 0;
        startSensors();
        stepCount = 0;
        recording = true;
    }

    private void enableRecording() {
        recording = true;
    }

    private void disableRecording() {
        recording = false;
    }

    /**
     * Unregisters this listener from all of its sensors, unlike a pause, which only stops
     * recording.
     */
    final void finishSession() {
        recording = false;
        finished = true;
        turnOffLight();
        sensorManager.unregisterListener(this);
    }

    private void turnOffLight() {
        // Only acts when the light toggle is on, so calling this repeatedly is harmless.
        if (lightToggle.isChecked()) {
            lightToggle.setChecked(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void startSensors() {
        stepEntries = new ArrayList();
        stepSamples = new ArrayList();
        linearValues = new float[3];
        gyroValues = new float[3];
        magneticValues = new float[3];

        accelSamples = new ArrayList();
        gyroSamples = new ArrayList();
        magneticSamples = new ArrayList();

        // The fastest delivery rate gives the state machine enough samples to see each rise and
        // fall within a stride.
        sensorManager.registerListener(this, linearAccelSensor, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Updates previous in place and returns it, so the field keeps the same array. A null previous
     * returns the raw reading unchanged.
     */
    protected float[] smoothValues(float[] current, float[] previous) {
        if (previous != null) {
            for (int i=0; i<current.length; i++) {
                previous[i] = previous[i] + smoothing * (current[i] - previous[i]);
            }
            return previous;
        } else {
            return current;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (recording) {
            Sensor sensor = event.sensor;
            if (sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                // The values array is cloned because the framework may reuse a SensorEvent's array
                // after this callback returns.
                this.linearValues = smoothValues(event.values.clone(), linearValues);

                AccelerationSample accelSample = new AccelerationSample(System.currentTimeMillis(), linearValues[0], linearValues[1], linearValues[2]);
                // Each linear-acceleration sample adds its net acceleration to stepEntries and
                // advances the step state machine. Gyroscope and magnetic readings are only
                // stored.
                stepEntries.add(new StepEntry(accelSample.netAcceleration, 0F));

                updateStepState(accelSample.netAcceleration);
                this.accelSamples.add(accelSample);

                if (markNextSample) {
                    stepSamples.add(accelSample);
                    markNextSample = false;
                }
            } else if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                this.gyroValues = smoothValues(event.values.clone(), gyroValues);

                AccelerationSample gyroSample = new AccelerationSample(System.currentTimeMillis(), gyroValues[0], gyroValues[1], gyroValues[2]);
                this.gyroSamples.add(gyroSample);
            } else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                this.magneticValues = smoothValues(event.values.clone(), magneticValues);

                AccelerationSample magneticSample = new AccelerationSample(System.currentTimeMillis(), magneticValues[0], magneticValues[1], magneticValues[2]);
                this.magneticSamples.add(magneticSample);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A step is a rise above 1.75, a peak above 2.0, a drop below 1.0, a rebound to 1.0 or above,
     * and then a value below 1.2. For example, starting from state 0, the readings 1.8, 2.2, 0.8,
     * 1.1 and 0.9 move through states 1, 2, 3, 5 and 6. The next reading of any value then counts
     * the step and writes "1" to stepsValue.
     */
    private void updateStepState(double value) {
        if (stepState == 0) {
            if (value > peakThreshold) {
                stepState = 1;
            }
        } else if (stepState == 1) {
            if (value > peakThreshold && value < upperThreshold) {
                stepState = 1;
            } else if (value > upperThreshold) {
                stepState = 2;
            } else if (value < peakThreshold) {
                stepState = 4;
            }
        } else if (stepState == 2) {
            // Values between 1.0 and 2.0 match no branch, so the state stays at the peak.
            if (value > upperThreshold) {
                stepState = 2;
            } else if (value < lowerThreshold) {
                stepState = 3;
            }
        } else if (stepState == 3) {
            if (value < lowerThreshold) {
                stepState = 3;
            } else {
                stepState = 5;
            }
        } else if (stepState == 4) {
            // After an early fall below 1.75, a new rise above 1.75 resumes the climb. Otherwise
            // the state machine returns to idle.
            if (value > peakThreshold) {
                stepState = 1;
            } else {
                stepState = 0;
            }
        } else if (stepState == 5) {
            // Here only values of 1.0 or less move on to state 6. Values of 1.2 and above match no
            // branch and keep state 5.
            if (value > lowerThreshold && value < midThreshold) {
                stepState = 5;
            } else if (value < midThreshold) {
                stepState = 6;
            } else if (value < lowerThreshold) {
                stepState = 3;
            }
        } else if (stepState == 6) {
            try {
                // The count is shown as text. Distance and the other figures follow from that
                // view's text, not from this field.
                stepCount++;
                stepsValue.setText(Integer.toString(stepCount));
            } catch (Exception ex) {}
            if (value > peakThreshold) {
                stepState = 1;
            } else {
                stepState = 0;
            }
        }
    }

    private double computeCalories() {
        // Multiplies 0.57 by weight in pounds and divides by steps per mile to get calories per
        // step. For example, about 154.3 lb at 2252 steps per mile gives about 0.039 per step, so
        // 2252 steps give about 88. A weight of zero gives 0 calories.
        double caloriesPerStep = 0.57d * NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight()) / stepsPerMile;
        if (caloriesPerStep > 0D) {
            // The step count is read from the displayed text, and the result is kept in the field
            // for saveSession.
            calories = caloriesPerStep * NumberUtils.parseDouble(stepsValue.getText().toString().trim());
        } else {
            calories = 0D;
        }
        return calories;
    }

    public void showSaveDialog() {
        final Dialog saveDialog = new Dialog(PedometerNewSessionActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) PedometerNewSessionActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.dialog_confirm_pedometer_save, null);

        ImageView checkIcon = (ImageView) layout.findViewById(R.id.iv_dialog_confirm);
        TextViewMedium confirm = (TextViewMedium) layout.findViewById(R.id.tv_accept);
        TextViewMedium dialogStepsValue = (TextViewMedium) layout.findViewById(R.id.tv_dialog_step_count_value);
        TextViewMedium dialogDistanceValue = (TextViewMedium) layout.findViewById(R.id.tv_dialog_distance_value);
        TextViewMedium dialogCaloriesValue = (TextViewMedium) layout.findViewById(R.id.tv_dialog_calories_value);
        TextViewMedium dialogDurationValue = (TextViewMedium) layout.findViewById(R.id.tv_dialog_duration_value);
        TextViewLight dialogDistanceUnitValue = (TextViewLight) layout.findViewById(R.id.tv_dialog_distance_label);
        RippleView confirmButton = (RippleView) layout.findViewById(R.id.rv_accept_container);
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            checkIcon.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(new SaveConfirmClickListener(this, saveDialog));
        confirm.setText(confirm.getText().toString().toUpperCase());

        // The dialog shows distance in the user's unit and duration in minutes, e.g. 90 s appears
        // as "1.500".
        dialogStepsValue.setText(stepsValue.getText().toString());
        dialogDistanceValue.setText(decimalFormat.format(distance));
        double minutes = durationSeconds / 60.0d;
        dialogDurationValue.setText(decimalFormat.format(minutes));
        dialogCaloriesValue.setText(decimalFormat.format(computeCalories()));
        if (!metric) {
            dialogDistanceUnitValue.setText(getResources().getString(R.string.mi_unit_text));
        }
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sizeDialog(saveDialog, layout);
        saveDialog.setContentView(layout);
        saveDialog.show();
    }

    private void sizeDialog(Dialog alertDialog, View layout) {
        Rect displayRectangle = new Rect();
        alertDialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // For example, a visible frame 1080 px wide gives a minimum width of 864 px.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    /**
     * Receives the msgStart, msgPause, msgResume, msgStop and msgRefresh codes that drive the
     * stopwatch display.
     */
    Handler timerHandler = new StopwatchHandler(this);

    @Override
    protected void onDestroy() {
        // A session left without saving lets go of its sensors and stops the display refresh.
        sensorManager.unregisterListener(this);
        // Only pending refresh messages are removed; any other queued codes are left in place.
        timerHandler.removeMessages(msgRefresh);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 201:
                // Only the log screen's OK result (request 201) closes this screen, passing OK on
                // to its own caller.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
                break;
        }
    }

}
