/*
 * Tests of the built-in activity list tab of DailyActivitiesActivity and of
 * DailyActivityAddActivity, which logs a session with a calorie total from calories per hour and
 * the picked duration. The static helpers (DAY, insertUser, idle, openHost, rowText) are shared
 * with CustomActivityTest, and each one leaves the screen loaded and the looper idle before any
 * assertion. Calorie numbers depend on the user's weight, read from CurrentUser, which insertUser
 * sets. Duration rules are tested by filling the day through the DAO first, then opening the add
 * screen directly with openListed.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The activity list (tab 0), logging a listed activity, and the duration rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityAddTest {

    /**
     * A fixed instant in milliseconds, used both as the host's session_date and as the key for DAO
     * queries, so the saved sessions and the lookups agree.
     */
    static final long DAY = 1700000000000L;
    int userId;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        userId = insertUser(75.0);
    }

    /**
     * Inserts a user and reads it back to get its generated id. get(0) is the inserted user only
     * while the database holds no other user, as in a fresh test.
     */
    static int insertUser(double weight) {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setBloodType("A +ve");
        user.setGender("f");
        user.setUnitOfMeasure("0");
        user.setWeight(weight);
        dao.insertUser(user);
        UserProfile stored = (UserProfile) dao.getAllUsers().get(0);
        // Screens take the current user from CurrentUser, not from the database, so it must be set
        // before any screen is built.
        CurrentUser.setUser(stored);
        return stored.getUserId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host reads the day from the session_date extra; the trailing idle lets the list loads
     * posted during setup finish.
     */
    static DailyActivitiesActivity openHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivitiesActivity.class);
        intent.putExtra("session_date", DAY);
        DailyActivitiesActivity host = Robolectric.buildActivity(DailyActivitiesActivity.class, intent).setup().get();
        idle();
        return host;
    }

    /**
     * Builds a new row view straight from the adapter with no view to reuse, so no layout pass or
     * scrolling is needed to read a row's text.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Opens the add screen as a tap on the list would, with a non-custom activity and calories per
     * hour passed as a String; the day goes under a different key than the host's.
     */
    DailyActivityAddActivity openListed(String caloriesPerHour) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivityAddActivity.class);
        intent.putExtra("is_custom_activity", false);
        intent.putExtra("activity_name", "Rowing");
        intent.putExtra("activity_id", 3);
        intent.putExtra("calories_per_hour", caloriesPerHour);
        intent.putExtra("session_date_selected", DAY);
        return Robolectric.buildActivity(DailyActivityAddActivity.class, intent).setup().get();
    }

    /**
     * Fills part of the day through the DAO with no calories, so that only the minutes limit is in
     * play.
     */
    void logSession(int minutes) {
        DailyActivitySession session = new DailyActivitySession();
        session.setUserId(userId);
        session.setActivityName("Walking");
        session.setSessionDate(DAY);
        session.setTimeSpent(minutes);
        session.setIsCustomActivity("N");
        new DailyActivityDao(RuntimeEnvironment.getApplication()).addSession(session);
    }

    int sessionCount() {
        return new DailyActivityDao(RuntimeEnvironment.getApplication()).getSessions(userId, DAY).size();
    }

    @Test
    public void hostShowsTwoTabsAndTheBackArrowCloses() {
        DailyActivitiesActivity host = openHost();
        ViewPager pager = host.findViewById(R.id.vp_daily_activity);
        // Tab 0 holds the built-in list and tab 1 the custom list; both lists are present as soon
        // as the host opens.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(host.findViewById(R.id.lv_load_result));
        assertNotNull(host.findViewById(R.id.lv_custom_activity));

        shadowOf(host).clickMenuItem(android.R.id.home);
        assertTrue(host.isFinishing());
    }

    @Test
    public void listShowsCaloriesPerHourForTheUsersWeight() {
        ListView list = openHost().findViewById(R.id.lv_load_result);
        assertTrue(list.getAdapter().getCount() >= 12);
        // 75 kg falls in the third column (above 70.3068 kg, up to 81.6466 kg).
        assertEquals("Walking, moderate pace", rowText(list, 0, R.id.tv_activity_name));
        assertEquals("286 kcal", rowText(list, 0, R.id.tv_activity_calorie));
    }

    @Test
    public void weightBracketsPickTheirColumn() {
        // A weight exactly on a boundary stays in the lower column: 70.3068 kg gives 246 kcal, not
        // the 286 of the next column. Any weight above 81.6466 kg uses the last column, so 81.7 kg
        // and 120 kg both give 326 kcal.
        double[] weights = {58.967, 70.3068, 81.7, 120.0};
        String[] walking = {"207 kcal", "246 kcal", "326 kcal", "326 kcal"};
        for (int i = 0; i < weights.length; i++) {
            // Changes only the in-memory CurrentUser; each openHost() then rebuilds the list from
            // that weight.
            CurrentUser.getUser().setWeight(weights[i]);
            ListView list = openHost().findViewById(R.id.lv_load_result);
            assertEquals("weight " + weights[i], walking[i], rowText(list, 0, R.id.tv_activity_calorie));
        }
    }

    @Test
    public void pickSetDurationAndSaveLogsTheSessionAndClosesTheHost() {
        DailyActivitiesActivity host = openHost();
        ListView list = host.findViewById(R.id.lv_load_result);
        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DailyActivityAddActivity.class.getName(), started.intent.getComponent().getClassName());
        // The list tab passes its day on under the session_date_selected key.
        assertEquals(DAY, started.intent.getLongExtra("session_date_selected", 0));

        DailyActivityAddActivity add = Robolectric.buildActivity(DailyActivityAddActivity.class, started.intent).setup().get();
        TextView calories = add.findViewById(R.id.tv_calories_burned_value);
        assertEquals("286 kcal", calories.getText().toString());

        add.findViewById(R.id.et_duration).performClick();
        idle();
        assertNotNull(add.getSupportFragmentManager().findFragmentByTag("timepicker"));
        // 1 hour 31 minutes is 91 minutes: 286 kcal per hour times 91 over 60 gives 433.77, shown
        // and saved rounded to 434.
        add.onTimeSet(null, 1, 31);
        assertEquals("01 : 31", ((EditText) add.findViewById(R.id.et_duration)).getText().toString());
        assertEquals("434 kcal", calories.getText().toString());   // 433.77

        shadowOf(add).clickMenuItem(R.id.action_save);
        ArrayList<DailyActivitySession> rows = new DailyActivityDao(add).getSessions(userId, DAY);
        assertEquals(1, rows.size());
        assertEquals("Walking, moderate pace", rows.get(0).getActivityName());
        assertEquals(91, rows.get(0).getTimeSpent());
        assertEquals(434, rows.get(0).getCaloriesBurnt());
        assertEquals("N", rows.get(0).getIsCustomActivity());
        // The saved session of a listed activity has activity id 0 and the "N" custom flag.
        assertEquals(0, rows.get(0).getActivityId());
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The host finishes with RESULT_OK once the add screen reports success.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void durationBeyondTheDaysMinutesIsRefusedAndTheRestFits() {
        // 1400 of the day's 1440 minutes are taken, leaving 40; the screen's default duration of
        // one hour exceeds that, so the first save is refused.
        logSession(1400);
        DailyActivityAddActivity add = openListed("300");
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertFalse(add.isFinishing());
        assertEquals(1, sessionCount());
        assertNotNull(add.findViewById(R.id.et_duration).getAnimation());
        assertEquals(add.getString(R.string.max_duration_validation_text), ShadowToast.getTextOfLatestToast());

        // Exactly the 40 remaining minutes are accepted, so the limit is inclusive.
        add.onTimeSet(null, 0, 40);
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertTrue(add.isFinishing());
        assertEquals(2, sessionCount());
    }

    @Test
    public void aFullDayRefusesAnyEntry() {
        // With all 1440 minutes logged, even a single extra minute is refused.
        logSession(1440);
        DailyActivityAddActivity add = openListed("300");
        add.onTimeSet(null, 0, 1);
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertFalse(add.isFinishing());
        assertEquals(1, sessionCount());
    }

    @Test
    public void zeroDurationIsRefused() {
        DailyActivityAddActivity add = openListed("300");
        // A zero pick is refused at once: a toast is shown and the field is reset to one hour,
        // which keeps the calories at 300 per hour times 1 hour.
        add.onTimeSet(null, 0, 0);
        assertEquals(add.getString(R.string.duration_validation_text), ShadowToast.getTextOfLatestToast());
        assertEquals("01 : 00", ((EditText) add.findViewById(R.id.et_duration)).getText().toString());
        assertNotNull(add.findViewById(R.id.et_duration).getAnimation());
        assertEquals("300 kcal", ((TextView) add.findViewById(R.id.tv_calories_burned_value)).getText().toString());

        // A custom activity stored with no duration cannot be logged either.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivityAddActivity.class);
        // Custom activities use their own extra keys, and the calories extra is a long.
        intent.putExtra("is_custom_activity", true);
        intent.putExtra("custom_activity_name", "Rowing");
        intent.putExtra("custom_duration", 0);
        intent.putExtra("custom_calories", 100L);
        intent.putExtra("custom_session_date_selected", DAY);
        DailyActivityAddActivity custom = Robolectric.buildActivity(DailyActivityAddActivity.class, intent).setup().get();
        // The zero duration comes from the stored custom activity, so it is refused only at save,
        // with the field marked and nothing written.
        shadowOf(custom).clickMenuItem(R.id.action_save);
        assertFalse(custom.isFinishing());
        assertEquals(0, sessionCount());
        assertNotNull(custom.findViewById(R.id.et_duration).getAnimation());
    }

    @Test
    public void backArrowClosesTheAddScreenWithoutSaving() {
        DailyActivityAddActivity add = openListed("300");
        // The home arrow finishes the screen and writes no session.
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertTrue(add.isFinishing());
        assertEquals(0, sessionCount());
    }
}
