/*
 * Tests of DailyCaloriesBurnedActivity, which lists one user's sessions for a chosen day, and of
 * DailyActivityUpdateActivity, which it opens to edit or delete one of them. Sessions are written
 * straight through DailyActivityDao, the day screen is opened for a date, and row clicks or
 * buttons start the next screen for result with request code 1. openEdit keeps the started intent
 * in editIntent so a test can later pass the edit screen's result back and check that the day list
 * reloads. The edit screen keeps the same rules as the add screen: no zero calories, no zero
 * duration, and no more minutes than the day has left.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitiesActivity;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityDao;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The calories burned day screen and the session edit screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class DailyCaloriesBurnedTest {

    /**
     * DateUtils.toMillis takes its month counting from zero, as the expected date texts below
     * show.
     */
    static final long DAY = DateUtils.toMillis(2026, 2, 10);
    DailyActivityDao dao;
    int userId;
    /**
     * Set by openEdit; it must be the same intent that was started so receiveResult matches the
     * day screen's request.
     */
    Intent editIntent;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setGender("f");
        user.setUnitOfMeasure("0");
        user.setWeight(61.5);
        user.setHeight(168.0);
        user.setBloodType("A +ve");
        UserDao users = new UserDao(RuntimeEnvironment.getApplication());
        users.insertUser(user);
        CurrentUser.setUser((UserProfile) users.getAllUsers().get(0));
        userId = CurrentUser.getUser().getUserId();
        dao = new DailyActivityDao(RuntimeEnvironment.getApplication());
    }

    long addSession(String name, long date, int minutes, long calories) {
        DailyActivitySession session = new DailyActivitySession();
        session.setUserId(userId);
        session.setActivityName(name);
        session.setSessionDate(date);
        session.setTimeSpent(minutes);
        session.setCaloriesBurnt(calories);
        session.setIsCustomActivity("N");
        // The returned id is later compared with the sessionId the edit screen loads.
        long id = dao.addSession(session);
        try {
            Thread.sleep(2); // the day list is newest first by LAST_CHANGE, in milliseconds
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return id;
    }

    static void idle() {
        // Runs the main looper 400 ms ahead so delayed posts from clicks and dialogs also run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    DailyCaloriesBurnedActivity openDay(long date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyCaloriesBurnedActivity.class);
        intent.putExtra("selected_date", date);
        DailyCaloriesBurnedActivity activity = Robolectric.buildActivity(DailyCaloriesBurnedActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static String rowText(DailyCaloriesBurnedActivity activity, int row, int id) {
        // Reads the screen's own caloriesList field and builds a row view from its adapter without
        // a layout pass.
        View view = activity.caloriesList.getAdapter().getView(row, null, activity.caloriesList);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    DailyActivityUpdateActivity openEdit(DailyCaloriesBurnedActivity day, int row) {
        // Calls the item click listener with a null view and the row as both position and id; the
        // screen answers by starting the edit screen with request code 1.
        day.caloriesList.performItemClick(null, row, row);
        ShadowActivity.IntentForResult started = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        editIntent = started.intent;
        DailyActivityUpdateActivity edit = Robolectric.buildActivity(DailyActivityUpdateActivity.class, editIntent).setup().get();
        idle();
        return edit;
    }

    @Test
    public void listsTheDaysSessionsAndStepsBetweenDays() {
        addSession("Running", DAY, 30, 210);
        addSession("Swimming", DateUtils.toMillis(2026, 2, 11), 45, 380);

        DailyCaloriesBurnedActivity activity = openDay(DAY);
        assertEquals("10-March-2026", activity.dateText.getText().toString());
        assertEquals(View.VISIBLE, activity.caloriesList.getVisibility());
        // Only the session dated on DAY is listed; the one on the next day is not.
        assertEquals(1, activity.caloriesList.getAdapter().getCount());
        assertEquals("Running", rowText(activity, 0, R.id.tv_name));
        assertEquals("30 min", rowText(activity, 0, R.id.tv_time));
        assertEquals("210 kcal", rowText(activity, 0, R.id.tv_calories));

        activity.findViewById(R.id.rv_next_day).performClick();
        idle();
        assertEquals("11-March-2026", activity.dateText.getText().toString());
        assertEquals("Swimming", rowText(activity, 0, R.id.tv_name));

        activity.findViewById(R.id.rv_previous_day).performClick();
        idle();
        // Two steps back from the next day land on the day before DAY, which has no sessions, so
        // the list is hidden and the instructions are shown.
        activity.findViewById(R.id.rv_previous_day).performClick();
        idle();
        assertEquals("09-March-2026", activity.dateText.getText().toString());
        assertEquals(View.GONE, activity.caloriesList.getVisibility());
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());
    }

    @Test
    public void datePickerLoadsThePickedDay() {
        addSession("Cycling", DateUtils.toMillis(2026, 0, 5), 60, 500);
        DailyCaloriesBurnedActivity activity = openDay(DAY);
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());

        activity.findViewById(R.id.rv_calendar).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepicker");
        assertNotNull(picker);
        // Selecting a day in the picker changes nothing until the done button is clicked.
        picker.onDayOfMonthSelected(2026, 0, 5);
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        idle();

        assertEquals("05-January-2026", activity.dateText.getText().toString());
        assertEquals("Cycling", rowText(activity, 0, R.id.tv_name));
    }

    @Test
    public void addOpensTheDailyActivityScreenForTheDayAndReloadsOnReturn() {
        DailyCaloriesBurnedActivity activity = openDay(DAY);
        activity.findViewById(R.id.rv_add_daily_calorie).performClick();
        idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DailyActivitiesActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(DAY, started.intent.getLongExtra("session_date", 0));
        assertEquals(1, started.requestCode);

        addSession("Walking", DAY, 20, 90);
        // A cancelled result does not reload, so the session added meanwhile stays unseen and the
        // instructions remain.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());
        // Only RESULT_OK makes the day screen reload and show the new session.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Walking", rowText(activity, 0, R.id.tv_name));
    }

    @Test
    public void editsASessionAndTheListFollows() {
        long id = addSession("Running", DAY, 30, 210);
        DailyCaloriesBurnedActivity day = openDay(DAY);
        DailyActivityUpdateActivity edit = openEdit(day, 0);
        // The edit screen loads the clicked session by its id and fills the calories and duration
        // from it.
        assertEquals((int) id, edit.sessionId);
        assertEquals("210", edit.caloriesInput.getText().toString());
        assertEquals("00 : 30", edit.durationText.getText().toString());

        edit.durationText.performClick();
        idle();
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag("timepicker"));
        // 1 hour 15 minutes is stored as 75 minutes.
        edit.onTimeSet(null, 1, 15);
        assertEquals("01 : 15", edit.durationText.getText().toString());
        edit.caloriesInput.setText("480");
        edit.notesInput.setText("hill route");
        shadowOf(edit).clickMenuItem(R.id.action_update);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        DailyActivitySession stored = dao.getSessions(userId, DAY).get(0);
        assertEquals(75, stored.getTimeSpent());
        assertEquals(480, stored.getCaloriesBurnt());
        assertEquals("hill route", stored.getNotes());

        // Passing the edit screen's result back makes the day list reload with the new calories.
        shadowOf(day).receiveResult(editIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals("480 kcal", rowText(day, 0, R.id.tv_calories));
    }

    @Test
    public void refusesZeroValuesAndMoreMinutesThanTheDayHasLeft() {
        // With 1340 and 30 minutes logged, only 70 minutes of the day are free, so the 30 minute
        // session may grow to at most 100.
        addSession("Sleeping", DAY, 1340, 600);
        idle();
        addSession("Running", DAY, 30, 210);
        DailyCaloriesBurnedActivity day = openDay(DAY);
        // Row 0 is the Running session, because the list is newest first and it was added last.
        DailyActivityUpdateActivity edit = openEdit(day, 0);

        // 1370 minutes logged leave 70: 30 may grow by at most 70.
        edit.onTimeSet(null, 1, 41);
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertFalse(edit.isFinishing());
        assertNotNull(edit.durationText.getAnimation());
        assertEquals(edit.getString(R.string.max_duration_validation_text), ShadowToast.getTextOfLatestToast());

        // Cleared so that the next check proves the zero pick sets a new animation.
        edit.durationText.clearAnimation();
        // Unlike the add screen, which resets to one hour, the edit screen keeps the previous
        // duration on a zero pick, both in the shown text and in the hidden minutes field.
        edit.onTimeSet(null, 0, 0);
        assertNotNull(edit.durationText.getAnimation());
        assertEquals("01 : 41", edit.durationText.getText().toString());
        assertEquals("101", edit.durationHiddenInput.getText().toString());

        // 100 minutes is exactly the limit, so only the zero calories now stops the update.
        edit.onTimeSet(null, 1, 40);
        edit.caloriesInput.setText("0");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertFalse(edit.isFinishing());
        assertNotNull(edit.caloriesInput.getAnimation());
        assertEquals(edit.getString(R.string.calories_zero_validation_text), ShadowToast.getTextOfLatestToast());

        edit.caloriesInput.setText("700");
        // With calories above zero the update goes through and stores the full 100 minutes.
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertTrue(edit.isFinishing());
        assertEquals(100, dao.getSessions(userId, DAY).get(0).getTimeSpent());
    }

    @Test
    public void deletesASessionAfterTheConfirmDialog() {
        addSession("Running", DAY, 30, 210);
        DailyCaloriesBurnedActivity day = openDay(DAY);
        DailyActivityUpdateActivity edit = openEdit(day, 0);

        // Remove opens a confirm dialog first; the session is deleted only after the proceed
        // button is clicked.
        shadowOf(edit).clickMenuItem(R.id.action_remove);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(edit.getString(R.string.confirm_delete_activity_text),
                ((TextView) dialog.findViewById(R.id.tv_edit)).getText().toString());
        dialog.findViewById(R.id.rv_proceed_container).performClick();
        idle();

        // After deleting, the edit screen finishes with RESULT_OK, so the day screen would reload.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertTrue(((ArrayList) dao.getSessions(userId, DAY)).isEmpty());
    }
}
