/*
 * Inserts pedometer sessions for user 1 through PedometerDao, then opens PedometerActivity or
 * PedometerUpdateSession. It checks the totals, chart, list rows, dialogs, activity results and
 * stored rows these screens produce. The screen loads its data in an AsyncTask whose background
 * work is diverted into the background list. load runs that queued work by hand and idles the main
 * looper around it, so every screen must be built and then loaded before assertions. setUp makes a
 * metric user current, and tests needing miles replace it first.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/** The pedometer screen: statistics, chart, history, the "+" chooser, and the edit screen. */
@RunWith(RobolectricTestRunner.class)
public class PedometerActivityTest {

    /**
     * Created in setUp on the Robolectric application. insert, editIntent and the assertions all
     * share it, so the screens see exactly the rows written here.
     */
    PedometerDao dao;
    /**
     * AsyncTask background work queued by the executor set in setUp; load() runs it and empties
     * the list.
     */
    final List<Runnable> background = new ArrayList<>();

    /**
     * Makes a user with id 1 current, matching the id every inserted session carries. Unit "0"
     * gives km and "1" gives miles in the tests below.
     */
    static UserProfile user(String unit) {
        UserProfile user = new UserProfile();
        user.setUserId(1);
        user.setUnitOfMeasure(unit);
        user.setHeight(170);
        user.setWeight(70);
        CurrentUser.setUser(user);
        return user;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Calories are set to steps / 10, so 4000 and 6000 steps add up to the 1000 calories shown in
     * the totals.
     */
    void insert(long steps, double km, double minutes, long date, String notes) {
        PedometerSession session = new PedometerSession();
        session.setUserId(1);
        session.setStepCount(steps);
        session.setDistance(km);
        session.setDuration(minutes);
        session.setCalories(steps / 10.0);
        session.setSessionDate(date);
        session.setNotes(notes);
        dao.insertSession(session);
    }

    @Before
    public void setUp() {
        // The load task's query waits in background until load() runs it, after the screen is up.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The metric user is the default, and user("1") later replaces it before a screen is
        // opened.
        user("0");
        dao = new PedometerDao(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Puts back the default executor so the queueing set in setUp does not reach other test
        // classes.
        ShadowPausedAsyncTask.reset();
    }

    /**
     * The first idle runs main-looper work that may queue tasks. The queued tasks then run on the
     * test thread, and the second idle delivers their posted results to the views. Clearing the
     * list keeps a later load() from rerunning the same query.
     */
    void load() {
        idle(100);
        for (Runnable task : background) {
            task.run();
        }
        background.clear();
        idle(100);
    }

    PedometerActivity open() {
        PedometerActivity activity = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        load();
        return activity;
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsTabShowsTotalsChartAndTappedColumn() {
        insert(4000, 3.0, 30, 86400000L, "a");
        insert(6000, 5.0, 50, 2 * 86400000L, "b");
        PedometerActivity activity = open();

        assertFalse(activity.isFinishing());
        // Totals add both sessions: 4000 + 6000 steps, 3 + 5 km, 30 + 50 minutes. Averages divide
        // by the two sessions. Everything but total steps prints with three decimals.
        assertEquals("10000", text(activity, R.id.tv_total_steps_value));
        assertEquals("5000.000", text(activity, R.id.tv_average_steps_value));
        assertEquals("8.000", text(activity, R.id.tv_total_distance_value));
        assertEquals("4.000", text(activity, R.id.tv_average_distance_value));
        assertEquals("80.000", text(activity, R.id.tv_total_duration_value));
        assertEquals("1000.000", text(activity, R.id.tv_total_calories_value));

        // Newest change last: column 0 is the first inserted session.
        ColumnChartView chart = (ColumnChartView) activity.findViewById(R.id.chart_view_column);
        assertEquals(2, chart.getColumnChartData().getColumns().size());
        assertEquals(4000f, chart.getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0.1f);
        // Selecting column 1, the 6000-step session, makes the screen toast a message ending with
        // that step count.
        chart.selectValue(new SelectedValue(1, 0, SelectedValue.SelectedValueType.NONE));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Steps : 6000"));
    }

    @Test
    public void imperialStatisticsAreInMiles() {
        user("1");
        // 1.60934 km is one mile, so the imperial user sees 1.000 with the unit mi.
        insert(2000, 1.60934, 20, 86400000L, null);
        PedometerActivity activity = open();
        assertEquals("1.000", text(activity, R.id.tv_total_distance_value));
        assertEquals("mi", text(activity, R.id.tv_total_distance_unit_value));
    }

    @Test
    public void noSessionsClosesTheScreen() {
        assertTrue(dao.isEmpty());
        // With no sessions, the screen finishes itself after loading. The later insert only shows
        // that isEmpty turns false on this store.
        assertTrue(open().isFinishing());
        insert(10, 0.1, 1, 0, null);
        assertFalse(dao.isEmpty());
    }

    @Test
    public void historyRowOpensTheEditScreenAndItsResultReloads() {
        insert(4000, 3.0, 30, 86400000L, "morning walk");
        PedometerActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.lv_pedometer_sessions);
        assertEquals(1, list.getAdapter().getCount());
        // Builds the row view straight from the adapter. For the metric user, distance prints in
        // km with three decimals.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("4000", ((TextView) row.findViewById(R.id.tv_step_count)).getText().toString());
        assertEquals("3.000 km", ((TextView) row.findViewById(R.id.tv_distance)).getText().toString());

        // Clicking the row starts PedometerUpdateSession for a result, passing the session's
        // fields as extras.
        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PedometerUpdateSession.class.getName(), started.getComponent().getClassName());
        assertEquals(4000L, started.getLongExtra("steps_count", 0));
        assertEquals("morning walk", started.getStringExtra("notes"));

        // A second session is stored before the result arrives. Fragment index 1 is the history
        // fragment. Its onActivityResult with request code 51 and RESULT_OK must queue a reload,
        // which shows 4000 + 6000 = 10000.
        insert(6000, 5.0, 50, 86400000L, null);
        PedometerHistoryFragment history = (PedometerHistoryFragment) activity.getSupportFragmentManager().getFragments().get(1);
        history.onActivityResult(51, Activity.RESULT_OK, null);
        load();
        assertEquals("10000", text(activity, R.id.tv_total_steps_value));
    }

    @Test
    public void addChooserOpensNewAndLogScreens() {
        insert(4000, 3.0, 30, 86400000L, null);
        PedometerActivity activity = open();
        // The + button opens a chooser whose own rv_add_session item leads to the new-session
        // screen. The 400 ms idle lets the dialog close and the launch follow.
        activity.findViewById(R.id.rv_add_session).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rv_add_session).performClick();
        idle(400);
        assertFalse(dialog.isShowing());
        assertEquals(PedometerNewSessionActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        activity.findViewById(R.id.rv_add_session).performClick();
        // A fresh chooser is opened, and its log item leads to the log-session screen after the
        // same delay.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_log_session).performClick();
        idle(400);
        assertEquals(PedometerLogSessionActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    Intent editIntent(int id) {
        // Builds the intent the edit screen expects from the first stored session of user 1. It
        // uses the same extra keys the history row sends, such as steps_count and notes.
        PedometerSession stored = (PedometerSession) dao.getSessionsByUser(1).get(0);
        return new Intent(RuntimeEnvironment.getApplication(), PedometerUpdateSession.class)
                .putExtra("session_id", stored.getSessionId())
                .putExtra("steps_count", stored.getStepCount())
                .putExtra("distance", stored.getDistance())
                .putExtra("duration", stored.getDuration())
                .putExtra("notes", stored.getNotes())
                .putExtra("selected_date", stored.getSessionDate());
    }

    @Test
    public void editKeepsNotesAndImperialDistance() {
        // 3.218680 km is two miles. For this imperial user the edit screen works in miles, and
        // saving without touching the distance must keep the stored km value.
        user("1");
        insert(4000, 3.218680, 30, 86400000L, "morning walk");
        PedometerUpdateSession edit = Robolectric.buildActivity(PedometerUpdateSession.class, editIntent(0)).setup().get();
        assertEquals("morning walk", ((EditText) edit.findViewById(R.id.et_notes)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_steps)).setText("5000");
        // 0.57 * 70 kg in lb / 2252 steps per mile * 5000 steps
        assertEquals("195.303", ((TextView) edit.findViewById(R.id.tv_calories_value)).getText().toString());
        // Typing the steps recomputes calories at once: 70 kg ≈ 154.32 lb, × 0.57 ≈ 87.96, / 2252
        // × 5000 ≈ 195.303. The update item then saves the row and sets RESULT_OK.
        shadowOf(edit).clickMenuItem(R.id.action_update);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        PedometerSession stored = (PedometerSession) dao.getSessionsByUser(1).get(0);
        assertEquals(5000, stored.getStepCount());
        assertEquals(3.21868, stored.getDistance(), 0.001);
        assertEquals("morning walk", stored.getNotes());
    }

    @Test
    public void editRefusesEmptyAndZeroFields() {
        insert(4000, 3.0, 30, 86400000L, null);
        ActivityController<PedometerUpdateSession> controller = Robolectric.buildActivity(PedometerUpdateSession.class, editIntent(0)).setup();
        PedometerUpdateSession edit = controller.get();
        // Each pair is a field id and a case: 0 means empty text and 1 means the text "0". Every
        // case must shake that field and leave the screen open.
        int[][] cases = {{R.id.et_distance, 0}, {R.id.et_distance, 1}, {R.id.et_steps, 0}, {R.id.et_steps, 1}, {R.id.et_duration, 0}, {R.id.et_duration, 1}};
        for (int[] c : cases) {
            EditText field = (EditText) edit.findViewById(c[0]);
            String before = field.getText().toString();
            field.setText(c[1] == 0 ? "" : "0");
            // Clearing the animation first makes the not-null check prove that this click marked
            // the field, not an earlier one.
            field.clearAnimation();
            shadowOf(edit).clickMenuItem(R.id.action_update);
            assertNotNull(field.getAnimation());
            assertFalse(edit.isFinishing());
            // The original text is restored so each case has exactly one bad field.
            field.setText(before);
        }
        ((EditText) edit.findViewById(R.id.et_distance)).setText("120");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertEquals("That distance is too high for the steps taken", ShadowToast.getTextOfLatestToast());
        assertEquals(4000, ((PedometerSession) dao.getSessionsByUser(1).get(0)).getStepCount());
    }

    @Test
    public void deleteAfterConfirm() {
        insert(4000, 3.0, 30, 86400000L, null);
        PedometerUpdateSession edit = Robolectric.buildActivity(PedometerUpdateSession.class, editIntent(0)).setup().get();
        // Remove only asks for confirmation, and the row stays until the dialog's proceed item is
        // clicked. After the 400 ms idle the row is gone, the result is RESULT_OK and the screen
        // is finishing.
        shadowOf(edit).clickMenuItem(R.id.action_remove);
        assertEquals(1, dao.getSessionsByUser(1).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_proceed_container).performClick();
        idle(400);
        assertEquals(new ArrayList<>(), dao.getSessionsByUser(1));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }
}
