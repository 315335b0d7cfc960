/*
 * Edits or deletes one logged food entry opened from the daily calories-gained list. onCreate
 * binds views and reads the entry from intent extras. It derives calories per serving from the
 * original calories and servings, and recomputes the displayed total whenever the servings field
 * changes. The update menu item validates servings and saves foodEntry through DailyFoodDao; the
 * remove item opens a confirmation dialog whose proceed tap reaches deleteEntry through
 * ConfirmDeleteClickListener and ConfirmDeleteTimer. Both paths return RESULT_OK and finish, and
 * foodEntry is filled at save time and by MealTypeSelectListener, not from the extras.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.unitpicker.MealAdapter;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodDao;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Activity for updating the food entry
 */
public class DailyFoodUpdateActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextViewMedium foodNameView;
    TextViewMedium caloriesView;
    TextViewRegular servingUnitView;
    EditText notesInput;
    EditText servingsInput;
    ScrollView scrollView;

    /**
     * Created empty in loadIntentData; updateEntry receives only what saveEntry and the meal-type
     * listener set on it.
     */
    DailyFoodEntry foodEntry;
    DailyFoodDao foodStore;

    Spinner mealTypeSpinner;

    /**
     * Row id from the extras, used as the key for both update and delete; 0 if absent.
     */
    int sessionId = 0;
    long calories = 0;
    String foodName = "";
    double servings = 1;
    String servingUnit = "";
    String notes = "";
    int mealType = 0;

    // format
    DecimalFormat format = new DecimalFormat("0");

    /**
     * Fixed once in loadIntentData: 300 calories over 1.5 servings gives 200 per serving.
     */
    double caloriesPerServing = 0;
    /**
     * Latest servings × caloriesPerServing. saveEntry stores this value, rounded as shown.
     */
    double totalCalories = 0;

    /**
     * bindViews must run before loadIntentData, which writes into those views. The spinner is set
     * up afterwards so it can select the mealType read from the extras and write into the
     * foodEntry created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_food_update);
        bindViews();
        loadIntentData();
        setupToolbar();
        applyStatusBarColor();
        setupMealTypeSpinner();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.add_daily_food_tool_bar);
        foodNameView = (TextViewMedium) findViewById(R.id.tv_daily_food_name);
        notesInput = (EditText) findViewById(R.id.et_notes);
        servingsInput = (EditText) findViewById(R.id.et_servings);
        scrollView = (ScrollView) findViewById(R.id.sv_add_daily_food);
        caloriesView = (TextViewMedium) findViewById(R.id.tv_calories_value);
        servingUnitView = (TextViewRegular) findViewById(R.id.tv_serving_unit_value);
    }

    private void loadIntentData() {

        foodEntry = new DailyFoodEntry();
        foodStore = new DailyFoodDao(this);

        sessionId = getIntent().getIntExtra("session_id", 0);
        calories = getIntent().getLongExtra("calories", 0);
        mealType = getIntent().getIntExtra("meal_type", 0);
        foodName = getIntent().getStringExtra("food_name");
        servingUnit = getIntent().getStringExtra("serving_unit");
        notes = getIntent().getStringExtra("food_notes");

        // Notes are prefilled only when present and non-empty.
        if (notes != null && !notes.equalsIgnoreCase("")) {
            notesInput.setText(notes);
        }

        caloriesView.setText(format.format(calories));
        // serving_unit is expected as "<servings> <unit>", as FoodItemClickListener builds it:
        // "1.5 cup" gives "1.5" here.
        String servingValue = servingUnit.split("\\ ")[0];
        // Drops the number and the one space after it; a unit with spaces, such as "1.5 large
        // cup", keeps "large cup" whole.
        String servingUnitValue = servingUnit.substring(servingValue.length() + 1, servingUnit.length());
        if (servingUnitValue != null && !servingUnitValue.equalsIgnoreCase("")) {
            servingUnitView.setText(servingUnitValue);
        }
        servings = NumberUtils.parseDouble(servingValue);
        caloriesPerServing = calories / servings;
        // Prefills the field with the parsed double's text, so 2 servings shows as "2.0".
        servingsInput.setText("" + servings);
        // Attached after the prefill so that setText does not fire it; the explicit updateCalories
        // call below computes the first total, e.g. 1.5 × 200 = 300.
        servingsInput.addTextChangedListener(textWatcher);

        foodNameView.setText(foodName);
        updateCalories();
    }

    TextWatcher textWatcher = new TextWatcher() {

        // Fires on every edit of the servings field, so the total follows each keystroke.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCalories();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Multiplies the typed servings by caloriesPerServing and shows the result with no decimals:
     * "2" with 200 per serving shows "400", and 1.35 × 166.5 = 224.775 shows "225".
     */
    final void updateCalories() {
        totalCalories = NumberUtils.parseDouble(servingsInput.getText().toString()) * caloriesPerServing;
        caloriesView.setText(format.format(totalCalories));
    }

    private void setupMealTypeSpinner() {
        mealTypeSpinner = (Spinner) findViewById(R.id.spinner_meal_type);
        String[] mealTypes = getResources().getStringArray(R.array.meal_type_array);
        mealTypeSpinner.setAdapter(new MealAdapter(this, R.layout.form_daily_food_add, mealTypes, R.color.purple));
        mealTypeSpinner.setSelection(mealType);
        // From here on each selection change is written to foodEntry through
        // MealTypeSelectListener.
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
        // setStatusBarColor needs API 21; older devices keep the theme's status bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_update) {
            // Saves only when validation passes; otherwise the form stays open with the servings
            // field flagged.
            if (validateServings()) {
                saveEntry();
            }
        }

        if (id == R.id.action_remove) {
            showDeleteDialog();
        }

        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }

        // Runs for every menu item, after which the call falls through to the superclass.
        hideKeyboard();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from ConfirmDeleteTimer after the confirmation delay; returns RESULT_OK with an empty
     * intent to the screen that started this one for a result.
     */
    final void deleteEntry() {
        // delete the entry
        foodStore.deleteEntry(sessionId);
        setResult(Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Rebuilds foodEntry from the form, sends it to updateEntry, then returns RESULT_OK and
     * finishes; it is reached only after validateServings has passed.
     */
    private void saveEntry() {
        // get all data
        String enteredNotes = notesInput.getText().toString().trim();
        // Rounded as the display rounds: 224.7 is stored as the 225 shown.
        long caloriesValue = (long) Math.rint(totalCalories);

        // prepare object for update
        if (enteredNotes != null && !enteredNotes.equalsIgnoreCase("")) {
            // An empty notes field is not written into foodEntry.
            foodEntry.setNotes(enteredNotes);
        }
        foodEntry.setSessionId(sessionId);
        foodEntry.setCaloriesGained(caloriesValue);
        // Servings are parsed again from the same field text that produced totalCalories.
        foodEntry.setServings(NumberUtils.parseDouble(servingsInput.getText().toString().trim()));

        // update the entry
        foodStore.updateEntry(foodEntry);

        setResult(Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Returns true only for non-blank servings text that parses to a nonzero number. "0" or "0.0"
     * scrolls the form, flags the field and shows a toast; blank text scrolls and flags without a
     * toast. Afterwards servingUnit holds the trimmed servings text, not the unit.
     */
    private boolean validateServings() {

        servingUnit = servingsInput.getText().toString().trim();
        boolean isValid = false;

        if (servingUnit != null && !servingUnit.equalsIgnoreCase("")) {
            if (NumberUtils.parseDouble(servingUnit) == 0) {
                scrollView.scrollTo(0, scrollView.getTop());
                InputFeedback.flagInvalid(this, servingsInput);
                Toast.makeText(this, getResources().getString(R.string.serving_zero_validation_text), Toast.LENGTH_SHORT).show();
                isValid = false;
            } else {
                isValid = true;
            }
        } else {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, servingsInput);
        }

        return isValid;
    }

    public void showDeleteDialog() {

        final Dialog dialog = new Dialog(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_confirm_delete_entry, null);

        ImageView imageViewProceed = (ImageView) view.findViewById(R.id.iv_proceed);
        TextViewMedium proceedButton = (TextViewMedium) view.findViewById(R.id.tv_proceed);
        TextViewMedium titleView = (TextViewMedium) view.findViewById(R.id.tv_edit);
        RippleView proceedContainer = (RippleView) view.findViewById(R.id.rv_proceed_container);
        // The proceed icon is hidden for any locale whose language code starts with "en".
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            imageViewProceed.setVisibility(View.GONE);
        }

        // set click listeners
        proceedContainer.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));

        // set text
        proceedButton.setText(proceedButton.getText().toString().toUpperCase());
        titleView.setText(getResources().getString(R.string.confirm_delete_food_text));

        Window window = dialog.getWindow();
        // A transparent window background lets only the inflated layout's own background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set min width
        setDialogWidth(dialog, view);

        // show the dialog
        dialog.setContentView(view);
        dialog.show();
    }

    // makes the dialog content at least 80% of the visible display width
    private void setDialogWidth(Dialog dialog, View view) {
        // A visible frame 1080 px wide gives a minimum content width of 864 px.
        Rect displayRectangle = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        view.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
