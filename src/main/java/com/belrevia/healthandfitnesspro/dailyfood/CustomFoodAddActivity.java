/*
 * Edits one custom food in a form. onCreate binds the views, reads the user id and session date,
 * and, when the "update_mode" extra is true, fills the inputs from the launching intent's extras.
 * The toolbar menu then offers save (insert), update or delete. Save and update first run
 * validateInput, which copies the trimmed text into foodName, servingUnit and caloriesText;
 * saveFood and updateFood read those fields, so validation must come first. Each completed write
 * returns RESULT_OK and finishes, and delete first goes through a confirmation dialog whose
 * proceed button is handled by ConfirmDeleteClickListener.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.NumberUtils;

import java.util.Locale;

public class CustomFoodAddActivity extends AppCompatActivity {

    Toolbar toolbar;
    ScrollView scrollView;

    EditText foodNameInput;
    EditText notesInput;
    EditText servingUnitInput;
    EditText caloriesInput;

    /**
     * One DAO and one CustomFood record per activity, both created in initData; foodRecord is
     * filled just before it is inserted or updated.
     */
    CustomFoodDao foodStore;
    CustomFood foodRecord;

    int foodId = 0;
    String foodName = "";
    int calories = 0;
    String notes = "";
    String caloriesText = "";
    int userId = 0;
    String servingUnit = "";
    long sessionDate = 0;

    long customCalories = 0;
    /**
     * Set by isUpdateMode during onCreate and read later by onCreateOptionsMenu to pick the edit
     * menu over the save menu.
     */
    boolean updateMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_custom_food_add);
        bindViews();
        initData();
        setupToolbar();
        applyStatusBarColor();

        // The inputs are filled only in update mode; in add mode they keep whatever the layout
        // gives them.
        if (isUpdateMode()) {
            populateFields();
        }

        loadBannerAd();
    }

    private void loadBannerAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), adLayout);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.custom_food_add_tool_bar);
        foodNameInput = (EditText) findViewById(R.id.et_food_name);
        notesInput = (EditText) findViewById(R.id.et_notes);
        servingUnitInput = (EditText) findViewById(R.id.et_serving_unit);
        caloriesInput = (EditText) findViewById(R.id.et_calories);
        scrollView = (ScrollView) findViewById(R.id.sv_add_custom_food);
    }

    private void initData() {
        foodRecord = new CustomFood();
        foodStore = new CustomFoodDao(this);
        userId = CurrentUser.getUser().getUserId();
        // ReopenCustomFoodTimer sends this key when it opens the form; without it the current time
        // is used.
        sessionDate = getIntent().getLongExtra("session_date_selected", System.currentTimeMillis());
    }

    private boolean isUpdateMode() {
        updateMode = getIntent().getBooleanExtra("update_mode", false);
        return updateMode;
    }

    /**
     * Copies the extras into the fields and inputs and keeps foodId for a later update or delete.
     * The calories arrive as a long and are shown through string concatenation, so 250 becomes
     * "250". Notes are written to the input only when present and non-empty, so otherwise the
     * notes input keeps its layout text.
     */
    private void populateFields() {
        foodName = getIntent().getStringExtra("custom_food_name");
        foodId = getIntent().getIntExtra("custom_food_id", 0);
        foodName = getIntent().getStringExtra("custom_food_name");
        servingUnit = getIntent().getStringExtra("custom_food_serving_unit");
        customCalories = getIntent().getLongExtra("custom_calories", 0);
        notes = getIntent().getStringExtra("custom_food_notes");

        if (notes != null && !notes.equalsIgnoreCase("")) {
            notesInput.setText(notes);
        }

        foodNameInput.setText(foodName);
        servingUnitInput.setText(servingUnit);
        caloriesInput.setText("" + customCalories);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.custom_food_text));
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
        // The options menu is built after onCreate, by which point isUpdateMode has already set
        // updateMode.
        if(updateMode) {
            getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Save and update write only when validateInput returns true; otherwise the offending
        // input is flagged and the screen stays open.
        if (id == R.id.action_save) {
            if (validateInput()) {
                saveFood();
            }
        }

        if (id == R.id.action_remove) {
            showDeleteDialog();
        }

        if (id == R.id.action_update) {
            if (validateInput()) {
                updateFood();
            }
        }

        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }

        // Every item, handled or not, hides the keyboard and then goes on to the superclass.
        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the record under foodId, which is the id from the extras in update mode and 0
     * otherwise, then returns RESULT_OK and closes.
     */
    final void deleteCustomFood() {
        foodStore.deleteCustomFood(foodId);
        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Builds the record from the fields that validateInput filled, plus the current notes text,
     * and passes it to updateCustomFood under foodId. The delete flag is reset to "N" and the
     * last-change time is set to now. caloriesText is parsed here, so "250" is stored as 250.
     */
    private void updateFood() {
        notes = notesInput.getText().toString().trim();

        if (notes != null && !notes.equalsIgnoreCase("")) {
            foodRecord.setNotes(notes);
        }

        calories = NumberUtils.parseInt(caloriesText);
        foodRecord.setCustomFoodId(foodId);
        foodRecord.setCalories(calories);
        foodRecord.setServingUnit(servingUnit);

        foodRecord.setUserId(userId);
        foodRecord.setName(foodName);
        foodRecord.setLastChange(System.currentTimeMillis());
        foodRecord.setNotes(notes);
        foodRecord.setDelFlag("N");

        foodStore.updateCustomFood(foodRecord);

        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Works like updateFood, except that no custom food id is set on the record and
     * insertCustomFood does the write.
     */
    private void saveFood() {
        notes = notesInput.getText().toString().trim();

        if (notes != null && !notes.equalsIgnoreCase("")) {
            foodRecord.setNotes(notes);
        }

        calories = NumberUtils.parseInt(caloriesText);
        foodRecord.setCalories(calories);
        foodRecord.setServingUnit(servingUnit);

        foodRecord.setUserId(userId);
        foodRecord.setName(foodName);
        foodRecord.setLastChange(System.currentTimeMillis());
        foodRecord.setNotes(notes);
        foodRecord.setDelFlag("N");

        foodStore.insertCustomFood(foodRecord);

        setResult(RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    /**
     * Checks the name, then the calories, then the serving unit, and stops at the first one that
     * is empty after trimming, so only that input is flagged. For example, if both the name and
     * the calories are blank, only the name is flagged. The scroll view jumps to the top for the
     * name or the unit and to the bottom for the calories. Only emptiness is tested, so a
     * non-numeric calories text passes this check.
     */
    private boolean validateInput() {
        boolean dataValid = false;

        foodName = foodNameInput.getText().toString().trim();
        servingUnit = servingUnitInput.getText().toString().trim();
        caloriesText = caloriesInput.getText().toString().trim();

        if (foodName == null || foodName.equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, foodNameInput);
        } else if (caloriesText == null || caloriesText.equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getBottom());
            InputFeedback.flagInvalid(this, caloriesInput);
        } else if (servingUnit == null || servingUnit.equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, servingUnitInput);
        } else {
            dataValid = true;
        }

        return dataValid;
    }

    /**
     * Inflates the confirm layout into a plain Dialog with a transparent window background. It
     * sets the minimum width before setContentView, uppercases the proceed label, and attaches a
     * ConfirmDeleteClickListener that holds this activity and the dialog.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_confirm_delete_entry, null);

        ImageView icon = (ImageView) view.findViewById(R.id.iv_proceed);
        TextViewMedium okText = (TextViewMedium) view.findViewById(R.id.tv_proceed);
        RippleView proceedRippleContainer = (RippleView) view.findViewById(R.id.rv_proceed_container);

        // Locale.ENGLISH.toString() is "en", so the proceed icon is hidden for any English default
        // locale and shown for every other language.
        if ((Locale.getDefault().getLanguage()).startsWith(Locale.ENGLISH.toString())) {
            icon.setVisibility(View.GONE);
        }

        proceedRippleContainer.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
        okText.setText(okText.getText().toString().toUpperCase());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDialogWidth(dialog, view);
        dialog.setContentView(view);
        dialog.show();
    }

    // Dialog takes 80% of the visible window width
    private void setDialogWidth(Dialog dialog, View view) {
        Rect rect = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The frame is read from the dialog's decor view before the dialog is shown; a visible
        // frame 1080 pixels wide gives a minimum width of 864.
        int width = (int) (rect.width() * 0.8f);
        view.setMinimumWidth(width);
    }

    /**
     * Only a focused view supplies the window token used to hide the soft keyboard; with nothing
     * focused, this does nothing.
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
