/*
 * Loads the current user into an EditableProfile, shows it in text fields and spinners, and writes
 * changes back on save. Spinner listeners in this package set the unit flags, the gender flag and
 * profile fields directly through this activity's package-private state. Text fields are read only
 * in saveProfile. onCreate must keep its order: views are bound, then the profile and flags are
 * loaded, then the spinners read those flags for their first positions. The save menu item starts
 * a short ProfileEditTimer; saveProfile stores the profile, makes it the current user and finishes
 * with RESULT_OK.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.unitpicker.ActivityLevelAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.CmInchSpinnerAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.KgLbsUnitAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.SimpleStringAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.StringValueAdapter;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.InputValidator;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Form for editing the whole stored profile. It is started for result (request 99) by
 * ProfileViewActivity. Weight and height are checked with InputValidator, and the profile is
 * stored in kilograms and centimetres whatever units the form shows.
 */
public class ProfileEditActivity extends AppCompatActivity implements OnDateSetListener, View.OnClickListener {

    Toolbar toolbar;
    EditText firstNameEdit, lastNameEdit, dobEdit, weightEdit, waistCmEdit, waistInchesEdit;
    EditText heightCmEdit, heightFeetEdit, heightInchesEdit;
    TextInputLayout weightLayout, heightCmLayout, heightFeetLayout, heightInchesLayout;
    Spinner genderSpinner, unitSpinner, weightSpinner, heightSpinner, activitySpinner;
    Spinner bloodGroupSpinner, bloodSignSpinner;
    DatePickerDialog datePicker;
    /**
     * Group names in spinner order, loaded in setupSpinners. updateBloodType indexes into it with
     * the group spinner position.
     */
    String[] bloodGroups;

    /**
     * Copy of CurrentUser that the form's spinners and fields write into. saveProfile stores it.
     */
    EditableProfile profile;
    /**
     * Gender spinner: true for male.
     */
    boolean isMale;
    /**
     * Weight unit spinner: true for kilograms, false for pounds.
     */
    boolean isWeightInKg;
    /**
     * Height unit spinner: true for centimetres, showing cmContainer (height and waist in cm);
     * false shows feetInchesContainer (height in feet and inches, waist in inches).
     */
    boolean isHeightInCm;
    View cmContainer;
    View feetInchesContainer;

    /**
     * Shows a stored measurement without trailing zeros, e.g. 72.5 as "72.5". Zero (not entered
     * yet) is shown as an empty field.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.ProfileTheme);
        setContentView(R.layout.profile_form_edit);
        // Every later step reads the views found here, so binding comes first.
        bindViews();
        setupToolbar();
        // Fills profile and the unit and gender flags that setupSpinners uses for the initial
        // selections.
        loadProfile();
        setupSpinners();
        setupDatePicker();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.profile_edit_tool_bar);
        firstNameEdit = (EditText) findViewById(R.id.profile_et_first_name);
        lastNameEdit = (EditText) findViewById(R.id.profile_et_last_name);
        dobEdit = (EditText) findViewById(R.id.profile_et_dob);
        weightLayout = (TextInputLayout) findViewById(R.id.profile_tip_weight);
        weightEdit = (EditText) findViewById(R.id.profile_et_weight);
        heightCmLayout = (TextInputLayout) findViewById(R.id.profile_tip_height_cm);
        heightCmEdit = (EditText) findViewById(R.id.profile_et_height_cm);
        heightFeetLayout = (TextInputLayout) findViewById(R.id.profile_tip_height_feet);
        heightFeetEdit = (EditText) findViewById(R.id.profile_et_height_feet);
        heightInchesLayout = (TextInputLayout) findViewById(R.id.profile_tip_height_inches);
        heightInchesEdit = (EditText) findViewById(R.id.profile_et_height_inches);
        waistCmEdit = (EditText) findViewById(R.id.profile_et_waist_cm);
        waistInchesEdit = (EditText) findViewById(R.id.profile_et_waist_inches);
        cmContainer = findViewById(R.id.profile_ll_cm_container);
        feetInchesContainer = findViewById(R.id.profile_ll_feet_inches_container);
        genderSpinner = (Spinner) findViewById(R.id.profile_spinner_gender);
        unitSpinner = (Spinner) findViewById(R.id.profile_spinner_unit_system);
        weightSpinner = (Spinner) findViewById(R.id.profile_spinner_weight);
        heightSpinner = (Spinner) findViewById(R.id.profile_spinner_height);
        activitySpinner = (Spinner) findViewById(R.id.profile_spinner_activity_level);
        bloodGroupSpinner = (Spinner) findViewById(R.id.profile_spinner_blood_group);
        bloodSignSpinner = (Spinner) findViewById(R.id.profile_spinner_blood_sign);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Reads the action bar installed by setSupportActionBar on the line above, so the order of
        // these calls matters.
        getSupportActionBar().setTitle(getResources().getString(R.string.profile_edit_title_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // setStatusBarColor exists only from Lollipop onwards, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.indigo_high_dark));
        }
    }

    /**
     * Copies CurrentUser into profile and fills the fields: metric users see kilograms and
     * centimetres, imperial users pounds, feet and inches.
     */
    private void loadProfile() {
        UserProfile user = CurrentUser.getUser();
        // A fresh object rather than the shared user, so edits reach CurrentUser only if
        // saveProfile runs.
        profile = new EditableProfile();
        // Names, weight, height and waist are not copied here; saveProfile sets them from the text
        // fields.
        profile.setUserId(user.getUserId());
        profile.setEmail(user.getEmail());
        profile.setDateOfBirth(user.getDateOfBirth());
        profile.setGender(user.getGender());
        profile.setUnitOfMeasure(user.getUnitOfMeasure());
        profile.setActivityLevel(user.getActivityLevel());
        profile.setBloodType(user.getBloodType());
        isMale = GenderChecks.isMale(user.getGender());
        isWeightInKg = GenderChecks.isMetricUnit(user.getUnitOfMeasure());
        // Both unit flags start from the one stored unit system. The weight and height spinners
        // can later change them independently.
        isHeightInCm = isWeightInKg;

        firstNameEdit.setText(user.getFirstName());
        lastNameEdit.setText(user.getLastName());
        // The same fixed value as in ProfileViewActivity means no date of birth is set yet.
        if (user.getDateOfBirth() != -5361966000000L) {
            dobEdit.setText(DateUtils.formatMillis(user.getDateOfBirth()));
        }
        // Weight is stored in kilograms, so it is converted only for the pounds view.
        weightEdit.setText(showValue(isWeightInKg ? user.getWeight()
                : NumberUtils.kilogramsToPounds(user.getWeight())));
        // Both the cm fields and the feet-and-inches fields are filled, whichever container is
        // shown. Switching the height spinner then finds values already in place.
        heightCmEdit.setText(showValue(user.getHeight()));
        double heightInches = NumberUtils.centimetersToInches(user.getHeight());
        // Example: if the conversion gives 70.5 inches, feet is 5 and the inches field shows 10.5.
        double feet = Math.floor(heightInches / 12);
        heightFeetEdit.setText(showValue(feet));
        heightInchesEdit.setText(showValue(heightInches - feet * 12));
        waistCmEdit.setText(showValue(user.getWaist()));
        // Waist gets both forms too, for the same reason.
        waistInchesEdit.setText(showValue(NumberUtils.centimetersToInches(user.getWaist())));
        // Initial visibility must agree with isHeightInCm, as HeightUnitSelectionListener keeps it
        // later.
        cmContainer.setVisibility(isHeightInCm ? View.VISIBLE : View.GONE);
        feetInchesContainer.setVisibility(isHeightInCm ? View.GONE : View.VISIBLE);
    }

    /**
     * The pattern "0.##" rounds to two decimals, so 1.666 shows as "1.67".
     */
    private String showValue(double value) {
        return value == 0 ? "" : decimalFormat.format(value);
    }

    private void setupSpinners() {
        genderSpinner.setAdapter(new SimpleStringAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.profile_gender_array), R.color.indigo_high_dark));
        // Gender position 0 is male, the same mapping GenderSelectionListener uses.
        genderSpinner.setSelection(isMale ? 0 : 1);
        genderSpinner.setOnItemSelectedListener(new GenderSelectionListener(this));

        unitSpinner.setAdapter(new StringValueAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.profile_unit_system_array), R.color.indigo_high_dark));
        // The stored unit code doubles as the spinner position: "0" is metric and "1" imperial, as
        // EditableProfile.setUnitType writes it.
        unitSpinner.setSelection(NumberUtils.parseInt(profile.getUnitOfMeasure()));
        unitSpinner.setOnItemSelectedListener(new UnitSelectionListener(this));

        weightSpinner.setAdapter(new KgLbsUnitAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.weight_units_array), R.color.indigo_high_dark));
        weightSpinner.setSelection(isWeightInKg ? 0 : 1);
        weightSpinner.setOnItemSelectedListener(new WeightUnitSelectionListener(this));

        heightSpinner.setAdapter(new CmInchSpinnerAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.height_units_array), R.color.indigo_high_dark));
        heightSpinner.setSelection(isHeightInCm ? 0 : 1);
        heightSpinner.setOnItemSelectedListener(new HeightUnitSelectionListener(this));

        activitySpinner.setAdapter(new ActivityLevelAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.activity_level_array), R.color.indigo_high_dark));
        // The stored activity level is used directly as the position, matching how
        // ActivityLevelSelectionListener stores it.
        activitySpinner.setSelection(profile.getActivityLevel());
        activitySpinner.setOnItemSelectedListener(new ActivityLevelSelectionListener(this));

        // Blood types are stored as "<group> <sign>", e.g. "A +ve".
        bloodGroups = getResources().getStringArray(R.array.profile_blood_group_array);
        // Only the first and last tokens are used: the first is looked up as the group, and the
        // last is compared with "-ve".
        String[] bloodType = profile.getBloodType().split(" ");
        bloodGroupSpinner.setAdapter(new SimpleStringAdapter(this, R.layout.profile_form_edit,
                bloodGroups, R.color.indigo_high_dark));
        // indexOf gives -1 for a group not in the array, and Math.max turns that into position 0.
        bloodGroupSpinner.setSelection(Math.max(0, Arrays.asList(bloodGroups).indexOf(bloodType[0])));
        bloodSignSpinner.setAdapter(new SimpleStringAdapter(this, R.layout.profile_form_edit,
                getResources().getStringArray(R.array.profile_blood_sign_array), R.color.indigo_high_dark));
        // Any last token other than "-ve" selects position 0, the "+ve" sign.
        bloodSignSpinner.setSelection(bloodType[bloodType.length - 1].equals("-ve") ? 1 : 0);
        // Listeners are attached only after bloodGroups and both initial selections are set.
        // updateBloodType indexes bloodGroups, and the group listener reads the sign spinner's
        // position.
        bloodGroupSpinner.setOnItemSelectedListener(new BloodGroupSelectionListener(this, bloodSignSpinner));
        bloodSignSpinner.setOnItemSelectedListener(
                new BloodSignSelectionListener(this, bloodSignSpinner, bloodGroupSpinner));
    }

    private void setupDatePicker() {
        Calendar now = Calendar.getInstance();
        // The picker opens three years before today, the latest year the range below allows.
        datePicker = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR) - 3, now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH), false);
        // A picker restored under the "datepicker" tag is handed this activity again.
        DatePickerDialog restoredDatePicker = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("datepicker");
        if (restoredDatePicker != null) {
            // After a configuration change, the fragment manager recreates the picker shown
            // earlier; it is not the datePicker built above, so it needs the listener set again.
            restoredDatePicker.setOnDateSetListener(this);
        }
        // Years run from 1902 to three years ago, so no year later than three years ago can be
        // picked.
        datePicker.setYearRange(1902, now.get(Calendar.YEAR) - 3);
        datePicker.setCloseOnSingleTapDay(false);
        dobEdit.setOnClickListener(this);
    }

    /**
     * Date of birth field tapped: shows the date picker.
     */
    @Override
    public void onClick(View v) {
        // Only dobEdit registers this listener, so v is not checked. The tag must match the lookup
        // in setupDatePicker so that a recreated picker gets its listener back.
        datePicker.show(getSupportFragmentManager(), "datepicker");
    }

    /**
     * Date picked: shown in the field and kept in profile as millis.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is passed to DateUtils unchanged, in the same numbering the picker was
        // seeded with from Calendar.MONTH.
        dobEdit.setText(DateUtils.formatDate(year, monthOfYear, dayOfMonth));
        profile.setDateOfBirth(DateUtils.toMillis(year, monthOfYear, dayOfMonth));
    }

    /**
     * Called by the blood group and sign spinners with the group position and "+ve" or "-ve".
     */
    void updateBloodType(int groupPosition, String sign) {
        // Example: group position 1 with "-ve" stores bloodGroups[1] followed by " -ve".
        // setupSpinners splits this on the space when the screen opens again.
        profile.setBloodType(bloodGroups[groupPosition] + " " + sign);
    }

    /**
     * Weight, then height, each in the unit its spinner shows. Only the first failing field is
     * marked.
     */
    boolean isInputValid() {
        return InputValidator.validateWeight(getApplicationContext(), isWeightInKg, weightEdit, weightLayout)
                && InputValidator.validateHeight(getApplicationContext(), isHeightInCm,
                heightCmEdit, heightCmLayout, heightFeetEdit, heightFeetLayout,
                heightInchesEdit, heightInchesLayout);
    }

    /**
     * Stores profile in kilograms and centimetres, makes it the current user and returns
     * RESULT_OK so that ProfileViewActivity shows the new values.
     */
    void saveProfile() {
        profile.setFirstName(firstNameEdit.getText().toString().trim());
        profile.setLastName(lastNameEdit.getText().toString().trim());
        // Gender is written from the flag, not from the spinner text.
        profile.setGender(isMale ? "m" : "f");
        double weight = NumberUtils.parseDouble(weightEdit.getText().toString().trim());
        // Example: with pounds selected, 150 is converted to kilograms before storing; with
        // kilograms selected it is stored as typed.
        profile.setWeight(isWeightInKg ? weight : NumberUtils.poundsToKilograms(weight));
        // Only the fields for the visible unit are read. The other set is ignored even if it holds
        // different numbers.
        if (isHeightInCm) {
            profile.setHeight(NumberUtils.parseDouble(heightCmEdit.getText().toString().trim()));
            profile.setWaist(NumberUtils.parseDouble(waistCmEdit.getText().toString().trim()));
        } else {
            // Feet and inches are combined into one centimetre value, e.g. 5 feet and 10 inches
            // for 70 inches in total.
            profile.setHeight(NumberUtils.feetInchesToCentimeters(
                    NumberUtils.parseDouble(heightFeetEdit.getText().toString().trim()),
                    NumberUtils.parseDouble(heightInchesEdit.getText().toString().trim())));
            profile.setWaist(NumberUtils.inchesToCentimeters(
                    NumberUtils.parseDouble(waistInchesEdit.getText().toString().trim())));
        }
        // The profile is stored first and then made the current user, so the database and the
        // in-memory user carry the same object's values.
        new UserDao(this).updateUser(profile);
        CurrentUser.setUser(profile);
        // RESULT_OK is set before finish so that it reaches the caller's onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Save is delayed through a 300 ms ProfileEditTimer that ticks every 150 ms, instead
            // of saving here.
            new ProfileEditTimer(this, 300L, 150L).start();
        }
        // The up arrow finishes without setting a result, so the caller gets the default canceled
        // result and profile is dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
