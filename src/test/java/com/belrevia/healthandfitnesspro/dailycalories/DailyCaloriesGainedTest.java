/*
 * Drives the calories gained day screen and the entry edit screen it opens, using Robolectric and
 * the app's own food entry database. Each test seeds rows with addFood for the user signed in by
 * setUp, opens the day screen for a date with openDay, and reads list rows by rendering them from
 * the adapter. openEdit clicks a row, checks the edit screen was started for result with request
 * code 1, and keeps that intent in editIntent. A test can then hand a result back to the day
 * screen and check that it reloads. Background loads run inline, and idle advances the main looper
 * so posted UI updates land before assertions.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodActivity;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodDao;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;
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

import java.util.concurrent.TimeUnit;

/** The calories gained day screen and the food entry edit screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class DailyCaloriesGainedTest {

    /**
     * Months passed to DateUtils.toMillis count from zero, as the expected labels show: month 2 is
     * displayed as March and month 11 as December.
     */
    static final long DAY = DateUtils.toMillis(2026, 2, 10);
    /**
     * Reads and writes the same application database the screens load from, so rows seeded here
     * are the rows they show.
     */
    DailyFoodDao dao;
    /**
     * Generated ID of the user inserted in setUp; every seeded entry and every lookup is keyed by
     * it.
     */
    int userId;
    /**
     * Set by openEdit; receiveResult needs this same intent to deliver onActivityResult under the
     * request code it was started with.
     */
    Intent editIntent;

    @Before
    public void setUp() {
        // AsyncTask background work runs inline on the calling thread, so database loads have
        // finished by the time the looper is idled.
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
        // The profile is inserted and then read back because the database assigns its ID.
        // CurrentUser must be set before any screen opens, since entries are stored and loaded by
        // this user's ID.
        UserDao users = new UserDao(RuntimeEnvironment.getApplication());
        users.insertUser(user);
        CurrentUser.setUser((UserProfile) users.getAllUsers().get(0));
        userId = CurrentUser.getUser().getUserId();
        dao = new DailyFoodDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Seeds one non-custom entry with a fixed serving unit and returns the row ID, which the edit
     * screen is expected to receive as its sessionId.
     */
    long addFood(String name, long date, int meal, double servings, long calories) {
        DailyFoodEntry entry = new DailyFoodEntry();
        entry.setUserId(userId);
        entry.setFoodName(name);
        entry.setSessionDate(date);
        entry.setMealType(meal);
        entry.setServings(servings);
        entry.setServingsUnit("large slice");
        entry.setCaloriesGained(calories);
        entry.setIsCustomFood("N");
        long id = dao.insertEntry(entry);
        try {
            Thread.sleep(2); // the day list is newest first by LAST_CHANGE, in milliseconds
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return id;
    }

    /**
     * Takes the first entry stored for DAY; the tests that call it seed exactly one entry on that
     * day, so it is the edited one.
     */
    DailyFoodEntry stored() {
        return (DailyFoodEntry) dao.loadEntries(userId, DAY).get(0);
    }

    /**
     * Advances the paused main looper's clock by 400 ms so posted and delayed work, such as list
     * reloads after a click, runs before the next assertion.
     */
    static void idle() {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /**
     * The date goes in as the selected_date extra; setup() runs create, start and resume, and idle
     * lets the first load reach the list.
     */
    DailyCaloriesGainedActivity openDay(long date) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyCaloriesGainedActivity.class);
        intent.putExtra("selected_date", date);
        DailyCaloriesGainedActivity activity = Robolectric.buildActivity(DailyCaloriesGainedActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Renders the row straight from the adapter with no recycled view, so the check doesn't depend
     * on the ListView having laid out children.
     */
    static View row(DailyCaloriesGainedActivity activity, int row) {
        return activity.caloriesList.getAdapter().getView(row, null, activity.caloriesList);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The row index serves as both position and id of the click. The edit screen is built from the
     * captured intent, so it receives exactly the extras the day screen sent.
     */
    DailyFoodUpdateActivity openEdit(DailyCaloriesGainedActivity day, int row) {
        day.caloriesList.performItemClick(null, row, row);
        ShadowActivity.IntentForResult started = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        editIntent = started.intent;
        DailyFoodUpdateActivity edit = Robolectric.buildActivity(DailyFoodUpdateActivity.class, editIntent).setup().get();
        idle();
        return edit;
    }

    @Test
    public void listsTheDaysFoodAndStepsBetweenDays() {
        // Only the first entry falls on DAY; the second is on the day before and should appear
        // only after stepping back.
        addFood("Pizza", DAY, 3, 2, 560);
        addFood("Porridge", DateUtils.toMillis(2026, 2, 9), 0, 1, 150);

        DailyCaloriesGainedActivity activity = openDay(DAY);
        assertEquals("10-March-2026", activity.dateText.getText().toString());
        assertEquals(1, activity.caloriesList.getAdapter().getCount());
        View pizza = row(activity, 0);
        assertEquals("Pizza", text(pizza, R.id.tv_name));
        // Meal type 3 selects index 3 of meal_type_array and the dinner icon.
        assertEquals(activity.getResources().getStringArray(R.array.meal_type_array)[3], text(pizza, R.id.tv_meal));
        assertEquals("560 kcal", text(pizza, R.id.tv_calories));
        assertEquals(R.drawable.ic_daily_food_dinner,
                shadowOf(((ImageView) pizza.findViewById(R.id.iv_meal)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.rv_previous_day).performClick();
        idle();
        assertEquals("09-March-2026", activity.dateText.getText().toString());
        assertEquals("Porridge", text(row(activity, 0), R.id.tv_name));

        // Two steps forward from the day before land on the day after DAY, which has no entries,
        // so the list is hidden and the instruction panel shown instead.
        activity.findViewById(R.id.rv_next_day).performClick();
        idle();
        activity.findViewById(R.id.rv_next_day).performClick();
        idle();
        assertEquals("11-March-2026", activity.dateText.getText().toString());
        assertEquals(View.GONE, activity.caloriesList.getVisibility());
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());
    }

    @Test
    public void datePickerLoadsThePickedDay() {
        addFood("Apple", DateUtils.toMillis(2025, 11, 31), 2, 1, 80);
        DailyCaloriesGainedActivity activity = openDay(DAY);

        activity.findViewById(R.id.rv_calendar).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("datepicker");
        assertNotNull(picker);
        // The picker is driven directly: onDayOfMonthSelected sets the date, and the done button
        // commits it so the screen loads that day's entries.
        picker.onDayOfMonthSelected(2025, 11, 31);
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        idle();

        assertEquals("31-December-2025", activity.dateText.getText().toString());
        assertEquals("Apple", text(row(activity, 0), R.id.tv_name));
    }

    @Test
    public void addOpensTheDailyFoodScreenForTheDayAndReloadsOnReturn() {
        DailyCaloriesGainedActivity activity = openDay(DAY);
        assertEquals(View.VISIBLE, activity.instructionLayout.getVisibility());
        // With no entries the instruction panel is visible; the add button starts the daily food
        // screen for result with DAY as session_date.
        activity.findViewById(R.id.rv_add_daily_calorie).performClick();
        idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DailyFoodActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(DAY, started.intent.getLongExtra("session_date", 0));
        assertEquals(1, started.requestCode);

        // The entry is inserted before the result is delivered, so the row can only appear if
        // RESULT_OK makes the day screen reload.
        addFood("Banana", DAY, 2, 1, 105);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Banana", text(row(activity, 0), R.id.tv_name));
    }

    @Test
    public void editsServingsMealAndNotesAndTheListFollows() {
        // Stored as 2 servings at 300 kcal, which gives 150 kcal per serving.
        long id = addFood("Pizza", DAY, 1, 2, 300);
        DailyCaloriesGainedActivity day = openDay(DAY);
        DailyFoodUpdateActivity edit = openEdit(day, 0);
        assertEquals((int) id, edit.sessionId);
        assertEquals("large slice", edit.servingUnitView.getText().toString());
        assertEquals(1, edit.mealTypeSpinner.getSelectedItemPosition());

        edit.servingsInput.setText("2.998");
        // The calories view recalculates as the text changes: 150 per serving times 2.998
        // servings, rounded to a whole number.
        assertEquals("450", edit.caloriesView.getText().toString());   // 449.7
        edit.mealTypeSpinner.setSelection(3);
        idle();
        edit.notesInput.setText("extra cheese");
        // Update saves servings, the recalculated calories, meal and notes, then finishes with
        // RESULT_OK.
        shadowOf(edit).clickMenuItem(R.id.action_update);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        DailyFoodEntry entry = stored();
        assertEquals(2.998, entry.getServings(), 0.0001);
        assertEquals(450, entry.getCaloriesGained());
        assertEquals(3, entry.getMealType());
        assertEquals("extra cheese", entry.getNotes());

        // The edit result goes back to the day screen, whose reload must show the new calories.
        shadowOf(day).receiveResult(editIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals("450 kcal", text(row(day, 0), R.id.tv_calories));
    }

    @Test
    public void refusesEmptyOrZeroServings() {
        addFood("Pizza", DAY, 1, 2, 300);
        DailyFoodUpdateActivity edit = openEdit(openDay(DAY), 0);

        // An empty field is refused with the shake animation and the screen stays open.
        edit.servingsInput.setText("");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertFalse(edit.isFinishing());
        assertNotNull(edit.servingsInput.getAnimation());

        // The animation is cleared so the next check proves the zero case sets it again.
        edit.servingsInput.clearAnimation();
        edit.servingsInput.setText("0");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertFalse(edit.isFinishing());
        assertNotNull(edit.servingsInput.getAnimation());
        assertEquals(edit.getString(R.string.serving_zero_validation_text), ShadowToast.getTextOfLatestToast());
        // Neither refused update changed the stored entry.
        assertEquals(300, stored().getCaloriesGained());
    }

    @Test
    public void deletesAnEntryAfterTheConfirmDialog() {
        addFood("Pizza", DAY, 1, 2, 300);
        DailyFoodUpdateActivity edit = openEdit(openDay(DAY), 0);

        // Remove only asks first; the entry is deleted once the dialog's proceed control is
        // clicked.
        shadowOf(edit).clickMenuItem(R.id.action_remove);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.confirm_delete_food_text),
                ((TextView) dialog.findViewById(R.id.tv_edit)).getText().toString());
        dialog.findViewById(R.id.rv_proceed_container).performClick();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        assertTrue(dao.loadEntries(userId, DAY).isEmpty());
    }
}
