/*
 * Drives the weight add and edit screens through their menu actions and checks the rows left in
 * WeightTrackerDao, which are always in kilograms whatever unit was typed. Each test inserts a
 * metric profile as the current user, opens a screen with the intent extras it reads and clicks a
 * menu item through the shadow activity. It then reads the stored entries back. A refused save
 * must leave the database untouched and the screen open, while a successful save, update or delete
 * sets RESULT_OK and finishes.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The add and edit forms: what they store, in kilograms, and what they refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightEntryFormsTest {

    /**
     * Uses the same calendar day as WeightTrackerActivityTest, so both suites store entries on the
     * same date.
     */
    static final long DAY = WeightTrackerActivityTest.DAY_2;

    WeightTrackerDao dao;
    UserProfile user;

    @Before
    public void setUp() {
        // Profile unit "0" shows kilograms; tests that need pounds change it on this object
        // afterwards.
        user = WeightTrackerActivityTest.insertUser("0");
        dao = new WeightTrackerDao(RuntimeEnvironment.getApplication());
    }

    WeightTrackerAddActivity openAdd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTrackerAddActivity.class);
        // The add screen takes its date from this extra, and the save test later finds that date
        // on the stored row.
        intent.putExtra("selected_date", DAY);
        return Robolectric.buildActivity(WeightTrackerAddActivity.class, intent).setup().get();
    }

    /**
     * Supplies the extras the update screen fills its fields from; kg should match the stored row
     * so the edit starts from that value.
     */
    WeightTrackerUpdateActivity openUpdate(int sessionId, double kg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeightTrackerUpdateActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("current_weight", kg);
        intent.putExtra("notes", "after run");
        intent.putExtra("selected_date", DAY);
        return Robolectric.buildActivity(WeightTrackerUpdateActivity.class, intent).setup().get();
    }

    int storeEntry(double kg) {
        WeightEntry entry = new WeightEntry();
        entry.setUserId(user.getUserId());
        entry.setDate(DAY);
        entry.setCurrentWeight(kg);
        entry.setNotes("after run");
        // insertEntry returns the new row id as a long; narrowing it to int matches the session_id
        // extra that the update screen receives.
        return (int) dao.insertEntry(entry);
    }

    WeightEntry onlyEntry() {
        // The list is raw, so its single element is cast; the size check makes an extra or a
        // missing row fail here first.
        ArrayList entries = dao.getEntriesByUser(user.getUserId());
        assertEquals(1, entries.size());
        return (WeightEntry) entries.get(0);
    }

    @Test
    public void addStoresTheWeightInKilogramsForTheSelectedDay() {
        WeightTrackerAddActivity activity = openAdd();
        Spinner units = activity.findViewById(R.id.weight_spinner_unit);
        assertEquals(0, units.getSelectedItemPosition());
        ((EditText) activity.findViewById(R.id.weight_et_weight)).setText("160");
        ((EditText) activity.findViewById(R.id.weight_et_notes)).setText("morning");
        // The number is typed before the unit changes, and the stored 72.57472 equals 160 ×
        // 0.453592, so after the spinner moves to position 1 the same text is read as pounds and
        // not rewritten.
        units.setSelection(1);

        shadowOf(activity).clickMenuItem(R.id.action_save);

        WeightEntry stored = onlyEntry();
        assertEquals(72.57472, stored.getCurrentWeight(), 0.0001);
        assertEquals(DAY, stored.getDate());
        assertEquals("morning", stored.getNotes());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addRefusesAnEmptyOrZeroWeightAndMarksTheField() {
        WeightTrackerAddActivity activity = openAdd();
        EditText weight = activity.findViewById(R.id.weight_et_weight);

        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("Please enter your weight", ShadowToast.getTextOfLatestToast().toString());
        // A non-null animation is how the refused field shows that it was marked.
        assertNotNull(weight.getAnimation());

        // Clearing first means the next non-null check proves that the zero case started a fresh
        // animation.
        weight.clearAnimation();
        weight.setText("0");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("Weight cannot be zero", ShadowToast.getTextOfLatestToast().toString());
        assertNotNull(weight.getAnimation());

        assertEquals(0, dao.getEntriesByUser(user.getUserId()).size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateShowsPoundsForImperialUsersAndStoresKilograms() {
        user.setUnitOfMeasure("1");
        int id = storeEntry(70);
        WeightTrackerUpdateActivity activity = openUpdate(id, 70);
        EditText weight = activity.findViewById(R.id.weight_et_weight);
        // 70 kg × 2.20462 gives the 154.3234 lbs shown in the field.
        assertEquals(154.3234, Double.parseDouble(weight.getText().toString()), 0.0001);
        assertEquals("lbs", ((android.widget.TextView) activity.findViewById(R.id.weight_tv_unit)).getText().toString());
        assertEquals("after run", ((EditText) activity.findViewById(R.id.weight_et_notes)).getText().toString());

        weight.setText("0");
        shadowOf(activity).clickMenuItem(R.id.action_update);
        assertEquals("Weight cannot be zero", ShadowToast.getTextOfLatestToast().toString());
        // The refused update leaves the stored row at its original 70 kg.
        assertEquals(70, onlyEntry().getCurrentWeight(), 0.0001);
        assertFalse(activity.isFinishing());

        weight.setText("150");
        shadowOf(activity).clickMenuItem(R.id.action_update);
        // 150 lbs × 0.453592 = 68.0388 kg is stored, and the date from the extra is kept.
        assertEquals(68.0388, onlyEntry().getCurrentWeight(), 0.0001);
        assertEquals(DAY, onlyEntry().getDate());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheEntry() {
        int id = storeEntry(70);
        // A second row shows that the delete removes only the opened session id.
        storeEntry(80);
        WeightTrackerUpdateActivity activity = openUpdate(id, 70);

        shadowOf(activity).clickMenuItem(R.id.action_remove);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Opening the dialog deletes nothing; both rows remain until the user confirms.
        assertEquals(2, dao.getEntriesByUser(user.getUserId()).size());

        dialog.findViewById(R.id.rv_proceed_container).performClick();
        // The remaining row is the 80 kg one, so the row removed was the one passed as session_id.
        assertEquals(80, onlyEntry().getCurrentWeight(), 0.0001);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
