/*
 * Validates weight and height form fields for metric or imperial units, returning true only when
 * the value lies in range. Every failure requests focus on a field, flags it through
 * InputFeedback, shows a dismissible snackbar and sets the same message on the TextInputLayout;
 * success clears the layout error. Checks run in order, empty then zero then range, so only the
 * first problem is reported.
 */
package com.belrevia.healthandfitnesspro.util;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.torlarex.apptools.snackbar.SnackbarHelper;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.validation.Validations;
import com.belrevia.healthandfitnesspro.R;

public class InputValidator {

    public static boolean validateWeight(Context context, boolean isMetric,EditText weightField, TextInputLayout weightLayout) {
        boolean result = false;

        // Empty text fails first with its own message, before any parsing.
        if (Validations.isEmpty(weightField)) {
            weightField.setFocusableInTouchMode(true);
            weightField.requestFocus();
            InputFeedback.flagInvalid(context, weightField);
            SnackbarHelper.showSnackbar(weightField, context.getResources().getString(R.string.weight_empty_validation),
                    context.getResources().getString(R.string.dismiss_text), true);
            weightLayout.setError(context.getResources().getString(R.string.weight_empty_validation));
        } else if (Validations.hasZeroValue(weightField)) {
            weightField.setFocusableInTouchMode(true);
            weightField.requestFocus();
            InputFeedback.flagInvalid(context, weightField);
            SnackbarHelper.showSnackbar(weightField, context.getResources().getString(R.string.weight_zero_validation),
                    context.getResources().getString(R.string.dismiss_text), true);
            weightLayout.setError(context.getResources().getString(R.string.weight_zero_validation));
        } else {
            // Non-numeric text parses to 0.0 and then fails the range check.
            double weight = NumberUtils.parseDouble(weightField.getText().toString().trim());
            if (isMetric == true) {
                // The metric range is 20 to 600 kg, inclusive.
                if(weight>=20 && weight<=600){
                    weightLayout.setError(null);
                    result = true;
                }else{
                    weightField.setFocusableInTouchMode(true);
                    weightField.requestFocus();
                    InputFeedback.flagInvalid(context, weightField);
                    SnackbarHelper.showSnackbar(weightField, context.getResources().getString(R.string.weight_range_validation),
                            context.getResources().getString(R.string.dismiss_text), true);
                    weightLayout.setError(context.getResources().getString(R.string.weight_range_validation));
                }

            } else {
                // Imperial bounds are the metric ones in pounds: 20 × 2.20462 ≈ 44.09 and 600 ×
                // 2.20462 ≈ 1322.77.
                if(weight>=44.0925 && weight<=1322.77){
                    weightLayout.setError(null);
                    result = true;
                }else{
                    weightField.setFocusableInTouchMode(true);
                    weightField.requestFocus();
                    InputFeedback.flagInvalid(context, weightField);
                    SnackbarHelper.showSnackbar(weightField, context.getResources().getString(R.string.weight_range_validation),
                            context.getResources().getString(R.string.dismiss_text), true);
                    weightLayout.setError(context.getResources().getString(R.string.weight_range_validation));
                }

            }
        }
        return result;
    }

    public static boolean validateHeight(Context context, boolean isMetric,
                                         EditText heightCm, TextInputLayout heightCmLayout,
                                         EditText heightFt, TextInputLayout heightFtLayout,
                                         EditText heightInch, TextInputLayout heightInchLayout) {
        boolean result = false;

        // Metric reads centimetres from one field; imperial combines the feet and inches fields.
        if (isMetric == true) {

            if (Validations.isEmpty(heightCm)) {
                heightCm.setFocusableInTouchMode(true);
                heightCm.requestFocus();
                InputFeedback.flagInvalid(context, heightCm);
                SnackbarHelper.showSnackbar(heightCm, context.getResources().getString(R.string.height_empty_validation),
                        context.getResources().getString(R.string.dismiss_text), true);
                heightCmLayout.setError(context.getResources().getString(R.string.height_empty_validation));
            } else if (Validations.hasZeroValue(heightCm)) {
                heightCm.setFocusableInTouchMode(true);
                heightCm.requestFocus();
                InputFeedback.flagInvalid(context, heightCm);
                SnackbarHelper.showSnackbar(heightCm, context.getResources().getString(R.string.height_zero_validation),
                        context.getResources().getString(R.string.dismiss_text), true);
                heightCmLayout.setError(context.getResources().getString(R.string.height_zero_validation));
            } else {
                double userHeight = NumberUtils.parseDouble(heightCm.getText().toString().trim());

                // user input should be within 50 cm to 270 cm
                if (userHeight >= 50 && userHeight <= 270) {
                    heightCmLayout.setError(null);
                    result = true;
                } else {
                    heightCm.setFocusableInTouchMode(true);
                    heightCm.requestFocus();
                    InputFeedback.flagInvalid(context, heightCm);
                    SnackbarHelper.showSnackbar(heightCm, context.getResources().getString(R.string.height_range_validation),
                            context.getResources().getString(R.string.dismiss_text), true);
                    heightCmLayout.setError(context.getResources().getString(R.string.height_range_validation));
                }
            }

        } else {
            double heightFtsValue = 0.0;

            double heightInchesValue = 0.0;

            // Rejected at once only when feet is empty and inches is zero; an empty feet field
            // with a non-zero inch value continues, with feet parsed as 0.
            if (Validations.isEmpty(heightFt) && Validations.hasZeroValue(heightInch)) {
                heightFt.setFocusableInTouchMode(true);
                heightFt.requestFocus();
                InputFeedback.flagInvalid(context, heightFt);
                SnackbarHelper.showSnackbar(heightFt, context.getResources().getString(R.string.height_range_validation),
                        context.getResources().getString(R.string.dismiss_text), true);
                heightFtLayout.setError(context.getResources().getString(R.string.height_range_validation));
                heightInchLayout.setError(context.getResources().getString(R.string.height_range_validation));
            } else {
                // Empty or unparsable text becomes 0.0 here.
                heightFtsValue = NumberUtils.parseDouble(heightFt.getText().toString().trim());
                heightInchesValue = NumberUtils.parseDouble(heightInch.getText().toString().trim());
                // Example: 5 ft 7 in gives 152.4 + 17.78 = 170.18 cm.
                double combinedHeightCm = NumberUtils.feetInchesToCentimeters(heightFtsValue, heightInchesValue);

                // A zero total, for example both fields "0", fails before the range test.
                if ((heightFtsValue + heightInchesValue) == 0.0) {
                    heightFt.setFocusableInTouchMode(true);
                    heightFt.requestFocus();
                    InputFeedback.flagInvalid(context, heightFt);
                    SnackbarHelper.showSnackbar(heightFt, context.getResources().getString(R.string.height_range_validation),
                            context.getResources().getString(R.string.dismiss_text), true);
                    heightFtLayout.setError(context.getResources().getString(R.string.height_range_validation));
                    heightInchLayout.setError(context.getResources().getString(R.string.height_range_validation));
                } else {
                    // Imperial input is held to the same 50 to 270 cm bounds as metric, and both
                    // layouts get one shared error message.
                    if (combinedHeightCm >= 50 && combinedHeightCm <= 270) {
                        heightFtLayout.setError(null);
                        heightInchLayout.setError(null);
                        result = true;
                    } else {
                        heightFt.setFocusableInTouchMode(true);
                        heightFt.requestFocus();
                        InputFeedback.flagInvalid(context, heightFt);
                        SnackbarHelper.showSnackbar(heightFt, context.getResources().getString(R.string.height_range_validation),
                                context.getResources().getString(R.string.dismiss_text), true);
                        heightFtLayout.setError(context.getResources().getString(R.string.height_range_validation));
                        heightInchLayout.setError(context.getResources().getString(R.string.height_range_validation));
                    }
                }
            }

        }
        return result;
    }
}
