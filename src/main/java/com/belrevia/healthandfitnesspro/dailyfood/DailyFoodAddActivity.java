/*
 * Logs one food entry for a session date in one of two modes, chosen by the "is_custom_food"
 * extra. For a catalogue food, initData parses the nutrient extras, splits the serving text into
 * an amount and a unit, and divides every nutrient by that amount; updateNutritionValues then
 * rescales them by the servings typed. For a custom food, only calories are shown, and
 * updateCustomCalories scales them. Saving runs validateServings and then saveFoodEntry, which
 * stores the entry with the last computed calories, returns RESULT_OK and closes.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.MealAdapter;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;

public class DailyFoodAddActivity extends AppCompatActivity {

    Toolbar toolbar;

    ScrollView scrollView;

    Spinner mealTypeSpinner;

    TextViewMedium foodNameView;
    TextViewMedium caloriesView;
    TextViewRegular servingUnitView;
    TextViewRegular proteinView;
    TextViewRegular carbohydratesView;
    TextViewRegular fatSaView;
    TextViewRegular fatMsaView;
    TextViewRegular fatPolyView;
    TextViewLight calorieDividerView;

    EditText servingsInput;
    EditText notesInput;

    LinearLayout foodContentContainer;

    DailyFoodEntry foodLogEntry;
    DailyFoodDao dailyFoodStore;

    /**
     * Holds the food or the custom-food id read from the extras.
     */
    long foodId = 0;
    /**
     * The scaled custom calories from updateCustomCalories; this is what is stored as the entry's
     * calories in custom mode.
     */
    long customCaloriesTotal = 0;
    long customCalories = 0;
    long calories = 0;
    String foodName = "";
    double proteins = 0;
    double carbohydrates = 0;
    double cholesterol = 0;
    double fatSa = 0;
    double fatMsa = 0;
    double fatPoly = 0;
    /**
     * The serving amount parsed from the serving text. It starts at 1 and changes only in
     * catalogue mode.
     */
    double baseServing = 1;
    String servingUnit = "";
    long sessionDate = 0;

    boolean isCustomFood = false;

    /**
     * Both formats use DecimalFormat's default half-even rounding, so 150.5 is shown as "150" and
     * 12.34 g as "12.3 g".
     */
    DecimalFormat intFormat = new DecimalFormat("0");
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * The base fields hold nutrients per one unit of serving amount. totalCalories is the latest
     * scaled calorie figure, and saveFoodEntry stores it for catalogue foods.
     */
    double baseCalories = 0;
    double baseProteins = 0;
    double baseCarbohydrates = 0;
    double baseFatSa = 0;
    double baseFatMsa = 0;
    double baseFatPoly = 0;
    double totalCalories = 0;

    /**
     * Both watchers are created with the activity, but each one is attached to the servings input
     * only in its own mode.
     */
    TextWatcher servingsWatcher = new ServingsTextWatcher(this);
    TextWatcher customServingsWatcher = new CustomServingsTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_daily_food_add);
        bindViews();
        initData();
        setupToolbar();
        applyStatusBarColor();
        setupMealSpinner();
        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), adLayout);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.add_daily_food_tool_bar);
        foodNameView = (TextViewMedium) findViewById(R.id.tv_daily_food_name);
        notesInput = (EditText) findViewById(R.id.et_notes);
        servingsInput = (EditText) findViewById(R.id.et_servings);
        scrollView = (ScrollView) findViewById(R.id.sv_add_daily_food);
        caloriesView = (TextViewMedium) findViewById(R.id.tv_calories_value);
        carbohydratesView = (TextViewRegular) findViewById(R.id.tv_carbohydrates_value);
        proteinView = (TextViewRegular) findViewById(R.id.tv_protein_value);
        fatSaView = (TextViewRegular) findViewById(R.id.tv_fat_sa_value);
        fatMsaView = (TextViewRegular) findViewById(R.id.tv_fat_msa_value);
        fatPolyView = (TextViewRegular) findViewById(R.id.tv_fat_poly_value);
        servingUnitView = (TextViewRegular) findViewById(R.id.tv_serving_unit_value);
        calorieDividerView = (TextViewLight) findViewById(R.id.tv_calorie_divider);
        calorieDividerView = (TextViewLight) findViewById(R.id.tv_calorie_divider);
        foodContentContainer = (LinearLayout) findViewById(R.id.ll_food_content_container);
    }

    private void initData() {
        isCustomFood = getIntent().getBooleanExtra("is_custom_food", false);

        foodLogEntry = new DailyFoodEntry();
        dailyFoodStore = new DailyFoodDao(this);

        // Catalogue foods send their numbers as strings, which are parsed through NumberUtils;
        // custom foods send an int id and a long calorie count.
        if(!isCustomFood) {
            foodId = NumberUtils.parseLong(getIntent().getStringExtra("food_id"));
            calories = NumberUtils.parseLong(getIntent().getStringExtra("calories"));
            foodName = getIntent().getStringExtra("food_name");
            proteins = NumberUtils.parseDouble(getIntent().getStringExtra("proteins"));
            cholesterol = NumberUtils.parseDouble(getIntent().getStringExtra("cholesterol"));
            carbohydrates = NumberUtils.parseDouble(getIntent().getStringExtra("carbohydrates"));
            fatSa = NumberUtils.parseDouble(getIntent().getStringExtra("fat_sa"));
            fatMsa = NumberUtils.parseDouble(getIntent().getStringExtra("fat_msa"));
            fatPoly = NumberUtils.parseDouble(getIntent().getStringExtra("fat_poly"));
            servingUnit = getIntent().getStringExtra("serving_unit");
            sessionDate = getIntent().getLongExtra("session_date_selected", System.currentTimeMillis());

            // These first values are whole numbers. updateNutritionValues, called below, replaces
            // them and shows one decimal place for the nutrients.
            caloriesView.setText(intFormat.format(calories));
            proteinView.setText(intFormat.format(proteins) + " g");
            carbohydratesView.setText(intFormat.format(carbohydrates) + " g");
            fatSaView.setText(intFormat.format(fatSa) + " g");
            fatMsaView.setText(intFormat.format(fatMsa) + " g");
            fatPolyView.setText(intFormat.format(fatPoly) + " g");

            // Serving unit comes as "<amount> <unit>"
            String[] servingUnitArr = servingUnit.split("\\ ");
            // For "2 cups" the amount is "2" and the unit is "cups"; for "100 g slice" they are
            // "100" and "g slice", because the unit is everything after the first space.
            String servingsValueText = servingUnitArr[0];
            String servingUnitText = servingUnit.substring(servingsValueText.length() + 1, servingUnit.length());

            if (servingUnitText != null && !servingUnitText.equalsIgnoreCase("")) {
                servingUnitView.setText(servingUnitText);
            }

            // Per-serving values, scaled later by the entered servings
            baseServing = NumberUtils.parseDouble(servingsValueText);
            // calories is a long but baseServing is a double, so the division is done in floating
            // point: 300 calories for "2 cups" gives 150 per cup.
            baseCalories = calories / baseServing;
            baseProteins = proteins / baseServing;
            baseCarbohydrates = carbohydrates / baseServing;
            baseFatSa = fatSa / baseServing;
            baseFatMsa = fatMsa / baseServing;
            baseFatPoly = fatPoly / baseServing;

            // The watcher is attached before setText, so setting the start value already passes
            // through it. Concatenating the double gives "2.0" for an amount of 2, which scales
            // back to the original totals.
            servingsInput.addTextChangedListener(servingsWatcher);
            servingsInput.setText("" + baseServing);

            updateNutritionValues();
        } else {
            // A custom food has no nutrient breakdown, so the divider and the nutrient container
            // are hidden.
            calorieDividerView.setVisibility(View.GONE);
            foodContentContainer.setVisibility(View.GONE);

            foodId = getIntent().getIntExtra("custom_food_id", 0);
            customCalories = getIntent().getLongExtra("custom_calories", 0);
            foodName = getIntent().getStringExtra("custom_food_name");
            // The custom path reads its date from a different extra,
            // "custom_session_date_selected", than the catalogue path does.
            sessionDate = getIntent().getLongExtra("custom_session_date_selected", System.currentTimeMillis());
            String servingUnitValue = getIntent().getStringExtra("custom_food_serving_unit");
            servingUnitView.setText(servingUnitValue);

            servingsInput.addTextChangedListener(customServingsWatcher);
            // Starting at one serving makes the first total equal to the stored custom calories.
            servingsInput.setText("1");

            updateCustomCalories();
        }

        foodNameView.setText(foodName);
    }

    /**
     * Multiplies each per-unit value by the parsed servings text. With 150 kcal and 2.5 g protein
     * per cup, "3" shows 450 and "7.5 g". It also stores totalCalories for saving.
     */
    final void updateNutritionValues() {
        double multiplier = NumberUtils.parseDouble(servingsInput.getText().toString());

        totalCalories = baseCalories * multiplier;
        double totalProteins = baseProteins * multiplier;
        double totalCarbohydrates = baseCarbohydrates * multiplier;
        double totalFatSa = baseFatSa * multiplier;
        double totalFatMsa = baseFatMsa * multiplier;
        double totalFatPoly = baseFatPoly * multiplier;

        caloriesView.setText(intFormat.format(totalCalories));
        proteinView.setText(decimalFormat.format(totalProteins) + " g");
        carbohydratesView.setText(decimalFormat.format(totalCarbohydrates) + " g");
        fatSaView.setText(decimalFormat.format(totalFatSa) + " g");
        fatMsaView.setText(decimalFormat.format(totalFatMsa) + " g");
        fatPolyView.setText(decimalFormat.format(totalFatPoly) + " g");
    }

    /**
     * The cast to long drops the fraction: 1.3 servings of 255 calories is 331.5, which is stored
     * and shown as 331.
     */
    final void updateCustomCalories() {
        double multiplier = NumberUtils.parseDouble(servingsInput.getText().toString());
        customCaloriesTotal = (long) (multiplier * customCalories);
        caloriesView.setText(intFormat.format(customCaloriesTotal));
    }

    /**
     * The spinner starts on the first meal type, and selection changes go to
     * MealTypeSelectListener.
     */
    private void setupMealSpinner() {
        mealTypeSpinner = (Spinner) findViewById(R.id.spinner_meal_type);
        String[] mealTypeArr = getResources().getStringArray(R.array.meal_type_array);
        mealTypeSpinner.setAdapter(new MealAdapter(this, R.layout.form_daily_food_add,
                mealTypeArr, R.color.purple));
        mealTypeSpinner.setSelection(0);
        mealTypeSpinner.setOnItemSelectedListener(new MealTypeSelectListener(this));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_food_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only a valid servings value leads to a save; otherwise the input stays flagged and the
        // screen stays open.
        if (id == R.id.action_save) {
            if (validateServings()) {
                saveFoodEntry();
            }
        }

        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }

        // Every item also hides the keyboard and then goes on to the superclass.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the entry from the current inputs and the stored fields. The serving unit comes from
     * the unit text on screen rather than from the original extra, and the servings come from the
     * input. Exactly one of the food id and the custom food id is set, the other is 0, and the
     * is-custom flag is "N" or "Y" to match.
     */
    private void saveFoodEntry() {
        String notes = notesInput.getText().toString().trim();
        // Rounded half to even, as the "0" display pattern does, so 150.7 is stored as the 151
        // shown.
        long caloriesVal = (long) Math.rint(totalCalories);

        if (notes != null && !notes.equalsIgnoreCase("")) {
            foodLogEntry.setNotes(notes);
        }

        foodLogEntry.setFoodName(foodName);
        foodLogEntry.setServingsUnit(servingUnitView.getText().toString().trim());
        foodLogEntry.setUserId(CurrentUser.getUser().getUserId());
        foodLogEntry.setSessionDate(sessionDate);
        foodLogEntry.setLastChange(System.currentTimeMillis());
        foodLogEntry.setDeleteFlag("N");
        foodLogEntry.setServings(NumberUtils.parseDouble(servingsInput.getText().toString().trim()));

        // Catalogue calories come from the rounded totalCalories and custom ones from
        // customCaloriesTotal, each as left by the most recent update call.
        if(!isCustomFood) {
            foodLogEntry.setFoodId(foodId);
            foodLogEntry.setCustomFoodId(0L);
            foodLogEntry.setIsCustomFood("N");
            foodLogEntry.setCaloriesGained(caloriesVal);
        } else {
            foodLogEntry.setFoodId(0L);
            foodLogEntry.setCustomFoodId(foodId);
            foodLogEntry.setIsCustomFood("Y");
            foodLogEntry.setCaloriesGained(customCaloriesTotal);
        }

        dailyFoodStore.insertEntry(foodLogEntry);

        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Rejects only empty text and a value equal to zero, and zero also gets a toast. Any other
     * value, such as 0.5, passes.
     */
    private boolean validateServings() {
        boolean dataValid = false;
        String servings = servingsInput.getText().toString().trim();

        if (servings == null || servings.equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, servingsInput);
        } else {
            double servingsValue = NumberUtils.parseDouble(servings);
            if (servingsValue == 0) {
                scrollView.scrollTo(0, scrollView.getTop());
                InputFeedback.flagInvalid(this, servingsInput);
                Toast.makeText(this,
                        getResources().getString(R.string.serving_zero_validation_text), Toast.LENGTH_SHORT).show();
            } else {
                dataValid = true;
            }
        }

        return dataValid;
    }

    /**
     * Only a focused view supplies the window token needed to hide the keyboard; with nothing
     * focused, nothing happens.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = this.getCurrentFocus();

        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
