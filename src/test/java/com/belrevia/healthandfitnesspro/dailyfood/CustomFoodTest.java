/*
 * Exercises custom foods through the form that creates, edits and deletes them, and through the
 * custom food tab of the daily food screen. That tab lists the foods and offers add, edit and back
 * choices for each row. The signed-in user is set to ID 5 without a stored profile, and
 * CustomFoodDao is used directly to seed foods and to check what was saved. The tab is reached by
 * building the daily food screen with a session date and moving its pager to page 1. Results from
 * the screens it starts are delivered with receiveResult, and each test checks whether the tab
 * reloads its list or finishes.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomFoodTest {

    /**
     * Fixed session date in milliseconds; the tests only check that it is passed on unchanged in
     * extras.
     */
    static final long DAY = 1700000000000L;
    CustomFoodDao store;

    @Before
    public void signIn() {
        UserProfile user = new UserProfile();
        user.setUserId(5);
        CurrentUser.setUser(user);
        // AsyncTask work runs inline, so list loads are done by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        store = new CustomFoodDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Every seeded food carries the notes "home made", which the edit test expects to find in the
     * form.
     */
    private void storeFood(String name, long calories, String unit, int userId) {
        CustomFood food = new CustomFood();
        food.setName(name);
        food.setCalories(calories);
        food.setServingUnit(unit);
        food.setNotes("home made");
        food.setUserId(userId);
        store.insertCustomFood(food);
    }

    /**
     * Page 1 of the pager is the custom food tab; idling lets its list load and its panels settle.
     */
    private DailyFoodActivity openCustomFoodTab() {
        Intent intent = new Intent().putExtra("session_date", DAY);
        DailyFoodActivity activity = Robolectric.buildActivity(DailyFoodActivity.class, intent).setup().get();
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Advances the clock by 300 ms so work that a click posts with a delay runs before the
     * assertions.
     */
    private static void waitForTheRipple() {
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fails unless exactly one food is stored, then returns it.
     */
    private static CustomFood onlyFood(ArrayList foods) {
        assertEquals(1, foods.size());
        return (CustomFood) foods.get(0);
    }

    @Test
    public void createsACustomFood() {
        CustomFoodAddActivity activity = Robolectric.buildActivity(CustomFoodAddActivity.class,
                new Intent().putExtra("session_date_selected", DAY)).setup().get();
        // The spaces around the name are expected to be trimmed on save.
        type(activity, R.id.et_food_name, " Lentil soup ");
        type(activity, R.id.et_calories, "250");
        type(activity, R.id.et_serving_unit, "1 bowl");
        type(activity, R.id.et_notes, "with carrots");
        // Saving closes the form with RESULT_OK and stores the food under the current user's ID 5.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CustomFood food = onlyFood(store.getCustomFoods(5));
        assertEquals("Lentil soup", food.getName());
        assertEquals(250, food.getCalories());
        assertEquals("1 bowl", food.getServingUnit());
        assertEquals("with carrots", food.getNotes());
    }

    @Test
    public void theFirstEmptyFieldIsMarkedAndNothingIsSaved() {
        CustomFoodAddActivity activity = Robolectric.buildActivity(CustomFoodAddActivity.class).setup().get();
        View name = activity.findViewById(R.id.et_food_name);
        View calories = activity.findViewById(R.id.et_calories);
        View unit = activity.findViewById(R.id.et_serving_unit);

        // Fields are checked in the order name, calories, serving unit, and only the first empty
        // one gets the shake animation. Each later step fills the field marked before, so the mark
        // moves one field on.
        type(activity, R.id.et_calories, "250");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNotNull(name.getAnimation());
        assertNull(calories.getAnimation());

        type(activity, R.id.et_food_name, "Lentil soup");
        // A lone space counts as empty.
        type(activity, R.id.et_calories, " ");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNotNull(calories.getAnimation());
        assertNull(unit.getAnimation());

        type(activity, R.id.et_calories, "250");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNotNull(unit.getAnimation());

        // Refused saves keep the form open and store nothing.
        assertFalse(activity.isFinishing());
        assertEquals(0, store.getCustomFoods(5).size());
    }

    @Test
    public void theCustomFoodTabListsTheUsersFoodsOrExplainsWhenThereAreNone() throws InterruptedException {
        // With no foods, the instruction panel replaces the list.
        DailyFoodActivity empty = openCustomFoodTab();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_custom_food_instruction).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.lv_custom_food).getVisibility());

        // Two foods belong to user 5 and one to user 6; only user 5's are listed. Fruit salad is
        // the newer, so it sits at position 0 and Lentil soup at position 1.
        storeFood("Lentil soup", 250, "1 bowl", 5);
        Thread.sleep(5); // the list is newest first by LAST_CHANGE, in milliseconds
        storeFood("Fruit salad", 120, "1 cup", 5);
        storeFood("Someone else's cake", 400, "1 slice", 6);
        DailyFoodActivity activity = openCustomFoodTab();
        ListView list = activity.findViewById(R.id.lv_custom_food);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_custom_food_instruction).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Lentil soup", ((TextView) row.findViewById(R.id.tv_custom_food_name)).getText().toString());
        assertEquals("250 kcal", ((TextView) row.findViewById(R.id.tv_custom_food_calories)).getText().toString());
        assertEquals("1 bowl", ((TextView) row.findViewById(R.id.tv_custom_food_serving_unit)).getText().toString());
    }

    @Test
    public void theChoiceDialogClosesOnBackAndAddsTheFoodToTheDay() {
        storeFood("Lentil soup", 250, "1 bowl", 5);
        int id = onlyFood(store.getCustomFoods(5)).getCustomFoodId();
        DailyFoodActivity activity = openCustomFoodTab();
        ListView list = activity.findViewById(R.id.lv_custom_food);

        // Tapping a row opens the choice dialog; its back control only closes it.
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("( Add to daily food )",
                ((TextView) dialog.findViewById(R.id.tv_add_sub_text)).getText().toString());
        dialog.findViewById(R.id.rv_back_container).performClick();
        waitForTheRipple();
        assertFalse(dialog.isShowing());

        list.performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        // Add closes the dialog and starts the add screen for result as a custom food, carrying
        // the food's ID, its calories and the session date under custom_ keys.
        dialog.findViewById(R.id.rv_add).performClick();
        waitForTheRipple();
        assertFalse(dialog.isShowing());
        ShadowActivity shadow = shadowOf(activity);
        // peekNextStartedActivityForResult leaves the started intent queued, unlike
        // getNextStartedActivityForResult.
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(DailyFoodAddActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_custom_food", false));
        assertEquals(id, started.getIntExtra("custom_food_id", -1));
        assertEquals(250, started.getLongExtra("custom_calories", 0));
        assertEquals(DAY, started.getLongExtra("custom_session_date_selected", 0));

        // RESULT_OK from the add screen finishes the whole daily food screen with RESULT_OK too.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void editingAFoodRewritesItAndTheListReloads() {
        storeFood("Lentil soup", 250, "1 bowl", 5);
        DailyFoodActivity activity = openCustomFoodTab();
        ListView list = activity.findViewById(R.id.lv_custom_food);
        list.performItemClick(null, 0, 0);
        // Edit starts the form in update mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_edit).performClick();
        waitForTheRipple();
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertTrue(started.getBooleanExtra("update_mode", false));

        // The form is built from the same intent, so its fields come from what the tab sent.
        CustomFoodAddActivity edit = Robolectric.buildActivity(CustomFoodAddActivity.class, started).setup().get();
        assertEquals("Lentil soup", ((EditText) edit.findViewById(R.id.et_food_name)).getText().toString());
        assertEquals("home made", ((EditText) edit.findViewById(R.id.et_notes)).getText().toString());
        type(edit, R.id.et_calories, "280");
        // Update rewrites the stored food in place, so there is still exactly one row, now at 280
        // kcal.
        shadowOf(edit).clickMenuItem(R.id.action_update);
        assertTrue(edit.isFinishing());
        assertEquals(280, onlyFood(store.getCustomFoods(5)).getCalories());

        // Unlike an add result, an edit result reloads the list and leaves the screen open.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("280 kcal", ((TextView) row.findViewById(R.id.tv_custom_food_calories)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingAFoodAsksFirstThenRemovesIt() {
        storeFood("Lentil soup", 250, "1 bowl", 5);
        CustomFood food = onlyFood(store.getCustomFoods(5));
        // The update-mode intent is built by hand with the extras the edit form reads, so no tab
        // is needed.
        Intent intent = new Intent().putExtra("update_mode", true)
                .putExtra("custom_food_id", food.getCustomFoodId())
                .putExtra("custom_food_name", food.getName())
                .putExtra("custom_food_serving_unit", food.getServingUnit())
                .putExtra("custom_calories", food.getCalories());
        CustomFoodAddActivity edit = Robolectric.buildActivity(CustomFoodAddActivity.class, intent).setup().get();

        shadowOf(edit).clickMenuItem(R.id.action_remove);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The food is still stored while the confirm dialog is showing; only proceed removes it.
        assertEquals(1, store.getCustomFoods(5).size());
        dialog.findViewById(R.id.rv_proceed_container).performClick();
        waitForTheRipple();

        assertFalse(dialog.isShowing());
        assertEquals(0, store.getCustomFoods(5).size());
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aFoodCreatedFromTheCustomFoodTabShowsInItsList() {
        DailyFoodActivity activity = openCustomFoodTab();
        // The tab's own add control starts the form with DAY under session_date_selected.
        activity.findViewById(R.id.rv_add_more_custom_food).performClick();
        waitForTheRipple();
        Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(CustomFoodAddActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DAY, started.getLongExtra("session_date_selected", 0));

        // The food is stored before the result arrives, so the list becomes visible with one row
        // only if the tab reloads on RESULT_OK.
        storeFood("Fruit salad", 120, "1 cup", 5);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_custom_food);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void theBackArrowClosesTheForm() {
        CustomFoodAddActivity activity = Robolectric.buildActivity(CustomFoodAddActivity.class).setup().get();
        // The toolbar home arrow just finishes the form.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
