/*
 * Checks the profile edit form. start stores one user through ProfileViewActivityTest.storeUser,
 * which also makes that user the CurrentUser, and then builds the activity so its fields are
 * filled from that user. Tests type into fields, pick spinner positions, tap save, and read the
 * single stored row back through UserDao. A validation failure must leave the row unchanged and
 * the screen open. Imperial entries must be converted to kilograms and centimetres before storing.
 */
package com.belrevia.healthandfitnesspro.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    /**
     * The user must be stored before the activity is built, since the form shows the stored weight
     * right after setup.
     */
    private ProfileEditActivity start(String unit) {
        ProfileViewActivityTest.storeUser(unit, 315532800000L);
        return Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after setSelection so the item-selected callback runs before the next field is typed
     * or checked.
     */
    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        ProfileViewActivityTest.idle();
    }

    /**
     * Idles after the menu click so work posted by the save handler completes before the
     * assertions.
     */
    private static void save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ProfileViewActivityTest.idle();
    }

    /**
     * Each test stores exactly one user, so the first row is that user.
     */
    private static UserProfile stored() {
        return (UserProfile) new UserDao(RuntimeEnvironment.getApplication()).getAllUsers().get(0);
    }

    @Test
    public void savesTheEditedProfileMakesItCurrentAndReturnsOk() {
        ProfileEditActivity activity = start("0");
        // The stored 100.0 appears in the form as "100".
        assertEquals("100", ((EditText) activity.findViewById(R.id.profile_et_weight)).getText().toString());
        type(activity, R.id.profile_et_first_name, "Bo");
        type(activity, R.id.profile_et_weight, "72.5");
        type(activity, R.id.profile_et_height_cm, "175");
        type(activity, R.id.profile_et_waist_cm, "82");
        save(activity);

        UserProfile row = stored();
        assertEquals("Bo", row.getFirstName());
        // Fields the test did not touch keep their stored values: last name, gender, blood type
        // and activity level.
        assertEquals("Lee", row.getLastName());
        assertEquals(72.5, row.getWeight(), 0.001);
        assertEquals(175.0, row.getHeight(), 0.001);
        assertEquals(82.0, row.getWaist(), 0.001);
        assertEquals("f", row.getGender());
        assertEquals("B -ve", row.getBloodType());
        assertEquals(1, row.getActivityLevel());
        // The saved values must also replace CurrentUser, not only the database row.
        assertEquals(72.5, CurrentUser.getUser().getWeight(), 0.001);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongWeightOrHeightIsMarkedAndNothingIsSaved() {
        ProfileEditActivity activity = start("0");
        TextInputLayout weightLayout = (TextInputLayout) activity.findViewById(R.id.profile_tip_weight);
        TextInputLayout heightLayout = (TextInputLayout) activity.findViewById(R.id.profile_tip_height_cm);
        // A weight of 5 must be refused with the range message on the weight layout.
        type(activity, R.id.profile_et_weight, "5");
        save(activity);
        assertEquals(activity.getString(R.string.weight_range_validation), weightLayout.getError());

        type(activity, R.id.profile_et_weight, "70");
        type(activity, R.id.profile_et_height_cm, "");
        save(activity);
        // Once the weight is valid its error is cleared, and the empty height gets its own
        // message. The stored weight stays 100 after both failures.
        assertNull(weightLayout.getError());
        assertEquals(activity.getString(R.string.height_empty_validation), heightLayout.getError());

        assertEquals(100.0, stored().getWeight(), 0.001);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void imperialEntriesAndSpinnerChoicesAreStoredInKilogramsAndCentimetres() {
        ProfileEditActivity activity = start("0");
        // Traced through the assertions below: gender 0 stores "m", unit 1 stores "1", activity
        // level 3 stores 3, and blood group 2 with sign 0 stores "AB +ve".
        select(activity, R.id.profile_spinner_gender, 0);
        select(activity, R.id.profile_spinner_unit_system, 1);
        select(activity, R.id.profile_spinner_weight, 1);
        select(activity, R.id.profile_spinner_height, 1);
        select(activity, R.id.profile_spinner_activity_level, 3);
        select(activity, R.id.profile_spinner_blood_group, 2);
        select(activity, R.id.profile_spinner_blood_sign, 0);
        // The imperial height choice shows the feet-and-inches inputs and hides the centimetre
        // one.
        assertEquals(android.view.View.VISIBLE,
                activity.findViewById(R.id.profile_ll_feet_inches_container).getVisibility());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.profile_ll_cm_container).getVisibility());
        type(activity, R.id.profile_et_weight, "176.37");
        type(activity, R.id.profile_et_height_feet, "5");
        type(activity, R.id.profile_et_height_inches, "9");
        type(activity, R.id.profile_et_waist_inches, "32");
        activity.findViewById(R.id.profile_et_dob).performClick();
        ProfileViewActivityTest.idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("datepicker"));
        // Calls the callback directly with a null picker and a zero-based month, so the handler
        // must not rely on the picker argument.
        activity.onDateSet(null, 1990, 4, 15);
        save(activity);

        UserProfile row = stored();
        // 176.37 / 2.20462 ≈ 80.0 kg. 5 ft 9 in = 69 in × 2.54 = 175.26 cm, and 32 in × 2.54 =
        // 81.28 cm.
        assertEquals(80.0, row.getWeight(), 0.01);
        assertEquals(175.26, row.getHeight(), 0.001);
        assertEquals(81.28, row.getWaist(), 0.001);
        assertEquals("m", row.getGender());
        assertEquals("1", row.getUnitOfMeasure());
        assertEquals(3, row.getActivityLevel());
        assertEquals("AB +ve", row.getBloodType());
        assertEquals((long) DateUtils.toMillis(1990, 4, 15), row.getDateOfBirth());
    }
}
