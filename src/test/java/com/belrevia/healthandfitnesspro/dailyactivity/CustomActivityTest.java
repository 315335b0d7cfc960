/*
 * Robolectric tests that drive the custom activity screens from end to end: the list tab of
 * DailyActivitiesActivity, CustomActivityAddActivity for create, edit and delete, and
 * DailyActivityAddActivity for logging a custom activity on the day. Each flow clicks in one
 * screen, takes the intent that screen started for result, builds the next screen from that same
 * intent, and then passes a result back to the host with receiveResult so the host's reload or
 * finish can be checked. Assertions read the database through the DAOs, not only the views. The
 * user, day and row text helpers are shared with DailyActivityAddTest.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import static com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityAddTest.DAY;
import static com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityAddTest.idle;
import static com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityAddTest.openHost;
import static com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityAddTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Custom activities: create, list, the choice dialog, add to the day, edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

    /**
     * Id of the 65 kg user inserted in setUp; stored() and storeRowing() are scoped to it, and
     * insertUser also makes that user the CurrentUser the screens read.
     */
    int userId;

    @Before
    public void setUp() {
        // Makes AsyncTask background work run inline on the calling thread, so DAO loads started
        // by a screen have finished once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        userId = DailyActivityAddTest.insertUser(65.0);
    }

    /**
     * Advances the paused main looper's clock by 300 ms, so tasks posted with a delay also run; a
     * plain idle() runs only tasks already due.
     */
    static void wait300() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Uses a new DAO on every call, so assertions see what is in the database now, whatever list a
     * screen has loaded.
     */
    ArrayList<CustomActivity> stored() {
        return new CustomActivityDao(RuntimeEnvironment.getApplication()).getCustomActivities(userId);
    }

    /**
     * Inserts the fixture straight through the DAO, skipping the form, with the values later
     * checked as "45 min", "00 : 45" and "350 kcal". The delete flag is "N".
     */
    void storeRowing() {
        CustomActivity rowing = new CustomActivity();
        rowing.setUserId(userId);
        rowing.setName("Rowing machine");
        rowing.setCalories(350);
        rowing.setDuration(45);
        rowing.setNotes("easy");
        rowing.setDelFlag("N");
        new CustomActivityDao(RuntimeEnvironment.getApplication()).addCustomActivity(rowing);
    }

    /**
     * Throws ClassCastException if the id does not belong to an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the custom list's first row and then the given button of the choice dialog. */
    ShadowActivity.IntentForResult choose(DailyActivitiesActivity host, int buttonId) {
        // Clicks position 0, so the custom list must already hold a row; callers call
        // storeRowing() before openHost().
        shadowOf((ListView) host.findViewById(R.id.lv_custom_activity)).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        wait300();
        assertFalse(dialog.isShowing());
        // Consumes the next started intent and returns null when the dialog button started
        // nothing, which choiceDialogBackOnlyCloses relies on.
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void createFromTheListTabSavesItAndShowsTheCustomTab() {
        DailyActivitiesActivity host = openHost();
        // The add button on the list tab opens the create form for result; the 300 ms advance lets
        // the click's posted work run before the started intent is read.
        host.findViewById(R.id.rv_add_activity).performClick();
        wait300();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CustomActivityAddActivity.class.getName(), started.intent.getComponent().getClassName());

        // Building the form from the captured intent gives it exactly the extras the host sent.
        CustomActivityAddActivity form = Robolectric.buildActivity(CustomActivityAddActivity.class, started.intent).setup().get();
        // The name is padded with spaces on both sides; the assertion on the stored name shows
        // that the form trims it before saving.
        type(form, R.id.et_activity_name, " Rowing machine ");
        type(form, R.id.et_calories_burned, "350");
        type(form, R.id.et_notes, "easy");
        form.findViewById(R.id.et_duration).performClick();
        idle();
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("timepicker"));
        // Calls the time callback directly with 0 hours and 45 minutes instead of driving the
        // picker dialog; the picker's view argument is not needed, so null is passed.
        form.onTimeSet(null, 0, 45);
        shadowOf(form).clickMenuItem(R.id.action_save);

        assertEquals(1, stored().size());
        CustomActivity row = stored().get(0);
        assertEquals("Rowing machine", row.getName());
        assertEquals(350, row.getCalories());
        assertEquals(45, row.getDuration());
        assertEquals("easy", row.getNotes());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Handing RESULT_OK back makes the host switch the pager to page 1, the custom tab, and
        // reload the list; the reload needs idle() before the row can be read.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
        ViewPager pager = host.findViewById(R.id.vp_daily_activity);
        assertEquals(1, pager.getCurrentItem());
        ListView list = host.findViewById(R.id.lv_custom_activity);
        assertEquals("Rowing machine", rowText(list, 0, R.id.tv_custom_activity_name));
    }

    @Test
    public void emptyOrZeroFieldsAreMarkedAndNothingIsSaved() {
        // Built with no extras, so the form is in create mode, with an empty name and no duration
        // picked.
        CustomActivityAddActivity form = Robolectric.buildActivity(CustomActivityAddActivity.class).setup().get();
        type(form, R.id.et_calories_burned, "200");
        // With the name empty, the save is refused and the name field gets an animation, which is
        // how the form marks an invalid field.
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertNotNull(form.findViewById(R.id.et_activity_name).getAnimation());

        type(form, R.id.et_activity_name, "Rowing");
        // A calories value of only whitespace counts as empty.
        type(form, R.id.et_calories_burned, " ");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertNotNull(form.findViewById(R.id.et_calories_burned).getAnimation());

        // Clearing the earlier animation means the next check proves that the "0" case sets a new
        // one.
        form.findViewById(R.id.et_calories_burned).clearAnimation();
        type(form, R.id.et_calories_burned, "0");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertNotNull(form.findViewById(R.id.et_calories_burned).getAnimation());
        assertEquals(form.getString(R.string.calories_zero_validation_text), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_calories_burned, "200");
        // A zero duration is refused when it is picked, not at save: the field is marked and its
        // text is reset to one hour.
        form.onTimeSet(null, 0, 0);
        assertNotNull(form.findViewById(R.id.et_duration).getAnimation());
        assertEquals("01 : 00", ((EditText) form.findViewById(R.id.et_duration)).getText().toString());

        // None of the refused saves finished the form or wrote a row.
        assertFalse(form.isFinishing());
        assertEquals(0, stored().size());
    }

    @Test
    public void customListShowsInstructionsWhenEmptyAndRowsOtherwise() {
        DailyActivitiesActivity host = openHost();
        // With no custom activities, the tab shows the instruction layout and hides the list.
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_custom_activity_instruction).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.lv_custom_activity).getVisibility());

        storeRowing();
        // The host loads the list when it opens, so a second host is needed to see the row stored
        // after the first one opened.
        host = openHost();
        ListView list = host.findViewById(R.id.lv_custom_activity);
        assertEquals(View.GONE, host.findViewById(R.id.rl_custom_activity_instruction).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Rowing machine", rowText(list, 0, R.id.tv_custom_activity_name));
        assertEquals("45 min", rowText(list, 0, R.id.tv_custom_activity_duration));
        assertEquals("350 kcal", rowText(list, 0, R.id.tv_custom_activity_calories));
    }

    @Test
    public void choiceDialogBackOnlyCloses() {
        storeRowing();
        DailyActivitiesActivity host = openHost();
        assertNull(choose(host, R.id.rv_back_container));
    }

    @Test
    public void addToTheDayLogsTheCustomActivityAndClosesTheHost() {
        storeRowing();
        DailyActivitiesActivity host = openHost();
        // The add button of the choice dialog starts DailyActivityAddActivity with the custom
        // activity's extras.
        ShadowActivity.IntentForResult started = choose(host, R.id.rv_add);
        assertEquals(DailyActivityAddActivity.class.getName(), started.intent.getComponent().getClassName());

        DailyActivityAddActivity add = Robolectric.buildActivity(DailyActivityAddActivity.class, started.intent).setup().get();
        // For a custom activity the duration is fixed by the stored value: the field is disabled
        // and shows the stored 45 minutes and 350 kcal.
        assertFalse(add.findViewById(R.id.et_duration).isEnabled());
        assertEquals("00 : 45", ((EditText) add.findViewById(R.id.et_duration)).getText().toString());
        assertEquals("350 kcal", ((TextView) add.findViewById(R.id.tv_calories_burned_value)).getText().toString());
        shadowOf(add).clickMenuItem(R.id.action_save);

        ArrayList<DailyActivitySession> rows = new DailyActivityDao(add).getSessions(userId, DAY);
        assertEquals(1, rows.size());
        // The session is flagged "Y" and linked by id to the stored custom activity; minutes and
        // calories are copied from it unchanged.
        assertEquals("Y", rows.get(0).getIsCustomActivity());
        assertEquals(stored().get(0).getActivityId(), rows.get(0).getCustomActivityId());
        assertEquals(45, rows.get(0).getTimeSpent());
        assertEquals(350, rows.get(0).getCaloriesBurnt());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The host passes the add screen's RESULT_OK up and finishes, so the caller of the host
        // also sees success.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void editUpdatesTheStoredActivity() {
        storeRowing();
        DailyActivitiesActivity host = openHost();
        ShadowActivity.IntentForResult started = choose(host, R.id.rv_edit);
        // The edit button opens the same form as create, told by the update_mode extra to load the
        // stored row.
        assertTrue(started.intent.getBooleanExtra("update_mode", false));

        CustomActivityAddActivity form = Robolectric.buildActivity(CustomActivityAddActivity.class, started.intent).setup().get();
        assertEquals("Rowing machine", ((EditText) form.findViewById(R.id.et_activity_name)).getText().toString());
        assertEquals("00 : 45", ((EditText) form.findViewById(R.id.et_duration)).getText().toString());
        assertEquals("easy", ((EditText) form.findViewById(R.id.et_notes)).getText().toString());
        type(form, R.id.et_calories_burned, "400");
        // In update mode the form saves through action_update; the row count staying at 1 shows
        // the row is changed in place, and the untouched duration keeps its 45 minutes.
        shadowOf(form).clickMenuItem(R.id.action_update);

        assertEquals(1, stored().size());
        assertEquals(400, stored().get(0).getCalories());
        assertEquals(45, stored().get(0).getDuration());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // After RESULT_OK the host reloads the custom list, which now shows the new calories.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
        ListView list = host.findViewById(R.id.lv_custom_activity);
        assertEquals("400 kcal", rowText(list, 0, R.id.tv_custom_activity_calories));
    }

    @Test
    public void deleteAfterTheConfirmDialogRemovesIt() {
        storeRowing();
        DailyActivitiesActivity host = openHost();
        ShadowActivity.IntentForResult started = choose(host, R.id.rv_edit);
        CustomActivityAddActivity form = Robolectric.buildActivity(CustomActivityAddActivity.class, started.intent).setup().get();

        // Remove only opens a confirm dialog; the row stays stored until the proceed button is
        // clicked.
        shadowOf(form).clickMenuItem(R.id.action_remove);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.confirm_delete_activity_text),
                ((TextView) confirm.findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(1, stored().size());
        confirm.findViewById(R.id.rv_proceed_container).performClick();
        // Runs the delayed work of the proceed click, after which the row is gone and the form has
        // finished with RESULT_OK.
        wait300();

        assertEquals(0, stored().size());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
