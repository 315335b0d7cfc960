/*
 * Tests the weight tracker screen on Robolectric. It stores entries through WeightTrackerDao,
 * opens WeightTrackerActivity, drains the main looper, and then reads the statistics views, the
 * line chart and the history list from the activity's fragments. setUp makes the load task's
 * executor synchronous, so idle only has to deliver the results it posts. The profile weight
 * appears everywhere: it is added last to the statistics list, plotted first on the chart and
 * listed last in the history. The static helpers are also used by WeightEntryFormsTest.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The tracker screen: loading, the statistics tab with its chart, the history tab, and the reload
 * after an edit or an add. Worked examples: stored 70, 72, 71 kg plus the
 * profile weight 75 kg, height 175 cm, male.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightTrackerActivityTest {

    /**
     * Three consecutive local midnights in January (GregorianCalendar counts months from 0), so
     * entries on DAY_1 to DAY_3 sort from oldest to newest.
     */
    static final long DAY_1 = new GregorianCalendar(2024, 0, 10).getTimeInMillis();
    static final long DAY_2 = new GregorianCalendar(2024, 0, 11).getTimeInMillis();
    static final long DAY_3 = new GregorianCalendar(2024, 0, 12).getTimeInMillis();

    WeightTrackerDao dao;
    UserProfile user;

    @Before
    public void setUp() {
        // The load task runs at once; its onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts from this metric profile, and all entries are tied to its stored user
        // id.
        user = insertUser("0");
        dao = new WeightTrackerDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one profile with fixed values (75 kg, 175 cm, gender "m") and reads it back to get
     * its generated user id before making it the current user. getAllUsers().get(0) assumes this
     * is the only user stored.
     */
    static UserProfile insertUser(String unitOfMeasure) {
        UserDao userDao = new UserDao(RuntimeEnvironment.getApplication());
        UserProfile profile = new UserProfile();
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        profile.setEmail("ann@example.org");
        profile.setGender("m");
        profile.setUnitOfMeasure(unitOfMeasure);
        profile.setWeight(75);
        profile.setHeight(175);
        profile.setBloodType("A +ve");
        userDao.insertUser(profile);
        UserProfile stored = (UserProfile) userDao.getAllUsers().get(0);
        CurrentUser.setUser(stored);
        return stored;
    }

    /**
     * Notes are "n" followed by the double, so 72 becomes "n72.0", which the edit test expects in
     * the intent.
     */
    long addEntry(double kg, long date) {
        WeightEntry entry = new WeightEntry();
        entry.setUserId(user.getUserId());
        entry.setDate(date);
        entry.setCurrentWeight(kg);
        entry.setNotes("n" + kg);
        return dao.insertEntry(entry);
    }

    static WeightTrackerActivity openTracker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTrackerActivity.class);
        // The tracker forwards this date to the add form, as the add-button test checks.
        intent.putExtra("selected_date", DAY_3);
        WeightTrackerActivity activity = Robolectric.buildActivity(WeightTrackerActivity.class, intent)
                .setup().get();
        // Loading has finished after the idle, so callers can read the views straight away.
        idle();
        return activity;
    }

    static void idle() {
        // Runs three passes because work done in one pass, such as the load task's onPostExecute,
        // can post more work for the fragments, and the next pass runs it.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment of the given class; if none is attached it fails the
     * test instead of returning null.
     */
    static Fragment fragment(WeightTrackerActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The edit test expects the DAY_2 row, the second insert, to carry session id 2.
     */
    void addThreeEntries() {
        addEntry(70, DAY_1);
        addEntry(72, DAY_2);
        addEntry(71, DAY_3);
    }

    @Test
    public void statisticsTabShowsCurrentMinMaxAverageIdealWeightAndBmi() {
        addThreeEntries();
        WeightTrackerActivity activity = openTracker();

        // The pager holds exactly two pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.weight_vp_tracker)).getAdapter().getCount());
        // Current is the newest entry (71 on DAY_3); the minimum 70 comes from the rows and the
        // maximum 75 from the profile weight.
        assertEquals("71.00", text(activity, R.id.tv_current_weight_value));
        assertEquals("70.00", text(activity, R.id.tv_minimum_weight_value));
        assertEquals("75.00", text(activity, R.id.tv_maximum_weight_value));
        // The average covers all four values: (70 + 72 + 71 + 75) / 4 = 72.00.
        assertEquals("72.00", text(activity, R.id.tv_average_weight_value));
        // 175 cm is about 68.9 in, and 50 + 2.3 × 8.9 gives the expected 70.46 kg.
        assertEquals("70.46", text(activity, R.id.tv_ibw_value));
        // BMI uses the current weight: 71 / 1.75² = 23.18.
        assertEquals("23.18", text(activity, R.id.tv_current_bmi_value));
        assertEquals("kg", text(activity, R.id.tv_current_weight_unit_value));
        // The profile weight is appended to the activity's own list, after the stored rows.
        assertEquals(4, activity.getWeightEntries().size());
    }

    @Test
    public void imperialUserSeesPoundsButIdealWeightStaysInKilograms() {
        // These setters change only the profile object; nothing is written back through UserDao.
        user.setUnitOfMeasure("1");
        user.setGender("f");
        user.setHeight(165);
        addThreeEntries();
        WeightTrackerActivity activity = openTracker();

        // Each kilogram value times 2.20462: 71 → 156.53, 70 → 154.32, 75 → 165.35, 72 → 158.73.
        assertEquals("156.53", text(activity, R.id.tv_current_weight_value));
        assertEquals("154.32", text(activity, R.id.tv_minimum_weight_value));
        assertEquals("165.35", text(activity, R.id.tv_maximum_weight_value));
        assertEquals("158.73", text(activity, R.id.tv_average_weight_value));
        assertEquals("lbs", text(activity, R.id.tv_average_weight_unit_value));
        // 165 cm is about 64.96 in, and 45.5 + 2.3 × 4.96 gives 56.91, still shown in kg.
        assertEquals("56.91", text(activity, R.id.tv_ibw_value));
        assertEquals("kg", text(activity, R.id.tv_ibw_unit_value));
    }

    @Test
    public void withNoEntriesTheProfileWeightFillsEveryStatistic() {
        WeightTrackerActivity activity = openTracker();

        // With no rows, the list holds only the profile's 75 kg, so current, minimum and average
        // match, and BMI is 75 / 1.75² = 24.49.
        assertEquals("75.00", text(activity, R.id.tv_current_weight_value));
        assertEquals("75.00", text(activity, R.id.tv_minimum_weight_value));
        assertEquals("75.00", text(activity, R.id.tv_average_weight_value));
        assertEquals("24.49", text(activity, R.id.tv_current_bmi_value));
    }

    @Test
    public void chartPlotsInitialWeightFirstAndToastsTheTappedPoint() {
        addThreeEntries();
        WeightTrackerActivity activity = openTracker();
        LineChartView chart = (LineChartView) fragment(activity, WeightLineChartFragment.class)
                .getView().findViewById(R.id.chart_view_line);

        java.util.List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        // There are four points: the initial 75 kg at index 0, then 70, 72 and 71 in date order.
        assertEquals(4, points.size());
        assertEquals(75f, points.get(0).getY(), 0.001);
        assertEquals(70f, points.get(1).getY(), 0.001);
        assertEquals(71f, points.get(3).getY(), 0.001);
        Viewport v = chart.getMaximumViewport();
        // The expected bounds sit 5 kg outside the lowest (70) and highest (75) plotted values,
        // and the x range runs from 0 to the point count.
        assertEquals(65f, v.bottom, 0.001);
        assertEquals(80f, v.top, 0.001);
        assertEquals(0f, v.left, 0.001);
        assertEquals(4f, v.right, 0.001);

        // Index 2 is the DAY_2 point, whose toast holds its formatted date and weight; index 0
        // gives the fixed "Initial weight" text with no date.
        chart.getOnValueTouchListener().onValueSelected(0, 2, points.get(2));
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.contains("11-January-2024"));
        assertTrue(toast, toast.endsWith("Weight : 72.00 kg"));
        chart.getOnValueTouchListener().onValueSelected(0, 0, points.get(0));
        assertEquals("Initial weight", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void chartWithMoreThanElevenEntriesStillStartsAtTheInitialWeight() {
        for (int day = 0; day < 12; day++) {
            // Twelve daily entries of 60 to 71 kg, starting on DAY_1.
            addEntry(60 + day, DAY_1 + day * 86400000L);
        }
        LineChartView chart = (LineChartView) fragment(openTracker(), WeightLineChartFragment.class)
                .getView().findViewById(R.id.chart_view_line);
        java.util.List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        // The plot is capped at 11 points, but index 0 is still the initial 75 kg and index 1 is
        // the oldest entry, 60 kg.
        assertEquals(11, points.size());
        assertEquals(75f, points.get(0).getY(), 0.001);
        assertEquals(60f, points.get(1).getY(), 0.001);
    }

    @Test
    public void chartComesBackWhenTheSystemRestoresTheScreenInANewProcess() {
        addThreeEntries();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTrackerActivity.class);
        // Unlike openTracker, this intent carries no selected_date extra.
        ActivityController<WeightTrackerActivity> controller = Robolectric.buildActivity(WeightTrackerActivity.class, intent).setup();
        idle();
        Bundle state = new Bundle();
        // The saved bundle is the only thing the restored activity receives from the first one.
        controller.saveInstanceState(state).pause().stop().destroy();
        // A new process starts with the static list unset.
        WeightStatisticsFragment.entries = null;

        // setup(state) recreates the activity and its fragments from the bundle, so the chart has
        // to rebuild its data without the cleared static list.
        WeightTrackerActivity restored = Robolectric.buildActivity(WeightTrackerActivity.class, intent).setup(state).get();
        idle();
        LineChartView chart = (LineChartView) fragment(restored, WeightLineChartFragment.class)
                .getView().findViewById(R.id.chart_view_line);
        assertEquals(75f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001);
    }

    static ListView historyList(WeightTrackerActivity activity) {
        return (ListView) fragment(activity, WeightHistoryFragment.class).getView()
                .findViewById(R.id.lv_weight_tracker_sessions);
    }

    static String rowText(ListView list, int position, int id) {
        // Builds the row fresh through the adapter, so the check does not depend on which rows the
        // ListView has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id))
                .getText().toString();
    }

    @Test
    public void historyListsNewestFirstAndTheInitialWeightLastInPounds() {
        user.setUnitOfMeasure("1");
        addThreeEntries();
        ListView list = historyList(openTracker());

        assertEquals(4, list.getAdapter().getCount());
        // The list is newest first, so row 0 is DAY_3; row 2 is DAY_1's 70 kg, shown as 70 ×
        // 2.20462 to three decimals.
        assertEquals("12-January-2024", rowText(list, 0, R.id.tv_date));
        assertEquals("154.323", rowText(list, 2, R.id.tv_weight_value));
        assertEquals("lbs", rowText(list, 2, R.id.tv_weight_unit_value));
        assertEquals("Initial weight", rowText(list, 3, R.id.tv_date));
    }

    @Test
    public void historyRowOpensTheEditorAndItsResultReloadsTheTracker() {
        addThreeEntries();
        WeightTrackerActivity activity = openTracker();
        ListView list = historyList(activity);

        // Position 3 is the initial-weight row; tapping it shows a toast and starts no editor.
        list.performItemClick(null, 3, 3);
        assertEquals("Initial weight", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Position 1 is the DAY_2 entry, so its id, weight, notes and date travel in the intent.
        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightTrackerUpdateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("session_id", 0));
        assertEquals(72.0, edit.getDoubleExtra("current_weight", 0), 0.001);
        assertEquals("n72.0", edit.getStringExtra("notes"));
        assertEquals(DAY_2, edit.getLongExtra("selected_date", 0));

        // Deleting the DAY_3 row before delivering the result makes the reload visible: current
        // becomes 72.00 and the list drops to two entries plus the initial row.
        dao.deleteEntry(3);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("72.00", text(activity, R.id.tv_current_weight_value));
        assertEquals(3, historyList(activity).getAdapter().getCount());
    }

    @Test
    public void addButtonOpensTheFormForTheDayAndItsResultReloads() {
        addThreeEntries();
        WeightTrackerActivity activity = openTracker();

        activity.findViewById(R.id.weight_rv_add_entry).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightTrackerAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(DAY_3, add.getLongExtra("selected_date", 0));

        // Dating this entry one millisecond after DAY_3 makes it the newest, so it becomes
        // current; at 68 kg it is also the new minimum.
        addEntry(68, DAY_3 + 1);
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("68.00", text(activity, R.id.tv_current_weight_value));
        assertEquals("68.00", text(activity, R.id.tv_minimum_weight_value));
        // The chart fragment is still attached after the reload.
        assertNotNull(fragment(activity, WeightLineChartFragment.class));
    }
}
