/*
 * Drives the live step-counting screen. addSensors registers shadow linear-acceleration, gyroscope
 * and magnetic-field sensors, and the play/pause view starts and pauses counting. walk feeds a
 * synthetic vertical wave straight into onSensorChanged, and saving passes through a confirmation
 * dialog into PedometerDao. The tests depend on state the activity keeps between calls: the
 * started flag, the registered sensor listeners, and a stopwatch measured in real time. Without
 * addSensors the screen hands the user to the manual log screen instead, which the last test
 * checks.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import static com.belrevia.healthandfitnesspro.pedometer.PedometerActivityTest.idle;
import static com.belrevia.healthandfitnesspro.pedometer.PedometerActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belrevia.healthandfitnesspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** A live session: sensors, step detector, stopwatch, save, toggles, and the no-sensor path. */
@RunWith(RobolectricTestRunner.class)
public class PedometerNewSessionTest {

    /**
     * Passed as selected_date. It comes back unchanged as the stored session date, because this
     * screen picks no date of its own.
     */
    static final long DAY = 1700000000000L;
    /**
     * Kept so that walk can address its events to this sensor and the listener checks can name it.
     */
    Sensor accel;
    PedometerDao dao;

    @Before
    public void setUp() {
        user("0");
        dao = new PedometerDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Must run before the activity is built. The no-sensor test skips it, and that screen hands
     * off during setup.
     */
    void addSensors() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        accel = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        sensors.addSensor(accel);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /**
     * Returns the controller so a test can drive pause, stop and destroy; open is for tests that
     * only need the activity.
     */
    ActivityController<PedometerNewSessionActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PedometerNewSessionActivity.class).putExtra("selected_date", DAY);
        return Robolectric.buildActivity(PedometerNewSessionActivity.class, intent).setup();
    }

    PedometerNewSessionActivity open() {
        return start().get();
    }

    /** A vertical sine at 200 Hz: cycles full oscillations of the given amplitude (m/s²). */
    static void walk(PedometerNewSessionActivity activity, Sensor sensor, double amplitude, int cycles) {
        // Each 100 samples make one full sine period, so cycles × 100 samples give exactly
        // `cycles` oscillations. The tests expect one step counted per oscillation, for example 20
        // cycles become "20". Timestamps are just the sample index.
        for (int i = 0; i < cycles * 100; i++) {
            // Only z carries motion; x and y stay zero.
            float z = (float) (amplitude * Math.sin(2 * Math.PI * i / 100));
            activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0f, 0f, z}).setTimestamp(i).build());
        }
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stopwatch runs on wall-clock time, so the session sleeps for real. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns an interrupt into a failure, so the test never goes on after a shorter wait
            // than it meant.
            throw new AssertionError(e);
        }
        // Runs the stopwatch updates that came due during the real sleep.
        idle(1000);
    }

    @Test
    public void liveSessionCountsStepsKeepsTimeOverPauseAndSaves() {
        addSensors();
        PedometerNewSessionActivity activity = open();
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The first click starts the session, which must register the activity as listener on the
        // acceleration sensor.
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        assertTrue(shadowOf(manager).hasListener(activity, accel));
        // Runs pending main-looper tasks without advancing the looper clock.
        idle(0);
        walk(activity, accel, 3.0, 20);
        assertEquals("20", text(activity, R.id.tv_steps_value));
        // 20 / 2252 ≈ 0.00888 miles × 1.60934 ≈ 0.0143 km, shown with three decimals as "0.014".
        assertEquals("0.014", text(activity, R.id.tv_distance_value));
        sleep(1500);

        // Pause, then resume: the clock goes on from where it stopped, and the pause is left out.
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        // While paused, 6 s of time and 5 more cycles must not count, so the steps stay at "20".
        sleep(6000);
        walk(activity, accel, 3.0, 5);
        assertEquals("20", text(activity, R.id.tv_steps_value));
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        sleep(1500);
        // The third field after splitting on ':' is seconds. About 1.5 + 1.5 s of running time
        // plus overhead gives at least 3 s. Counting the 6 s pause would give at least 9 s, which
        // is why the window ends at 8.
        String[] clock = text(activity, R.id.tv_pedometer_duration_value).split(":");
        int seconds = Integer.parseInt(clock[2]);
        assertTrue(clock[2], seconds >= 3 && seconds <= 8);
        // 10 cycles after resuming bring the total to 30.
        walk(activity, accel, 3.0, 10);

        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The dialog shows the step count before the user confirms. Tapping rv_accept_container
        // saves, and idle(400) lets the posted work finish.
        assertEquals("30", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_step_count_value)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_accept_container).performClick();
        idle(400);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After saving, the activity must hold no sensor listener at all.
        assertFalse(shadowOf(manager).hasListener(activity));
        PedometerSession stored = (PedometerSession) dao.getSessionsByUser(1).get(0);
        assertEquals(30, stored.getStepCount());
        assertEquals(30 / 2252.0 * 1.60934, stored.getDistance(), 0.0001);
        // Duration is stored in minutes, so 3 to 8 seconds becomes 0.05 to about 0.133.
        assertTrue(stored.getDuration() >= 3 / 60.0 && stored.getDuration() <= 8 / 60.0);
        assertEquals(0.57 * 70 * 2.20462 / 2252 * 30, stored.getCalories(), 0.001);
        assertEquals(DAY, stored.getSessionDate());
    }

    @Test
    public void detectorNeedsBigSwings() {
        addSensors();
        ActivityController<PedometerNewSessionActivity> controller = start();
        PedometerNewSessionActivity activity = controller.get();
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        // Amplitude 1.5 over 20 cycles must count nothing, while 2.5 counts one step per cycle.
        // The detector's threshold therefore lies between those peaks.
        walk(activity, accel, 1.5, 20);
        assertEquals("0", text(activity, R.id.tv_steps_value));
        walk(activity, accel, 2.5, 12);
        assertEquals("12", text(activity, R.id.tv_steps_value));

        // Closed without saving, the screen lets go of the sensors.
        controller.pause().stop().destroy();
        assertFalse(shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).hasListener(activity));
    }

    @Test
    public void imperialSessionShowsMilesAndStoresKilometres() {
        user("1");
        addSensors();
        PedometerNewSessionActivity activity = open();
        assertEquals("mi", text(activity, R.id.tv_distance_unit_value));
        assertEquals("mph", text(activity, R.id.tv_speed_unit_value));
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        // 45 cycles give 45 steps. 45 / 2252 ≈ 0.01998 miles, shown as "0.020" in miles, while the
        // dao stores kilometres.
        walk(activity, accel, 3.0, 45);
        // 45 steps at 2252 steps per mile
        assertEquals("0.020", text(activity, R.id.tv_distance_value));
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_accept_container).performClick();
        idle(400);
        assertEquals(45 / 2252.0 * 1.60934, ((PedometerSession) dao.getSessionsByUser(1).get(0)).getDistance(), 0.0001);
    }

    @Test
    public void saveIsRefusedBeforeStartAndWithoutSteps() {
        addSensors();
        PedometerNewSessionActivity activity = open();
        // Before play is pressed, save is refused with a toast and the play/pause view animated.
        // After starting with zero steps, the steps value is animated instead, and no dialog is
        // opened either time.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("Start the session first", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.rv_pedometer_play_pause).getAnimation());
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("No steps yet: start walking before you save", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.tv_steps_value).getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dao.isEmpty());
    }

    @Test
    public void lightAndLockToggles() {
        addSensors();
        PedometerNewSessionActivity activity = open();
        ((ToggleButton) activity.findViewById(R.id.toggle_light)).performClick();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ((ToggleButton) activity.findViewById(R.id.toggle_lock)).performClick();
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        assertFalse(activity.started);
        assertEquals("Controls are locked", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((ToggleButton) activity.findViewById(R.id.toggle_lock)).performClick();
        activity.findViewById(R.id.rv_pedometer_play_pause).performClick();
        assertTrue(activity.started);
        ((ToggleButton) activity.findViewById(R.id.toggle_light)).performClick();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void phoneWithoutSensorsIsSentToTheLogScreen() {
        // With no sensors registered, setup immediately starts the log screen for result with
        // request code 201, without FLAG_ACTIVITY_NEW_TASK, passing the same selected_date. When
        // that screen returns RESULT_OK, this one finishes with RESULT_OK too.
        PedometerNewSessionActivity activity = open();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PedometerLogSessionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(201, started.requestCode);
        assertEquals(0, started.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(DAY, started.intent.getLongExtra("selected_date", 0));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
