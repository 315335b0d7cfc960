/*
 * Tests the search tab of the daily food screen and how the screen reacts to results from the
 * screens it starts. search types a query, presses the search control and idles the main looper,
 * returning the results panel. The results panel and the not-found panel are shown or hidden by
 * the outcome. Picking a result starts the add screen with the food's values as string extras, and
 * RESULT_OK from it closes this screen too. A new custom food instead rebuilds the pager and shows
 * the custom food tab.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.FoodPagerAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FoodSearchTest {

    /**
     * Passed in as session_date and expected back unchanged as session_date_selected.
     */
    static final long DAY = 1700000000000L;
    DailyFoodActivity activity;

    @Before
    public void openScreen() {
        UserProfile user = new UserProfile();
        user.setUserId(1);
        CurrentUser.setUser(user);
        // AsyncTask work runs inline, so a search has finished by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent().putExtra("session_date", DAY);
        activity = Robolectric.buildActivity(DailyFoodActivity.class, intent).setup().get();
    }

    private View search(String text) {
        ((EditText) activity.findViewById(R.id.et_food_search)).setText(text);
        activity.findViewById(R.id.rv_search_food).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ll_result_view);
    }

    @Test
    public void opensWithTheSearchAndCustomFoodTabs() {
        // The screen opens on page 0, the search page, of two.
        assertEquals("Daily food", activity.getSupportActionBar().getTitle());
        assertTrue(activity.viewPager.getAdapter() instanceof FoodPagerAdapter);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.et_food_search).isShown());
    }

    @Test
    public void searchListsAndCountsTheMatchingFoods() {
        // Spaces around the query are trimmed before matching.
        View results = search(" apple ");

        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search_not_found_message).getVisibility());
        // The count label and the adapter must agree on two matches.
        assertEquals("2 results found", ((TextView) activity.findViewById(R.id.tv_result_size)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_search_result);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Apple juice", ((TextView) row.findViewById(R.id.tv_result_food_name)).getText().toString());
        assertEquals("1 cup", ((TextView) row.findViewById(R.id.tv_result_food_serving_unit)).getText().toString());
        assertEquals("114 kcal", ((TextView) row.findViewById(R.id.tv_result_food_calories)).getText().toString());
    }

    @Test
    public void aWordThatMatchesNothingShowsTheNotFoundPanel() {
        EditText input = activity.findViewById(R.id.et_food_search);
        input.setText("quinoa");
        // Pressing done on the keyboard runs the same search as the search control.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.ll_result_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_not_found_message).getVisibility());
    }

    @Test
    public void fewerThanThreeLettersAreRefused() {
        // " eg " trims to two letters, so the search is refused with a toast and neither panel is
        // shown.
        View results = search(" eg ");

        assertEquals("Type at least three letters to search", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_search_not_found_message).getVisibility());
    }

    @Test
    public void pickingAResultOpensTheAddScreenAndItsSaveClosesThisOne() {
        search("peanut");
        ListView list = activity.findViewById(R.id.lv_search_result);
        // The first match for "peanut" is Peanut butter; its values are forwarded as strings, and
        // the session date is renamed to session_date_selected.
        list.performItemClick(list.getChildAt(0), 0, 0);

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(DailyFoodAddActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("is_custom_food", true));
        assertEquals("Peanut butter", started.getStringExtra("food_name"));
        assertEquals("1016", started.getStringExtra("food_id"));
        assertEquals("188", started.getStringExtra("calories"));
        assertEquals("8.0", started.getStringExtra("proteins"));
        assertEquals("2 tbsp", started.getStringExtra("serving_unit"));
        assertEquals(DAY, started.getLongExtra("session_date_selected", 0));

        // A saved add result finishes this screen with RESULT_OK as well.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void aNewCustomFoodFromTheSearchTabShowsTheCustomFoodTab() {
        activity.findViewById(R.id.rv_add_food).performClick();
        // The 300 ms idle lets any delayed click handling run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(CustomFoodAddActivity.class.getName(), started.getComponent().getClassName());
        // The current adapter is kept to prove that the result installs a new one.
        Object before = activity.viewPager.getAdapter();

        // A new custom food rebuilds the pager and moves to the custom food tab, leaving the
        // screen open.
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewPager.getAdapter() != before);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void landingOnTheCustomFoodTabHidesTheKeyboard() {
        EditText input = activity.findViewById(R.id.et_food_search);
        // Focus and the soft keyboard are set up by hand, so the test can see the keyboard go
        // away.
        input.requestFocus();
        shadowOf(activity).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // Changing to page 1 is expected to hide the keyboard.
        activity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        // The home arrow finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
