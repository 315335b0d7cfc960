/*
 * Collects an age and a sex, prefilled from the current user's profile, and shows an estimated
 * maximum heart rate in a dialog. onCreate binds the views before anything reads them, then
 * restores the inputs, styles the toolbar and status bar, attaches click listeners and loads a
 * banner ad. A calculate click runs isAgeValid, then calculateMaxHeartRate, which stores its
 * result in maxHeartRate, then showResultDialog, which formats that field. The radio buttons
 * update isMale, which the calculation reads.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;

public class HeartRateActivity extends AppCompatActivity implements View.OnClickListener {

    // birth date value for which no age is prefilled
    private static final long DEFAULT_DOB = -5361966000000L;
    /**
     * Share of the visible display width that the result dialog's view takes as its minimum width.
     */
    private static final float DIALOG_WIDTH_PROPORTION = 0.8F;

    Toolbar toolbar;
    RippleView calculateButton, resetButton;
    EditText ageInput;

    RadioButton maleRadio, femaleRadio;

    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 180 shows as
     * 180.00 and 172.4 shows as 172.40.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Written by calculateMaxHeartRate and read by showResultDialog, so the dialog shows a correct
     * value only after a calculation.
     */
    double maxHeartRate=0;
    boolean initialized = true;
    /**
     * The initial value is replaced from the profile in restoreSavedInputs and afterwards by each
     * radio click.
     */
    boolean isMale = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_health_calculator_heart_rate);
        // Must run first, because every later setup step dereferences the view fields that
        // findViews assigns.
        findViews();
        restoreSavedInputs();
        setupToolbar();
        setupStatusBar();
        setClickListeners();

        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), adContainer);
    }

    private void restoreSavedInputs() {
        // The age is computed before the check, but the text is filled only when the stored birth
        // date differs from DEFAULT_DOB.
        int age = DateUtils.yearsSince(CurrentUser.getUser().getDateOfBirth());

        if (CurrentUser.getUser().getDateOfBirth() != DEFAULT_DOB) {
            ageInput.setText("" + age);
        }
        isMale = GenderChecks.isMale(CurrentUser.getUser().getGender());
        // Both radios are set by hand, here and in onClick, so exactly one is checked and it
        // always agrees with isMale.
        if (isMale) {
            femaleRadio.setChecked(false);
            maleRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
            maleRadio.setChecked(false);
        }
    }

    private void setClickListeners() {
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        femaleRadio.setOnClickListener(this);
        maleRadio.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.health_calculator_heart_rate_tool_bar);
        calculateButton = (RippleView) findViewById(R.id.rv_calculate);
        resetButton = (RippleView) findViewById(R.id.rv_reset);
        ageInput = (EditText) findViewById(R.id.et_age);
        maleRadio = (RadioButton) findViewById(R.id.rb_profile_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_profile_female);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.heart_rate_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices skip the call and keep the
        // theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.red_dark));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rv_calculate:
                // Invalid input flags the field and opens no dialog, so maxHeartRate keeps its
                // previous value.
                if (isAgeValid()) {
                    calculateMaxHeartRate();
                    showResultDialog();
                }
                break;
            case R.id.rb_profile_male:
                femaleRadio.setChecked(false);
                maleRadio.setChecked(true);
                isMale = true;
                break;
            case R.id.rb_profile_female:
                femaleRadio.setChecked(true);
                maleRadio.setChecked(false);
                isMale = false;
                break;
            case R.id.rv_reset:
                ageInput.setText("");
        }
    }

    private void calculateMaxHeartRate() {
        int age = NumberUtils.parseInt(ageInput.getText().toString().trim());
            // Worked example for age 40: male gives 202 - 22 = 180.00, female gives 216 - 43.6 =
            // 172.40.
            if (isMale) {
                maxHeartRate = 202.0 - (0.55 * age);
            } else {
                maxHeartRate = 216.0 - (1.09 * age);
            }
    }

    private boolean isAgeValid() {
        int age = NumberUtils.parseInt(ageInput.getText().toString().trim());
        // Only a parsed value of 0 counts as invalid. calculateMaxHeartRate parses the same text
        // again instead of receiving this result.
        if (age == 0) {
            InputFeedback.flagInvalid(this, ageInput);
            return false;
        }
        return true;
    }

    public void showResultDialog () {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout is attached only when setContentView hands it
        // to the dialog.
        View dialogView = inflater.inflate(R.layout.dialog_health_calculator, null);
        TextViewMedium resultTitle = (TextViewMedium) dialogView.findViewById(R.id.tv_dialog_health_calculator_title);
        TextViewLight resultValue = (TextViewLight) dialogView.findViewById(R.id.tv_dialog_health_calculator_value);
        TextViewLight resultSubValue = (TextViewLight) dialogView.findViewById(R.id.tv_dialog_health_calculator_sub_value);
        resultTitle.setText(getResources().getString(R.string.heart_rate_text));
        resultValue.setText(decimalFormat.format(maxHeartRate));
        resultSubValue.setText(getResources().getString(R.string.max_bpm_text));
        // A transparent background means the dialog window draws nothing behind the inflated
        // layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs before setContentView and show, so the minimum width is already set when the view
        // is first laid out.
        fitDialogWidth(dialog, dialogView);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar back arrow closes this screen, and the event is still passed on to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fitDialogWidth(Dialog dialog, View dialogView) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible frame 1080 pixels wide gives (int) (1080 * 0.8) = 864 pixels of
        // minimum width.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * DIALOG_WIDTH_PROPORTION));
    }
}
