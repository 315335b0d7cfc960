/*
 * Drives the four health calculator screens under Robolectric, each opened after storeUser has
 * made a stored profile the current user. A test fills or clears EditText fields, switches unit
 * spinners, and clicks calculate or reset. It then checks one of three things: the result dialog's
 * title, value and unit text; a toast; or the shake animation that marks a bad field. The main
 * looper is idled after a screen starts and after each spinner change, because the screens react
 * to posted work. A null ShadowDialog.getLatestDialog shows that no result was computed, since
 * each test begins with no dialog.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HealthCalculatorsTest {

    /**
     * With this date of birth the heart-rate screen leaves its age field empty, as
     * heartRateMarksAnEmptyOrZeroAge asserts. Tests that need no age use it.
     */
    private static final long NO_DOB = -5361966000000L;

    /** Stores a profile the way Home does (kg, cm) and makes it the current user. */
    private static void storeUser(String gender, String unit, double kg, double cm, double waist, long dob) {
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setBloodType("A +ve");
        user.setGender(gender);
        user.setUnitOfMeasure(unit);
        user.setWeight(kg);
        user.setHeight(cm);
        user.setWaist(waist);
        user.setDateOfBirth(dob);
        // The profile made current is the object read back from the DAO, and index 0 is that
        // profile only because each test starts with an empty store.
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.insertUser(user);
        CurrentUser.setUser((UserProfile) dao.getAllUsers().get(0));
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // runs whatever the screen posted while starting, so prefilled fields and visible
        // containers are settled before any assertion.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static EditText field(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * The spinner's selection takes effect through the main looper. Without the idle, the field
     * and container swap would not have happened yet when the test looks.
     */
    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Dialog dialog, int id) {
        // Reads a TextView inside the result dialog, using the ids of the calculator dialog
        // layout.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A marked field carries the shake animation of InputFeedback. */
    private static boolean marked(Activity a, int id) {
        return a.findViewById(id).getAnimation() != null;
    }

    @Test
    public void menuTilesOpenTheirCalculatorsAndBackCloses() {
        storeUser("m", "0", 70, 175, 90, NO_DOB);
        HealthCalculatorsActivity menu = start(HealthCalculatorsActivity.class);
        int[] tiles = {R.id.rv_bmi, R.id.rv_body_fat, R.id.rv_heart_rate, R.id.rv_water_required};
        Class<?>[] screens = {BmiCalculateActivity.class, BodyFatActivity.class,
                HeartRateActivity.class, WaterRequiredActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            // Nothing is started right after the tile click, because the launch waits on the
            // looper. The null check pins that delay, and 300 ms of looper time is enough for the
            // launch to happen.
            assertNull(shadowOf(menu).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        for (Class<?> screen : screens) {
            // Each calculator is started on its own here, not from the menu's intent, and clicking
            // the toolbar home item must finish it. The menu then finishes the same way.
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) screen);
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(a.isFinishing());
        }
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void bmiOfTheStoredMetricProfileIs2286() {
        // 70 kg and 175 cm give 70 / 1.75² = 70 / 3.0625 ≈ 22.857, shown to two places as 22.86.
        // The stored doubles prefill the fields as text in the form 70.0.
        storeUser("m", "0", 70, 175, 90, NO_DOB);
        BmiCalculateActivity bmi = start(BmiCalculateActivity.class);
        assertEquals("70.0", field(bmi, R.id.et_weight).getText().toString());
        assertEquals("175.0", field(bmi, R.id.et_height_cm).getText().toString());
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.ll_metric_edit_text_container).getVisibility());

        click(bmi, R.id.rv_calculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("BMI", shown(dialog, R.id.tv_dialog_health_calculator_title));
        assertEquals("22.86", shown(dialog, R.id.tv_dialog_health_calculator_value));

        // Reset empties both metric fields rather than restoring the profile's values.
        click(bmi, R.id.rv_reset);
        assertEquals("", field(bmi, R.id.et_weight).getText().toString());
        assertEquals("", field(bmi, R.id.et_height_cm).getText().toString());
    }

    @Test
    public void bmiMarksEmptyOrZeroFieldsAndComputesNothing() {
        // A profile with zero weight and height shows both fields empty, not 0.0.
        storeUser("f", "0", 0, 0, 0, NO_DOB);
        BmiCalculateActivity bmi = start(BmiCalculateActivity.class);
        assertEquals("", field(bmi, R.id.et_weight).getText().toString());
        click(bmi, R.id.rv_calculate);
        // With every field empty, weight is the field marked.
        assertTrue(marked(bmi, R.id.et_weight));

        field(bmi, R.id.et_weight).setText("70");
        field(bmi, R.id.et_height_cm).setText("0");
        click(bmi, R.id.rv_calculate);
        // Zero is refused like empty: the zero height is marked and neither click opens a result
        // dialog.
        assertTrue(marked(bmi, R.id.et_height_cm));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bmiImperialHeightSwapsFieldsAndOutOfRangeIsRefused() {
        storeUser("m", "0", 70, 175, 90, NO_DOB);
        BmiCalculateActivity bmi = start(BmiCalculateActivity.class);
        // Position 1 of the measuring-unit spinner is feet and inches. It shows the imperial
        // container and hides the centimetre one.
        select(bmi, R.id.spinner_measuring_unit, 1);
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.ll_imperial_edit_text_container).getVisibility());
        assertEquals(View.GONE, bmi.findViewById(R.id.ll_metric_edit_text_container).getVisibility());

        click(bmi, R.id.rv_calculate);
        // With the feet field empty, that field is marked and no toast appears, so the range
        // message is reached only with filled fields.
        assertTrue(marked(bmi, R.id.et_height_ft));
        assertNull(ShadowToast.getLatestToast());

        // 1 ft 6 in is filled but lies outside the accepted height range, so the
        // height_range_validation toast appears instead of a dialog.
        field(bmi, R.id.et_height_ft).setText("1");
        field(bmi, R.id.et_height_in).setText("6");
        click(bmi, R.id.rv_calculate);
        assertEquals(bmi.getString(R.string.height_range_validation), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Weight has its own spinner, and position 1 switches it to pounds. 154 lb at 5 ft 9 in
        // (69 in) matches 703 × 154 / 69² = 108262 / 4761 ≈ 22.74.
        select(bmi, R.id.spinner_weight, 1);
        field(bmi, R.id.et_weight).setText("154");
        field(bmi, R.id.et_height_ft).setText("5");
        field(bmi, R.id.et_height_in).setText("9");
        click(bmi, R.id.rv_calculate);
        assertEquals("22.74", shown(ShadowDialog.getLatestDialog(), R.id.tv_dialog_health_calculator_value));
    }

    @Test
    public void imperialProfileStartsOnPoundsAndFeet() {
        // Unit "1" makes the screens open on pounds and feet, while the stored profile still holds
        // kilograms and centimetres.
        storeUser("m", "1", 70, 175, 90, NO_DOB);
        BmiCalculateActivity bmi = start(BmiCalculateActivity.class);
        assertEquals(1, ((Spinner) bmi.findViewById(R.id.spinner_weight)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, bmi.findViewById(R.id.ll_imperial_edit_text_container).getVisibility());
        // The feet field holds the whole height as decimal feet, 175 × 0.393701 / 12 ≈ 5.74. The
        // weight field shows 70 kg as about 154.32 lb.
        assertEquals(175.0 * 0.393701 / 12, Double.parseDouble(field(bmi, R.id.et_height_ft).getText().toString()), 1e-9);
        assertEquals(154.32, Double.parseDouble(field(bmi, R.id.et_weight).getText().toString()), 0.01);
        click(bmi, R.id.rv_calculate);
        // Converting the profile to imperial units for display must still give the metric result
        // of 22.86.
        assertEquals("22.86", shown(ShadowDialog.getLatestDialog(), R.id.tv_dialog_health_calculator_value));

        BodyFatActivity bodyFat = start(BodyFatActivity.class);
        assertEquals(1, ((Spinner) bodyFat.findViewById(R.id.spinner_waist)).getSelectedItemPosition());
        // isMetricWaist is read directly from the activity. The 90 cm waist shows as 90 × 0.393701
        // ≈ 35.43 in.
        assertFalse(bodyFat.isMetricWaist);
        assertEquals(35.43, Double.parseDouble(field(bodyFat, R.id.et_waist).getText().toString()), 0.01);
        assertEquals(View.VISIBLE, bodyFat.findViewById(R.id.ll_imperial_edit_text_container).getVisibility());

        WaterRequiredActivity water = start(WaterRequiredActivity.class);
        // The water screen also opens on pounds for this profile, with the same converted weight.
        assertEquals(1, ((Spinner) water.findViewById(R.id.spinner_weight)).getSelectedItemPosition());
        assertEquals(154.32, Double.parseDouble(field(water, R.id.et_weight).getText().toString()), 0.01);
    }

    @Test
    public void bodyFatOf90cmAnd180cmIs1927Percent() {
        // The stored 90 cm waist prefills the field. The result dialog shows the value with % as
        // its unit text.
        storeUser("m", "0", 70, 180, 90, NO_DOB);
        BodyFatActivity bodyFat = start(BodyFatActivity.class);
        assertEquals("90.0", field(bodyFat, R.id.et_waist).getText().toString());
        click(bodyFat, R.id.rv_calculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("19.27", shown(dialog, R.id.tv_dialog_health_calculator_value));
        assertEquals("%", shown(dialog, R.id.tv_dialog_health_calculator_sub_value));

        // Waist units and height units are separate spinners, so both are switched, and
        // isMetricWaist follows the waist spinner. 36 in with 5 ft 11 in must give 19.76.
        select(bodyFat, R.id.spinner_waist, 1);
        select(bodyFat, R.id.spinner_measuring_unit, 1);
        assertFalse(bodyFat.isMetricWaist);
        field(bodyFat, R.id.et_waist).setText("36");
        field(bodyFat, R.id.et_height_ft).setText("5");
        field(bodyFat, R.id.et_height_in).setText("11");
        click(bodyFat, R.id.rv_calculate);
        assertEquals("19.76", shown(ShadowDialog.getLatestDialog(), R.id.tv_dialog_health_calculator_value));

        // Reset empties the waist field.
        click(bodyFat, R.id.rv_reset);
        assertEquals("", field(bodyFat, R.id.et_waist).getText().toString());
    }

    @Test
    public void bodyFatMarksEmptyOrZeroFields() {
        // A zero waist in the profile leaves the waist field empty, so it is the first field
        // marked.
        storeUser("m", "0", 70, 180, 0, NO_DOB);
        BodyFatActivity bodyFat = start(BodyFatActivity.class);
        click(bodyFat, R.id.rv_calculate);
        assertTrue(marked(bodyFat, R.id.et_waist));

        field(bodyFat, R.id.et_waist).setText("90");
        // The height prefilled from the profile is cleared, so the height field is now the one
        // marked.
        field(bodyFat, R.id.et_height_cm).setText("");
        click(bodyFat, R.id.rv_calculate);
        assertTrue(marked(bodyFat, R.id.et_height_cm));

        // In imperial mode with both height fields empty, the inches field is the one marked.
        select(bodyFat, R.id.spinner_measuring_unit, 1);
        click(bodyFat, R.id.rv_calculate);
        assertTrue(marked(bodyFat, R.id.et_height_in));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void heartRateOfAFemaleAged40Is172Point4() {
        // Subtracting 40 calendar years from now makes the screen derive an age of exactly 40.
        // Gender "f" checks the female button.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -40);
        storeUser("f", "0", 70, 175, 90, born.getTimeInMillis());
        HeartRateActivity heart = start(HeartRateActivity.class);
        assertEquals("40", field(heart, R.id.et_age).getText().toString());
        assertTrue(((RadioButton) heart.findViewById(R.id.rb_profile_female)).isChecked());

        click(heart, R.id.rv_calculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("172.40", shown(dialog, R.id.tv_dialog_health_calculator_value));
        assertEquals(heart.getString(R.string.max_bpm_text), shown(dialog, R.id.tv_dialog_health_calculator_sub_value));

        // Clicking male must uncheck female, and for the same age the result changes to 180.00.
        click(heart, R.id.rb_profile_male);
        assertFalse(((RadioButton) heart.findViewById(R.id.rb_profile_female)).isChecked());
        click(heart, R.id.rv_calculate);
        assertEquals("180.00", shown(ShadowDialog.getLatestDialog(), R.id.tv_dialog_health_calculator_value));
    }

    @Test
    public void heartRateMarksAnEmptyOrZeroAge() {
        storeUser("m", "0", 70, 175, 90, NO_DOB);
        HeartRateActivity heart = start(HeartRateActivity.class);
        // A profile with NO_DOB gives an empty age field, and calculating marks it.
        assertEquals("", field(heart, R.id.et_age).getText().toString());
        click(heart, R.id.rv_calculate);
        assertTrue(marked(heart, R.id.et_age));

        field(heart, R.id.et_age).setText("33");
        // Reset clears the typed age. The zero age is then refused without opening any dialog.
        click(heart, R.id.rv_reset);
        assertEquals("", field(heart, R.id.et_age).getText().toString());
        field(heart, R.id.et_age).setText("0");
        click(heart, R.id.rv_calculate);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void waterFor60kgIs250Litres() {
        // A stored 60 kg prefills "60.0". The dialog shows 2.50 with liters_text as its unit.
        storeUser("m", "0", 60, 175, 90, NO_DOB);
        WaterRequiredActivity water = start(WaterRequiredActivity.class);
        assertEquals("60.0", field(water, R.id.et_weight).getText().toString());
        click(water, R.id.rv_calculate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2.50", shown(dialog, R.id.tv_dialog_health_calculator_value));
        assertEquals(water.getString(R.string.liters_text), shown(dialog, R.id.tv_dialog_health_calculator_sub_value));

        // Position 1 of the weight spinner is pounds; 150 lb must give 2.83.
        select(water, R.id.spinner_weight, 1);
        field(water, R.id.et_weight).setText("150");
        click(water, R.id.rv_calculate);
        assertEquals("2.83", shown(ShadowDialog.getLatestDialog(), R.id.tv_dialog_health_calculator_value));
    }

    @Test
    public void waterMarksAnEmptyOrZeroWeight() {
        storeUser("m", "0", 60, 175, 90, NO_DOB);
        WaterRequiredActivity water = start(WaterRequiredActivity.class);
        // Reset clears the prefilled 60.0 so the empty case can be reached. A zero weight is then
        // refused without a dialog.
        click(water, R.id.rv_reset);
        assertEquals("", field(water, R.id.et_weight).getText().toString());
        click(water, R.id.rv_calculate);
        assertTrue(marked(water, R.id.et_weight));
        field(water, R.id.et_weight).setText("0");
        click(water, R.id.rv_calculate);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
