/*
 * Turns a body weight in kilograms or pounds into a daily water amount in liters and shows it in a
 * dialog. onCreate binds the views and prefills the weight from the current user's profile in the
 * profile's unit. It then sets up the toolbar, status bar, click listeners and the unit spinner,
 * whose starting position follows the same profile unit. A calculate click validates the input,
 * stores the result in waterLiters and formats it into the dialog, while reset only clears the
 * weight text.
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
import android.widget.Spinner;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.UnitSpinnerAdapter;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;

public class WaterRequiredActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Share of the visible display width that the result dialog's view takes as its minimum width.
     */
    private static final float DIALOG_WIDTH_PROPORTION = 0.8F;

    Toolbar toolbar;
    RippleView calculateButton, resetButton;
    EditText weightInput;
    TextViewMedium weightLabel;
    Spinner unitSpinner;

    /**
     * The pattern gives exactly two decimals, so 3 liters shows as 3.00 and 2.5 shows as 2.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Mirrors the unit spinner. It is set in setupUnitSpinner and later by
     * WaterUnitSelectedListener.
     */
    boolean weightInKg = true;
    /**
     * Written by calculateWaterRequirement and read by showResultDialog, so the dialog must follow
     * a calculation.
     */
    double waterLiters = 0;
    /**
     * Derived from the profile's unit of measure. It decides both the unit of the prefilled weight
     * and the spinner's starting position.
     */
    boolean profileWeightInKg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_health_calculator_water_required);
        // restoreSavedWeight writes into weightInput and sets profileWeightInKg, so it must follow
        // findViews and come before setupUnitSpinner, which reads that flag.
        findViews();
        restoreSavedWeight();
        setupToolbar();
        setupStatusBar();
        setClickListeners();
        setupUnitSpinner();

        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), adContainer);
    }

    private void restoreSavedWeight() {
        profileWeightInKg = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        // A profile weight of 0 leaves the field empty. Otherwise the stored kilograms are shown
        // as they are, or converted to pounds when the profile unit is not metric.
        if (CurrentUser.getUser().getWeight() != 0) {
            weightInput.setText("" + (profileWeightInKg ? CurrentUser.getUser().getWeight() : NumberUtils.kilogramsToPounds(CurrentUser.getUser().getWeight())));
        }
    }

    private void setClickListeners() {
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.health_calculator_water_required_tool_bar);
        calculateButton = (RippleView) findViewById(R.id.rv_calculate);
        weightInput = (EditText) findViewById(R.id.et_weight);
        resetButton = (RippleView) findViewById(R.id.rv_reset);
        weightLabel = (TextViewMedium) findViewById(R.id.tv_weight_label);
        weightLabel.setText(getResources().getString(R.string.weight_text));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.water_requirement_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.blue_dark));
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rv_calculate:
                if (isWeightValid()) {
                    calculateWaterRequirement();
                    showResultDialog();
                }
                break;
            case R.id.rv_reset:
                weightInput.setText("");
        }
    }

    private void setupUnitSpinner() {
        unitSpinner = (Spinner) findViewById(R.id.spinner_weight);
        String[] weightUnits = getResources().getStringArray(R.array.weight_units_array);
        UnitSpinnerAdapter unitSpinnerAdapter = new UnitSpinnerAdapter(this, R.layout.form_health_calculator_water_required, weightUnits, R.color.purple);
        unitSpinner.setSelection(0);
        unitSpinner.setAdapter(unitSpinnerAdapter);
        // The listener is attached after the adapter, and the selection is then forced to match
        // the profile unit.
        unitSpinner.setOnItemSelectedListener(new WaterUnitSelectedListener(this));
        // weightInKg is also assigned directly here, so it matches the chosen position without
        // waiting for the listener callback.
        if (!profileWeightInKg) {
            unitSpinner.setSelection(1);
            weightInKg = false;
        } else {
            unitSpinner.setSelection(0);
            weightInKg = true;
        }
    }

    private void calculateWaterRequirement() {
        double weightInputDouble = NumberUtils.parseDouble(weightInput.getText().toString().trim());
        double weightKg = weightInputDouble;
        // Any selected position other than 0 is taken as pounds and converted before dividing.
        if (unitSpinner.getSelectedItemPosition() != 0) {
            weightKg = NumberUtils.poundsToKilograms(weightInputDouble);
        }
            // Example: 72 kg gives 72 / 24 = 3.00 liters, and 60 kg gives 2.50 liters.
            waterLiters = weightKg / 24;
    }

    private boolean isWeightValid() {
        double weight = NumberUtils.parseDouble(weightInput.getText().toString().trim());
        // Only a parsed value of 0 counts as invalid. The field is then flagged and no dialog
        // appears, so waterLiters keeps its previous value.
        if (weight == 0) {
            InputFeedback.flagInvalid(this, weightInput);
            return false;
        }
        return true;
    }

    public void showResultDialog () {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_health_calculator, null);
        TextViewMedium resultTitle = (TextViewMedium) dialogView.findViewById(R.id.tv_dialog_health_calculator_title);
        TextViewLight resultValue = (TextViewLight) dialogView.findViewById(R.id.tv_dialog_health_calculator_value);
        TextViewLight resultSubValue = (TextViewLight) dialogView.findViewById(R.id.tv_dialog_health_calculator_sub_value);
        resultTitle.setText(getResources().getString(R.string.water_requirement_text));
        resultValue.setText(decimalFormat.format(waterLiters));
        resultSubValue.setText(getResources().getString(R.string.liters_text));
        // With a transparent window, only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs before setContentView and show, so the minimum width is already set when the view
        // is first laid out.
        fitDialogWidth(dialog, dialogView);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes this screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fitDialogWidth(Dialog dialog, View dialogView) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible frame 720 pixels wide gives (int) (720 * 0.8) = 576 pixels of minimum
        // width.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * DIALOG_WIDTH_PROPORTION));
    }
}
