/*
 * Estimates body fat from waist circumference and height and shows the percentage in a dialog.
 * onCreate binds views, reads the user's unit preference and saved waist, sets up the toolbar,
 * status bar, click handlers and unit spinners, and lastly places a banner ad. A calculate tap
 * runs validateInput, then calculateBodyFat, which stores its result in finalBodyFatValue, then
 * showResultDialog, which reads that field. The isMetricHeight flag picks which height fields are
 * read, while the waist unit comes from the waist spinner's position.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.FieldErrorHelper;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.CmInchUnitAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.CmInchSpinnerAdapter;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;

public class BodyFatActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    RippleView rvCalculate,rvReset;
    EditText etWaist,etHeightCm,etHeightFt,etHeightIn;

    Spinner mSpinnerWaist, mSpinnerHeight;
    LinearLayout llMetric, llImperial;
    /**
     * Formats the result to exactly two decimal places for the dialog.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    boolean isMetricWaist = true;
    /**
     * True means the centimetre height field is read; false means feet and inches are read and
     * combined.
     */
    boolean isMetricHeight = true;
    /**
     * Set by calculateBodyFat and read by showResultDialog; it is refreshed only after a calculate
     * tap passes validation.
     */
    double finalBodyFatValue = 0.0;
    /**
     * Filled from the user's unit of measure in loadSavedValues and used by setupSpinners to
     * choose the units and the visible height container.
     */
    boolean isMetric = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_health_calculator_body_fat);
        bindViews();
        // loadSavedValues writes into etWaist, so it must follow bindViews. It sets isMetric, which
        // setupSpinners branches on, so it must come before setupSpinners.
        loadSavedValues();
        setupToolbar();
        setupStatusBar();
        setClickListeners();
        setupSpinners();

        // Runs after all form setup, placing the banner in the ll_banner_ad container through
        // AdsHelper with the application context.
        loadBannerAd();

    }

    private void loadBannerAd() {

        LinearLayout llBannerContainer = (LinearLayout)findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(),llBannerContainer);

    }

    private void loadSavedValues() {

        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());

        // The saved waist is treated as centimetres: it is shown unchanged for metric users and
        // converted with centimetersToInches otherwise. A value of 0.0 leaves the field untouched.
        if (CurrentUser.getUser().getWaist() != 0.0) {
            etWaist.setText(""+ (isMetric ? CurrentUser.getUser().getWaist() : NumberUtils.centimetersToInches(CurrentUser.getUser().getWaist())));
        }
    }

    private void setClickListeners() {
        rvCalculate.setOnClickListener(this);
        rvReset.setOnClickListener(this);
    }

    private void bindViews() {

        toolbar = (Toolbar)findViewById(R.id.health_calculator_body_fat_tool_bar);
        rvCalculate = (RippleView)findViewById(R.id.rv_calculate);
        etWaist = (EditText)findViewById(R.id.et_waist);
        etHeightCm = (EditText)findViewById(R.id.et_height_cm);
        etHeightFt = (EditText)findViewById(R.id.et_height_ft);
        etHeightIn = (EditText)findViewById(R.id.et_height_in);
        rvReset = (RippleView)findViewById(R.id.rv_reset);

        llMetric = (LinearLayout)findViewById(R.id.ll_metric_edit_text_container);
        llImperial = (LinearLayout)findViewById(R.id.ll_imperial_edit_text_container);

    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.body_fat_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

    }

    private void setupStatusBar() {

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.blue_grey_dark));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rv_calculate:
                // The result is calculated only after validation passes, and the dialog must
                // follow calculateBodyFat because it reads finalBodyFatValue.
                if (validateInput()) {
                    calculateBodyFat();
                    showResultDialog();
                }
                break;

            case R.id.rv_reset:
                // Reset empties all four inputs but keeps the spinner positions, the unit flags
                // and the last result.
                etWaist.setText("");
                etHeightCm.setText("");
                etHeightFt.setText("");
                etHeightIn.setText("");
                break;

            default:
                break;
        }

    }

    private void setupSpinners() {

        mSpinnerWaist = (Spinner)findViewById(R.id.spinner_waist);
        mSpinnerHeight = (Spinner)findViewById(R.id.spinner_measuring_unit);

        // Waist units come from the hip circumference unit array, so the waist spinner's positions
        // follow that array's order.
        String[] itemsWaist = getResources().getStringArray(R.array.hip_circumference_units);
        String[] itemsHeight = getResources().getStringArray(R.array.height_units_array);

        CmInchSpinnerAdapter waistUnitsPickerAdapter = new CmInchSpinnerAdapter(this,
                R.layout.form_health_calculator_body_fat, itemsWaist, R.color.purple);

        CmInchUnitAdapter heightUnitsPickerAdapter = new CmInchUnitAdapter(this,
                R.layout.form_health_calculator_body_fat, itemsHeight, R.color.purple);

        mSpinnerWaist.setSelection(0);
        mSpinnerHeight.setSelection(0);

        mSpinnerWaist.setAdapter(waistUnitsPickerAdapter);
        mSpinnerHeight.setAdapter(heightUnitsPickerAdapter);


        mSpinnerWaist.setOnItemSelectedListener(new BodyFatUnitSelectedListener(this));
        mSpinnerHeight.setOnItemSelectedListener(new BodyFatViewToggleListener(this));

        // Imperial users get position 1 on both spinners and the feet and inches container; metric
        // users get position 0 and the centimetre container, and the flags follow.
        if (!isMetric) {
            isMetricWaist = false;
            mSpinnerWaist.setSelection(1);
            mSpinnerHeight.setSelection(1);
            isMetricHeight = false;

            llImperial.setVisibility(View.VISIBLE);
            llMetric.setVisibility(View.GONE);

            // The stored height is taken as centimetres and shown as decimal feet only, leaving
            // the inches field empty; for example, 66 inches fills the feet field with 5.5.
            double heightInches = NumberUtils.centimetersToInches(CurrentUser.getUser().getHeight());
            double feet = heightInches/12.0;
            etHeightFt.setText(feet+"");

        } else {
            mSpinnerWaist.setSelection(0);
            mSpinnerHeight.setSelection(0);
            isMetricWaist = true;
            isMetricHeight = true;

            llMetric.setVisibility(View.VISIBLE);
            llImperial.setVisibility(View.GONE);

            // A stored height of 0.0 is not written, so the centimetre field stays blank.
            if (CurrentUser.getUser().getHeight() != 0.0) {
                etHeightCm.setText(CurrentUser.getUser().getHeight()+"");
            }
        }
    }

    private void calculateBodyFat() {
        double waistCm;
        String userWaist = etWaist.getText().toString().trim();
        double dbUserWaist = NumberUtils.parseDouble(userWaist);

        // Position 0 is already centimetres, and
        // other positions are converted from inches.
        if (mSpinnerWaist.getSelectedItemPosition() == 0) {
            waistCm = dbUserWaist;
        } else {
            waistCm = NumberUtils.inchesToCentimeters(dbUserWaist); //inches to cm
        }

        double heightM;
        double dbUserHeightCM;

        // Height follows isMetricHeight instead of the height spinner position, and the imperial
        // pair is merged into centimetres.
        if (isMetricHeight) {

            String userHeight = etHeightCm.getText().toString().trim();
            dbUserHeightCM = NumberUtils.parseDouble(userHeight);

        } else {

            String userFt = etHeightFt.getText().toString().trim();
            String userIn = etHeightIn.getText().toString().trim();

            double dbUserFt = NumberUtils.parseDouble(userFt);
            double dbUserInch = NumberUtils.parseDouble(userIn);

            dbUserHeightCM = NumberUtils.feetInchesToCentimeters(dbUserFt, dbUserInch);
        }

        heightM = dbUserHeightCM / 100.0;

        // Waist in centimetres is divided by height in metres to the power 1.5: 80 cm at 1.6 m
        // gives 1.6^1.5 ≈ 2.0239 and 80 / 2.0239 ≈ 39.53.
        double bodyFat = waistCm / Math.pow(heightM, 1.5);

        // Subtracting 18 turns that example into about 21.53, shown as "21.53 %". Smaller
        // waist-to-height ratios can give a result below zero.
        bodyFat -= 18;

        finalBodyFatValue = bodyFat;

    }

    private boolean validateInput(){

        // Becomes true only when both the waist and the active height inputs pass their checks.
        boolean allowCalculation = false;

        //Waist
        String userWaist = etWaist.getText().toString().trim();
        double dbUserWaist = NumberUtils.parseDouble(userWaist);

        // Text that parses to 0 fails; height is checked only once the waist passes, so one tap
        // flags at most one group.
        if (dbUserWaist == 0) {
            etWaist.setFocusableInTouchMode(true);
            etWaist.requestFocus();
            FieldErrorHelper.showError(BodyFatActivity.this, etWaist);
        }

        else {

            if (isMetricHeight) {
                String userHeight = etHeightCm.getText().toString().trim();
                double dbUserHeight = NumberUtils.parseDouble(userHeight);

                if (dbUserHeight == 0) {

                    // Allowing focus in touch mode lets requestFocus place the cursor on the
                    // failing field.
                    etHeightCm.setFocusableInTouchMode(true);
                    etHeightCm.requestFocus();

                    FieldErrorHelper.showError(BodyFatActivity.this, etHeightCm);
                } else {
                    allowCalculation = true;
                }
            }

            else {
                String heightFt = etHeightFt.getText().toString().trim();
                String heightIn = etHeightIn.getText().toString().trim();

                double dbFt = NumberUtils.parseDouble(heightFt);
                double dbIn = NumberUtils.parseDouble(heightIn);

                double dbCmHeight = NumberUtils.feetInchesToCentimeters(dbFt, dbIn);

                // Imperial height fails only when feet plus inches is zero; any non-zero pair
                // passes without a range check.
                if (dbFt+dbIn == 0) {
                    etHeightFt.setFocusableInTouchMode(true);
                    etHeightFt.requestFocus();
                    FieldErrorHelper.showError(BodyFatActivity.this, etHeightFt);
                    FieldErrorHelper.showError(BodyFatActivity.this, etHeightIn);
                }  else {
                    allowCalculation = true;
                }
            }
        }

        return allowCalculation;
    }

    public void showResultDialog() {

        final Dialog dialog=new Dialog(BodyFatActivity.this);

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_health_calculator,null);

        TextViewMedium tvTitle = (TextViewMedium)layout.findViewById(R.id.tv_dialog_health_calculator_title);
        TextViewLight tvValue = (TextViewLight)layout.findViewById(R.id.tv_dialog_health_calculator_value);
        TextViewLight tvSubValue = (TextViewLight)layout.findViewById(R.id.tv_dialog_health_calculator_sub_value);
        tvTitle.setText(getResources().getString(R.string.body_fat_text));
        tvValue.setText(df.format(finalBodyFatValue));
        // The "%" sub-label marks the value as a percentage.
        tvSubValue.setText("%");

        // The window background is transparent, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The minimum width is applied to the layout before it becomes the dialog content.
        setDialogWidth(dialog, layout);

        dialog.setContentView(layout);
        dialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and every item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the content's minimum width to 80% of the visible display frame's width, truncated; a
     * 720-pixel-wide frame gives 576.
     */
    private void setDialogWidth(Dialog dialog, View dialogView) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogView.setMinimumWidth(((int) (displayRectangle.width() * 0.8f)));
    }
}
