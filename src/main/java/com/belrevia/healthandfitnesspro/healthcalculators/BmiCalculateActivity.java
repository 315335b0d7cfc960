/*
 * Collects a weight and a height, converts them to kilograms and metres, and shows the resulting
 * body mass index in a dialog. onCreate binds views, reads the current user's unit preference and
 * saved weight, then sets up the toolbar, status bar, click handlers and unit spinners, filling in
 * height from the profile. A tap on the calculate ripple runs validateInput, then calculateBmi,
 * which stores its result in finalBmiValue, then an interstitial ad request, then
 * showResultDialog, which reads that field. The isMetricHeight flag decides which height fields
 * are read, while the weight unit comes from the weight spinner's position.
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
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.FieldErrorHelper;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.CmInchUnitAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.UnitSpinnerAdapter;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;

public class BmiCalculateActivity extends AppCompatActivity implements View.OnClickListener{

    Toolbar toolbar;
    RippleView rvCalculate,rvReset;
    EditText etWeight,etHeightCm,etHeightFt,etHeightIn;
    TextViewMedium tvWeight_label;

    Spinner mSpinnerWeight,mSpinnerHeight;
    LinearLayout llMetric, llImperial;
    /**
     * Formats results with exactly two decimal places, so 22.857 is shown as "22.86".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    boolean isMetricWeight = true;
    /**
     * Chooses which height inputs validateInput and calculateBmi read: the centimetre field when
     * true, the feet and inches fields when false.
     */
    boolean isMetricHeight = true;
    /**
     * Written by calculateBmi and read by showResultDialog, so it holds a fresh value only after a
     * calculate tap passes validation.
     */
    double finalBmiValue = 0.0;

    /**
     * Taken from the user's unit of measure in loadSavedValues; setupSpinners uses it to pick the
     * preselected units and the visible height container.
     */
    boolean isMetric = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_health_calculators_bmi);
        // Views are bound first because loadSavedValues writes into etWeight. loadSavedValues runs
        // before setupSpinners because setupSpinners branches on the isMetric value it sets.
        bindViews();
        loadSavedValues();
        setupToolbar();
        setupStatusBar();
        setClickListeners();
        setupSpinners();

    }

    private void loadSavedValues() {

        isMetric = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());

        // The profile weight is treated as kilograms: it is shown unchanged for metric users and
        // passed through kilogramsToPounds otherwise. A weight of 0.0 counts as not saved and
        // leaves the field as it is.
        if (CurrentUser.getUser().getWeight() != 0.0) {
            etWeight.setText(""+ (isMetric ? CurrentUser.getUser().getWeight() : NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight())));
        }
    }

    private void setClickListeners() {

        rvCalculate.setOnClickListener(this);
        rvReset.setOnClickListener(this);
    }

    private void bindViews() {

        toolbar = (Toolbar)findViewById(R.id.health_calculator_bmi_tool_bar);
        rvCalculate = (RippleView)findViewById(R.id.rv_calculate);
        etWeight = (EditText)findViewById(R.id.et_weight);
        etHeightCm = (EditText)findViewById(R.id.et_height_cm);
        etHeightFt = (EditText)findViewById(R.id.et_height_ft);
        etHeightIn = (EditText)findViewById(R.id.et_height_in);
        rvReset = (RippleView)findViewById(R.id.rv_reset);
        tvWeight_label = (TextViewMedium)findViewById(R.id.tv_weight_label);
        llMetric = (LinearLayout)findViewById(R.id.ll_metric_edit_text_container);
        llImperial = (LinearLayout)findViewById(R.id.ll_imperial_edit_text_container);

        tvWeight_label.setText(this.getResources().getString(R.string.weight_text));

    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.bmi_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.light_green_dark));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rv_calculate:

                // The calculation runs only when weight and height both pass validation, and
                // calculateBmi must run before showResultDialog because the dialog displays
                // finalBmiValue.
                if (validateInput()) {
                    calculateBmi();
                    AdsHelper.showInterstitial(getApplicationContext());
                    showResultDialog();
                }

                break;

            case R.id.rv_reset:
                // Reset clears every input, including the hidden height set, but leaves the
                // spinner positions, the unit flags and finalBmiValue unchanged.
                etWeight.setText("");
                etHeightCm.setText("");
                etHeightFt.setText("");
                etHeightIn.setText("");
                break;

            default:
                break;
        }

    }

    private void setupSpinners() {

        mSpinnerWeight = (Spinner)findViewById(R.id.spinner_weight);
        mSpinnerHeight = (Spinner)findViewById(R.id.spinner_measuring_unit);

        String[] itemsWeight = getResources().getStringArray(R.array.weight_units_array);
        String[] itemsHeight = getResources().getStringArray(R.array.height_units_array);

        UnitSpinnerAdapter weightUnitsPickerAdapter = new UnitSpinnerAdapter(this,
                R.layout.form_health_calculators_bmi, itemsWeight, R.color.purple);

        CmInchUnitAdapter heightUnitsPickerAdapter = new CmInchUnitAdapter(this,
                R.layout.form_health_calculators_bmi, itemsHeight, R.color.purple);

        // Position 0 is set first, then adapters and listeners are attached, and the branch below
        // sets the final positions from the profile's unit.
        mSpinnerWeight.setSelection(0);
        mSpinnerHeight.setSelection(0);

        mSpinnerWeight.setAdapter(weightUnitsPickerAdapter);
        mSpinnerHeight.setAdapter(heightUnitsPickerAdapter);


        mSpinnerWeight.setOnItemSelectedListener(new BmiUnitSelectedListener(this));
        mSpinnerHeight.setOnItemSelectedListener(new BmiViewToggleListener(this));

        // Imperial users get position 1 on both spinners and the feet and inches container. Metric
        // users get position 0 and the centimetre container, and the flags are set to match.
        if (!isMetric) {
            mSpinnerWeight.setSelection(1);
            mSpinnerHeight.setSelection(1);
            isMetricWeight = false;
            isMetricHeight = false;

            llImperial.setVisibility(View.VISIBLE);
            llMetric.setVisibility(View.GONE);

            // The saved height is treated as centimetres and written into the feet field as
            // decimal feet, leaving the inches field unchanged; for example 66 inches becomes 5.5
            // in the feet field.
            double heightInches = NumberUtils.centimetersToInches(CurrentUser.getUser().getHeight());
            double feet = heightInches/12.0;
            etHeightFt.setText(feet+"");

        } else {
            mSpinnerWeight.setSelection(0);
            mSpinnerHeight.setSelection(0);
            isMetricWeight = true;
            isMetricHeight = true;

            llMetric.setVisibility(View.VISIBLE);
            llImperial.setVisibility(View.GONE);


            // A saved height of 0.0 leaves the centimetre field empty instead of showing 0.0.
            if (CurrentUser.getUser().getHeight() != 0.0) {
                etHeightCm.setText(CurrentUser.getUser().getHeight()+"");
            }
        }
    }

    private void calculateBmi() {

        double weightKG,heightM;

        String userWeight = etWeight.getText().toString().trim();
        double dbUserWeight = NumberUtils.parseDouble(userWeight);

        // Weight spinner position 0 means kilograms; any other position is taken as pounds and
        // converted.
        if (mSpinnerWeight.getSelectedItemPosition() == 0) {
            weightKG = dbUserWeight;
        } else {
            weightKG = NumberUtils.poundsToKilograms(dbUserWeight);
        }

        double dbUserHeightCM;

        // The height unit follows isMetricHeight rather than the height spinner position, and feet
        // and inches are combined into centimetres before use.
        if (isMetricHeight) {

            String userHeight = etHeightCm.getText().toString().trim();
            dbUserHeightCM = NumberUtils.parseDouble(userHeight);

        } else {

            String userFt = etHeightFt.getText().toString().trim();
            String userIn = etHeightIn.getText().toString().trim();

            double dbUserFt = NumberUtils.parseDouble(userFt);
            double dbUserInch = NumberUtils.parseDouble(userIn);

            dbUserHeightCM = NumberUtils.feetInchesToCentimeters(dbUserFt,dbUserInch);
        }

        // BMI is kilograms over metres squared: 70 kg at 175 cm gives 1.75 m, 1.75 squared is
        // 3.0625, and 70 / 3.0625 = 22.857.
        heightM = dbUserHeightCM / 100.0;
        finalBmiValue = weightKG / (heightM * heightM);

    }

    private boolean validateInput(){

        // Stays false unless every check on the active inputs passes, so any failure blocks the
        // calculation.
        boolean allowCalculation = false;

        //Weight
        String userWeight = etWeight.getText().toString().trim();
        double dbUserWeight = NumberUtils.parseDouble(userWeight);

        // Any text that NumberUtils.parseDouble turns into 0 fails here. Height is checked only
        // after the weight passes, so one tap flags at most one group of fields.
        if (dbUserWeight == 0) {
            FieldErrorHelper.showError(BmiCalculateActivity.this, etWeight);
        }

        else {

            if (isMetricHeight) {
                String userHeight = etHeightCm.getText().toString().trim();
                double dbUserHeight = NumberUtils.parseDouble(userHeight);

                // Metric height is rejected only when it is zero.
                if (dbUserHeight == 0) {
                    // Making the field focusable in touch mode lets requestFocus move the cursor
                    // there before the error is shown.
                    etHeightCm.setFocusableInTouchMode(true);
                    etHeightCm.requestFocus();
                    FieldErrorHelper.showError(BmiCalculateActivity.this, etHeightCm);
                } else {
                    allowCalculation = true;
                }
            } else {

                String heightFt = etHeightFt.getText().toString().trim();
                String heightIn = etHeightIn.getText().toString().trim();

                double dbFt = NumberUtils.parseDouble(heightFt);
                double dbIn = NumberUtils.parseDouble(heightIn);

                // Imperial height is converted to centimetres so that it can be held to the 50 to
                // 270 cm range, both ends included.
                double dbCmHeight = NumberUtils.feetInchesToCentimeters(dbFt,dbIn);
                // Both fields are flagged only when feet plus inches is zero, so one of them alone
                // may be zero; for example, 0 ft 70 in passes this test.
                if (dbFt+dbIn == 0) {
                    etHeightFt.setFocusableInTouchMode(true);
                    etHeightFt.requestFocus();
                    FieldErrorHelper.showError(BmiCalculateActivity.this, etHeightFt);
                    FieldErrorHelper.showError(BmiCalculateActivity.this, etHeightIn);
                } else if (!(dbCmHeight >= 50.0 && dbCmHeight <= 270.0)) {
                    etHeightFt.setFocusableInTouchMode(true);
                    etHeightFt.requestFocus();
                    FieldErrorHelper.showError(BmiCalculateActivity.this, etHeightFt);
                    FieldErrorHelper.showError(BmiCalculateActivity.this, etHeightIn);
                    Toast.makeText(this,this.getResources().getString(R.string.height_range_validation),Toast.LENGTH_SHORT).show();
                } else {
                    allowCalculation = true;
                }
            }
        }

        return allowCalculation;
    }

    public void showResultDialog() {

        final Dialog dialog=new Dialog(BmiCalculateActivity.this);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_health_calculator,null);

        TextViewMedium tvTitle = (TextViewMedium)layout.findViewById(R.id.tv_dialog_health_calculator_title);
        TextViewLight tvValue = (TextViewLight)layout.findViewById(R.id.tv_dialog_health_calculator_value);
        TextViewLight tvSubValue = (TextViewLight)layout.findViewById(R.id.tv_dialog_health_calculator_sub_value);

        tvTitle.setText(getResources().getString(R.string.bmi_text));
        // Shows finalBmiValue through df, so the dialog value always has two decimals.
        tvValue.setText(df.format(finalBmiValue));

        // The window background is transparent, so only the inflated layout draws a background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Sets the minimum width on the layout before that layout becomes the dialog's content.
        setDialogWidth(dialog, layout);

        dialog.setContentView(layout);
        dialog.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen. Every item, including this one, is still
            // passed to the superclass.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the content's minimum width to 80% of the dialog window's visible display frame,
     * truncated to an int; a 1080-pixel-wide frame gives 864.
     */
    private void setDialogWidth(Dialog dialog, View dialogView) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogView.setMinimumWidth(((int) (displayRectangle.width() * 0.8f)));
    }

}
