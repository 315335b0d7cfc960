/*
 * Exercises the manual session-logging screen under Robolectric. Each test opens it with a fixed
 * selected_date, fills its fields or calls its picker callbacks directly, and taps the save menu
 * item. It then checks either the single session PedometerDao stored for user 1 or the toast and
 * animation the screen showed. setUp calls the shared user helper before building a fresh dao. One
 * test calls user("1") again before open, so the screen is built with that setting.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import static com.belrevia.healthandfitnesspro.pedometer.PedometerActivityTest.idle;
import static com.belrevia.healthandfitnesspro.pedometer.PedometerActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging a session by hand. */
@RunWith(RobolectricTestRunner.class)
public class PedometerLogSessionTest {

    PedometerDao dao;

    @Before
    public void setUp() {
        user("0");
        dao = new PedometerDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the screen through the full setup lifecycle. The selected_date extra is a fixed
     * instant; the first test's stored date comes from onDateSet, not from this extra.
     */
    PedometerLogSessionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PedometerLogSessionActivity.class).putExtra("selected_date", 1700000000000L);
        return Robolectric.buildActivity(PedometerLogSessionActivity.class, intent).setup().get();
    }

    /**
     * Replaces the text in one call and assumes the id belongs to an EditText; any other view type
     * throws ClassCastException.
     */
    void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void logsStepsWithPickedDateAndDuration() {
        PedometerLogSessionActivity activity = open();
        // The two clicks only show the pickers. The test then calls onDateSet and onTimeSet itself
        // instead of driving the dialogs.
        activity.findViewById(R.id.et_calendar).performClick();
        activity.findViewById(R.id.et_duration).performClick();
        // Runs the pending fragment transactions so that both tags can be found.
        idle(100);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("datepicker"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("timepicker"));
        // The month is zero-based, as in DatePickerDialog, so 0 is January. The stored date must
        // equal DateUtils.toMillis called with the same three values.
        activity.onDateSet(activity.datePicker, 2024, 0, 15);
        // Hour 0 and minute 45 give 45 minutes, shown with two-digit fields around a spaced colon.
        activity.onTimeSet(null, 0, 45);
        assertEquals("00 : 45", ((TextView) activity.findViewById(R.id.et_duration)).getText().toString());
        type(activity, R.id.et_steps, "3000");
        type(activity, R.id.et_notes, "park");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PedometerSession stored = (PedometerSession) dao.getSessionsByUser(1).get(0);
        assertEquals(3000, stored.getStepCount());
        // Only steps were typed, so distance is derived: 3000 / 2252 miles × 1.60934 ≈ 2.1439,
        // stored in kilometres.
        assertEquals(3000 / 2252.0 * 1.60934, stored.getDistance(), 0.0001);
        assertEquals(45, stored.getDuration(), 0.001);
        // The expected calories are linear in steps: 0.57 × 70 × 2.20462 ≈ 87.96, divided by 2252
        // and times 3000, is about 117.2.
        assertEquals(0.57 * 70 * 2.20462 / 2252 * 3000, stored.getCalories(), 0.001);
        assertEquals((long) DateUtils.toMillis(2024, 0, 15), stored.getSessionDate());
        assertEquals("park", stored.getNotes());
    }

    @Test
    public void distanceInMilesGivesStepsAndKilometres() {
        user("1");
        PedometerLogSessionActivity activity = open();
        TextView unit = (TextView) activity.findViewById(R.id.tv_distance_unit_value);
        assertEquals("mi", unit.getText().toString());
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_distance);
        // Position 0 labels the distance km and position 1 labels it mi; idle lets the selection
        // callback run before the label is read.
        spinner.setSelection(0);
        idle(100);
        assertEquals("km", unit.getText().toString());
        spinner.setSelection(1);
        idle(100);
        assertEquals("mi", unit.getText().toString());

        // Derivation in the other direction: 2 miles with no steps gives 2 × 2252 = 4504 steps and
        // stores 2 × 1.60934 = 3.21868 km.
        type(activity, R.id.et_distance, "2");
        // One hour and zero minutes must be stored as 60 minutes.
        activity.onTimeSet(null, 1, 0);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        PedometerSession stored = (PedometerSession) dao.getSessionsByUser(1).get(0);
        assertEquals(4504, stored.getStepCount());
        assertEquals(3.21868, stored.getDistance(), 0.0001);
        assertEquals(60, stored.getDuration(), 0.001);
    }

    @Test
    public void emptyOrZeroFieldsAreRefusedAndMarked() {
        PedometerLogSessionActivity activity = open();
        // Each row holds the steps text, the distance text, durationMinutes, the expected toast,
        // and the id of the view that must be animated. Each row is refused with its own message.
        String[][] cases = {
                {"", "", "1", "Steps cannot be empty or zero", "" + R.id.et_steps},
                {"0", "", "1", "Steps cannot be empty or zero", "" + R.id.et_steps},
                {"", "0", "1", "Distance cannot be empty or zero", "" + R.id.et_distance},
                {"", "120", "1", "That distance is too high for the steps taken", "" + R.id.et_distance},
                {"100", "", "0", "Please set a duration", "" + R.id.et_duration}};
        for (String[] c : cases) {
            type(activity, R.id.et_steps, c[0]);
            type(activity, R.id.et_distance, c[1]);
            // Sets the duration field directly, so the last row can test a zero duration without
            // the picker.
            activity.durationMinutes = Integer.parseInt(c[2]);
            // Clears any animation left by the previous row, so the assertNotNull below proves
            // that this save started one.
            activity.findViewById(Integer.parseInt(c[4])).clearAnimation();
            shadowOf(activity).clickMenuItem(R.id.action_save);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertNotNull(activity.findViewById(Integer.parseInt(c[4])).getAnimation());
        }
        // A zero duration from the picker is refused too.
        activity.onTimeSet(null, 0, 0);
        assertEquals(0, activity.durationMinutes);
        // After every refused save, the screen stays open and nothing reaches the dao.
        assertFalse(activity.isFinishing());
        assertTrue(dao.isEmpty());
    }
}
