/*
 * Checks the screen that adds one food to the day. It is opened with extras for either a catalogue
 * food or a custom food, scales calories and nutrients with the servings typed, and on save stores
 * a DailyFoodEntry for the signed-in user. Stored rows are read back with DailyFoodDao for user 3
 * and DAY, which also proves which session date extra the screen used. Catalogue values arrive as
 * strings, while a custom food's calories arrive as a long.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DailyFoodAddActivityTest {

    /**
     * Session date in milliseconds; the screen must store it unchanged for storedEntries to find
     * the rows.
     */
    static final long DAY = 1700000000000L;

    @Before
    public void signIn() {
        UserProfile user = new UserProfile();
        user.setUserId(3);
        CurrentUser.setUser(user);
    }

    /** The extras a tapped search result sends, here for the list's peanut butter. */
    private DailyFoodAddActivity openCatalogueFood() {
        // Calories and nutrients here are for the whole serving_unit "2 tbsp", and every value is
        // passed as a string.
        Intent intent = new Intent()
                .putExtra("is_custom_food", false)
                .putExtra("food_name", "Peanut butter")
                .putExtra("food_id", "1016")
                .putExtra("calories", "188")
                .putExtra("proteins", "8.0")
                .putExtra("carbohydrates", "6.3")
                .putExtra("fat_sa", "3.3")
                .putExtra("fat_msa", "8.0")
                .putExtra("fat_poly", "4.0")
                .putExtra("cholesterol", "0")
                .putExtra("serving_unit", "2 tbsp")
                .putExtra("session_date_selected", DAY);
        return Robolectric.buildActivity(DailyFoodAddActivity.class, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ArrayList storedEntries(Activity activity) {
        return new DailyFoodDao(activity).loadEntries(3, DAY);
    }

    @Test
    public void aCatalogueFoodScalesWithServingsAndIsSavedForTheChosenMeal() {
        DailyFoodAddActivity activity = openCatalogueFood();
        // "2 tbsp" is split into the servings field 2.0 and the unit label tbsp, and the full 188
        // kcal is shown.
        assertEquals("Peanut butter", text(activity, R.id.tv_daily_food_name));
        assertEquals("tbsp", text(activity, R.id.tv_serving_unit_value));
        assertEquals("2.0", text(activity, R.id.et_servings));
        assertEquals("188", text(activity, R.id.tv_calories_value));

        ((EditText) activity.findViewById(R.id.et_servings)).setText("2.998");
        // Per-serving values are the catalogue amounts divided by 2. Calories become 188 / 2 ×
        // 2.998 = 281.81, shown as a whole 282. Protein becomes 8.0 / 2 × 2.998 = 11.992, shown as
        // 12.0 g. fat_poly becomes 4.0 / 2 × 2.998 = 5.996, shown as 6.0 g.
        assertEquals("282", text(activity, R.id.tv_calories_value));   // 281.81
        assertEquals("12.0 g", text(activity, R.id.tv_protein_value));
        assertEquals("6.0 g", text(activity, R.id.tv_fat_poly_value));

        Spinner meal = activity.findViewById(R.id.spinner_meal_type);
        // Four meal types are offered; idling after choosing index 3 delivers the spinner's
        // selection callback.
        assertEquals(4, meal.getAdapter().getCount());
        meal.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_notes)).setText(" spread on toast ");
        // The notes are expected to be stored trimmed.
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList rows = storedEntries(activity);
        assertEquals(1, rows.size());
        DailyFoodEntry row = (DailyFoodEntry) rows.get(0);
        assertEquals("Peanut butter", row.getFoodName());
        // The string food_id is stored as an int, there is no custom ID, and the flag is "N". The
        // unit is stored without its count, and calories are stored rounded as displayed.
        assertEquals(1016, row.getFoodId());
        assertEquals(0, row.getCustomFoodId());
        assertEquals("N", row.getIsCustomFood());
        assertEquals(3, row.getMealType());
        assertEquals(2.998, row.getServings(), 0.0);
        assertEquals("tbsp", row.getServingsUnit());
        assertEquals(282, row.getCaloriesGained());
        assertEquals("spread on toast", row.getNotes());
    }

    @Test
    public void emptyOrZeroServingsAreMarkedAndNothingIsSaved() {
        DailyFoodAddActivity activity = openCatalogueFood();
        EditText servings = activity.findViewById(R.id.et_servings);

        // An empty field gets the shake but no toast; the toast appears only for zero.
        servings.setText("");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNotNull(servings.getAnimation());
        assertNull(ShadowToast.getLatestToast());

        // Cleared so the zero case must set the animation again.
        servings.clearAnimation();
        servings.setText("0");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertNotNull(servings.getAnimation());
        assertEquals("Servings cannot be empty or zero", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        assertEquals(0, storedEntries(activity).size());
    }

    @Test
    public void aCustomFoodIsSavedWithItsIdAndCaloriesTimesServings() {
        // Custom foods use their own custom_ keys, including the session date. Calories 250 are
        // for one serving, and no nutrients are sent, so the nutrient container is expected to be
        // hidden.
        Intent intent = new Intent()
                .putExtra("is_custom_food", true)
                .putExtra("custom_food_name", "Lentil soup")
                .putExtra("custom_food_id", 7)
                .putExtra("custom_food_serving_unit", "1 bowl")
                .putExtra("custom_calories", 250L)
                .putExtra("custom_session_date_selected", DAY);
        DailyFoodAddActivity activity =
                Robolectric.buildActivity(DailyFoodAddActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_food_content_container).getVisibility());
        assertEquals("250", text(activity, R.id.tv_calories_value));

        ((EditText) activity.findViewById(R.id.et_servings)).setText("1.5");
        // 250 kcal × 1.5 servings = 375.
        assertEquals("375", text(activity, R.id.tv_calories_value));
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertTrue(activity.isFinishing());
        DailyFoodEntry row = (DailyFoodEntry) storedEntries(activity).get(0);
        assertEquals("Lentil soup", row.getFoodName());
        // Stored with the custom food ID, no catalogue ID, flag "Y" and the unit "1 bowl" as
        // given. Meal type is 0 because the spinner was never changed.
        assertEquals(7, row.getCustomFoodId());
        assertEquals(0, row.getFoodId());
        assertEquals("Y", row.getIsCustomFood());
        assertEquals("1 bowl", row.getServingsUnit());
        assertEquals(375, row.getCaloriesGained());
        assertEquals(0, row.getMealType());
    }

    @Test
    public void theBackArrowClosesWithoutSaving() {
        DailyFoodAddActivity activity = openCatalogueFood();
        // The home arrow finishes without storing anything.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(0, storedEntries(activity).size());
    }
}
