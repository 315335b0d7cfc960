/*
 * Tests InputValidator's weight and height checks against a bare form of four TextInputLayout
 * fields that setUp builds in a live activity. Each test fills the EditTexts, calls a validator
 * with the activity, a boolean and the fields, and then reads the returned flag and the error text
 * left on the matching TextInputLayout. A passing call leaves that error null.
 */
package com.belrevia.healthandfitnesspro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrevia.healthandfitnesspro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    private AppCompatActivity activity;
    private EditText weight, cm, ft, inch;
    private TextInputLayout weightLayout, cmLayout, ftLayout, inchLayout;

    @Before
    public void form() {
        // setup() takes the activity through create, start and resume, so the validator has a live
        // window to attach a snackbar to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        weightLayout = field(form);
        cmLayout = field(form);
        ftLayout = field(form);
        inchLayout = field(form);
        // getEditText returns a field here because field() adds the EditText as the layout's child
        // before these reads.
        weight = weightLayout.getEditText();
        cm = cmLayout.getEditText();
        ft = ftLayout.getEditText();
        inch = inchLayout.getEditText();
        // Setting the form as content puts the fields under android.R.id.content, which is where
        // the test later looks for the snackbar.
        activity.setContentView(form);
    }

    /**
     * Creates one wrapped field and appends it to form, so the call order in setUp fixes the child
     * order: weight, cm, ft, inch.
     */
    private TextInputLayout field(LinearLayout form) {
        TextInputLayout layout = new TextInputLayout(activity);
        layout.addView(new EditText(activity));
        form.addView(layout);
        return layout;
    }

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void weightIsCheckedForEmptyZeroAndRangeInTheUsersUnit() {
        assertFalse(InputValidator.validateWeight(activity, true, weight, weightLayout));
        assertEquals(text(R.string.weight_empty_validation), weightLayout.getError());
        // Its snackbar stays until it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snackbar is expected as the newest child of the content frame, so it is looked up
        // only after the idle above.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof Snackbar.SnackbarLayout);
        weight.setText("0");
        assertFalse(InputValidator.validateWeight(activity, true, weight, weightLayout));
        assertEquals(text(R.string.weight_zero_validation), weightLayout.getError());
        // 601 is past the accepted upper bound under the true flag, so the range message replaces
        // the zero message.
        weight.setText("601");
        assertFalse(InputValidator.validateWeight(activity, true, weight, weightLayout));
        assertEquals(text(R.string.weight_range_validation), weightLayout.getError());
        weight.setText("40");
        // The same "40" fails with false and passes with true, so the boolean selects which range
        // a single number is checked against.
        assertFalse(InputValidator.validateWeight(activity, false, weight, weightLayout));
        assertTrue(InputValidator.validateWeight(activity, true, weight, weightLayout));
        assertNull(weightLayout.getError());
    }

    @Test
    public void metricHeightIsCheckedForEmptyAndRange() {
        assertFalse(InputValidator.validateHeight(activity, true, cm, cmLayout, ft, ftLayout, inch, inchLayout));
        assertEquals(text(R.string.height_empty_validation), cmLayout.getError());
        // The text is present, so 49 is rejected by the range check rather than by the empty
        // check.
        cm.setText("49");
        assertFalse(InputValidator.validateHeight(activity, true, cm, cmLayout, ft, ftLayout, inch, inchLayout));
        assertEquals(text(R.string.height_range_validation), cmLayout.getError());
        cm.setText("175");
        assertTrue(InputValidator.validateHeight(activity, true, cm, cmLayout, ft, ftLayout, inch, inchLayout));
        assertNull(cmLayout.getError());
    }

    @Test
    public void imperialHeightOutOfRangeFocusesTheFeetField() {
        // 1 ft 6 in fails the range check; the error goes on both the feet and inch fields, and
        // focus moves only to feet.
        ft.setText("1");
        inch.setText("6");
        assertFalse(InputValidator.validateHeight(activity, false, cm, cmLayout, ft, ftLayout, inch, inchLayout));
        assertTrue(ft.hasFocus());
        assertEquals(text(R.string.height_range_validation), ftLayout.getError());
        assertEquals(text(R.string.height_range_validation), inchLayout.getError());
        ft.setText("5");
        inch.setText("10");
        // 5 ft 10 in passes, and the earlier error on the feet field is cleared.
        assertTrue(InputValidator.validateHeight(activity, false, cm, cmLayout, ft, ftLayout, inch, inchLayout));
        assertNull(ftLayout.getError());
    }
}
