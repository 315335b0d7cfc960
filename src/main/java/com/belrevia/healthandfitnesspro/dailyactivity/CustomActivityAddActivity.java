/*
 * Runs the form that creates or edits one custom activity, with name, calories burned, duration
 * and notes. Duration is picked with a radial time picker: the visible field shows it as "HH : MM"
 * while a hidden field holds total minutes, and only the hidden field is validated and saved. The
 * intent extra "update_mode" switches to editing, which pre-fills the fields from intent extras
 * and swaps the options menu. Save, update and delete each write through CustomActivityDao, set
 * RESULT_OK with an empty intent and finish.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.validation.InputFeedback;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.ads.AdsHelper;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;

import java.util.Locale;

public class CustomActivityAddActivity extends AppCompatActivity implements com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener {

    Toolbar toolbar;
    EditText activityNameField, notesField, caloriesField, durationField, durationHiddenField;
    /**
     * Trimmed text read from the form; validateInput refreshes activityName, and updateEntry uses
     * that stored value rather than reading the field again.
     */
    String notes = "", activityName = "";
    long caloriesBurned = 0L;
    boolean updateMode = false;
    /**
     * One entry object is filled by either saveNewEntry or updateEntry; notes are set on it only
     * when non-blank, so otherwise they keep whatever a new CustomActivity starts with.
     */
    CustomActivity entry;
    CustomActivityDao database;
    ScrollView scrollView;
    DailyActivitySession sessionData;
    DailyActivityDao dailyActivityDao;

    /**
     * In update mode these come from intent extras; activityId stays 0 otherwise, and duration is
     * in total minutes.
     */
    int userId = 0, activityId = 0, duration = 0;
    long calories = 0, sessionDate = 0;
    /**
     * This holds hours × 60 + minutes. It starts at 60, matching the picker's
     * initial 1 hour 0 minutes.
     */
    int totalDurationMinutes = 60;

    com.sleepbot.datetimepicker.time.TimePickerDialog timePicker;

    /**
     * Last accepted picker value, which restoreDurationPicker shows again after a rejected zero
     * duration.
     */
    int pickerHours = 1, pickerMinutes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_custom_activity_add);

        // Views must be bound first, because initDependencies writes into the hidden duration
        // field.
        bindViews();

        initDependencies();

        setupToolbar();

        setupStatusBar();

        setupDurationClick();

        // Edit values load after initDependencies, so showDuration can reinitialise the picker
        // that was already created there.
        if(readUpdateMode()){
            loadEditValues();
        }

        // After recreation a picker fragment tagged "timepicker" may still be showing; pointing
        // its listener at this instance sends its result to this onTimeSet.
        if (savedInstanceState != null) {
            com.sleepbot.datetimepicker.time.TimePickerDialog tpd = (com.sleepbot.datetimepicker.time.TimePickerDialog) getSupportFragmentManager().findFragmentByTag("timepicker");
            if (tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
        }

        loadBannerAd();

    }

    private void loadBannerAd() {

        final LinearLayout ll_banner_ad = (LinearLayout) findViewById(R.id.ll_banner_ad);
        AdsHelper.showBanner(getApplicationContext(), ll_banner_ad);
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.add_custom_activity_tool_bar);
        activityNameField = (EditText) findViewById(R.id.et_activity_name);
        notesField = (EditText) findViewById(R.id.et_notes);
        caloriesField = (EditText) findViewById(R.id.et_calories_burned);
        scrollView = (ScrollView) findViewById(R.id.sv_add_custom_activity);
        durationField = (EditText) findViewById(R.id.et_duration);
        durationHiddenField = (EditText) findViewById(R.id.et_duration_hidden);
    }

    private boolean readUpdateMode(){
        updateMode = getIntent().getBooleanExtra("update_mode", false);
        return updateMode;
    }

    private void initDependencies(){
        // The picker starts at 1 hour 0 minutes, matching the initial totalDurationMinutes of 60.
        timePicker = com.sleepbot.datetimepicker.time.TimePickerDialog.newInstance(this, 1, 0, true, false);
        entry = new CustomActivity();
        database = new CustomActivityDao(this);
        sessionData = new DailyActivitySession();
        dailyActivityDao = new DailyActivityDao(this);
        userId = CurrentUser.getUser().getUserId();
        // Falls back to the current time when the caller passes no session date.
        sessionDate = getIntent().getLongExtra("session_date_selected", System.currentTimeMillis());
        // Seeds the hidden field with 60, so a new entry saved without touching the picker records
        // one hour.
        durationHiddenField.setText(""+totalDurationMinutes);
    }

    private void loadEditValues(){
        activityName = getIntent().getStringExtra("custom_activity_name");
        activityId = getIntent().getIntExtra("custom_activity_id", 0);
        // Duration arrives as total minutes and calories as a long; both default to 0 when the
        // extra is missing.
        duration = getIntent().getIntExtra("custom_duration", 0);
        calories = getIntent().getLongExtra("custom_calories", 0);
        notes = getIntent().getStringExtra("custom_activity_notes");

        // Notes are written to the field only when present and non-empty.
        if (notes != null && !notes.equalsIgnoreCase("")) {
            notesField.setText(notes);
        }

        activityNameField.setText(activityName);
        caloriesField.setText("" + calories);

        showDuration();
    }

    /**
     * Splits total minutes for display and the picker; for example 95 gives hours 1 and minutes
     * 35, shown as "01 : 35". These values also become the restore point for a rejected pick.
     */
    private void showDuration(){
        int hours = duration / 60;
        int minutes = duration % 60;
        String hr = hours < 10 ? "0" : "";
        String min = minutes < 10 ? "0" : "";
        durationField.setText(hr+hours + " : " + min+minutes);
        timePicker.initialize(this, hours, minutes, true, false);
        durationHiddenField.setText(""+duration);
        pickerHours = hours;
        pickerMinutes = minutes;
    }

    private void setupDurationClick(){
        durationField.setOnClickListener(new DurationPickerClickListener(this));
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.custom_activity_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The options menu is built after onCreate, so updateMode already holds the value read
        // from the intent.
        if (updateMode) {
            getMenuInflater().inflate(R.menu.menu_edit_entries, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_save_entries, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Ids are tested with separate ifs, and the keyboard is hidden on every path before the
        // item goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_save) {
            // Nothing is stored unless validation passes; on failure one field is flagged and the
            // screen stays open.
            if (validateInput()) {
                hideKeyboard();
                saveNewEntry();
            }

        }

        if(id == R.id.action_remove){
            showDeleteDialog();
        }

        if (id == R.id.action_update) {
            if (validateInput()) {
                updateEntry();
            }

        }

        if (id == android.R.id.home) {
            hideKeyboard();
            finish();
        }

        hideKeyboard();
        return super.onOptionsItemSelected(item);
    }


    private void saveNewEntry() {
        notes = notesField.getText().toString().trim();
        activityName = activityNameField.getText().toString().trim();
        // Text such as "12.5" would parse to 0, but validateInput has already turned that case
        // away.
        caloriesBurned = NumberUtils.parseInt(caloriesField.getText().toString());

        if (notes != null && !notes.equalsIgnoreCase("")) {
            entry.setNotes(notes);
        }
        entry.setCalories(caloriesBurned);
        entry.setUserId(CurrentUser.getUser().getUserId());
        entry.setName(activityName);
        entry.setLastChange(System.currentTimeMillis());
        // Duration comes from the hidden total-minutes field, not from the "HH : MM" text.
        entry.setDuration(NumberUtils.parseInt(durationHiddenField.getText().toString()));
        entry.setDelFlag("N");

        database.addCustomActivity(entry);
        setResult(android.app.Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    private void updateEntry(){

        notes = notesField.getText().toString().trim();

        if (notes != null && !notes.equalsIgnoreCase("")) {
            entry.setNotes(notes);
        }

        // The id taken from the intent selects which stored activity the update targets.
        entry.setActivityId(activityId);
        // Uses the trimmed name that validateInput stored just before, in onOptionsItemSelected.
        entry.setName(activityName);
        entry.setCalories(NumberUtils.parseInt(caloriesField.getText().toString()));
        entry.setDuration(NumberUtils.parseInt(durationHiddenField.getText().toString()));
        entry.setUserId(userId);
        entry.setLastChange(System.currentTimeMillis());
        entry.setDelFlag("N");

        database.updateCustomActivity(entry);
        setResult(android.app.Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }

    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one field is flagged per
        // attempt: name, then empty calories, then zero calories, then zero duration.
        boolean valid = false;
        activityName = activityNameField.getText().toString().trim();


        if (activityName == null || activityName.equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, activityNameField);

        } else if (caloriesField.getText().toString() == null || caloriesField.getText().toString().trim().equalsIgnoreCase("")) {
            scrollView.scrollTo(0, scrollView.getTop());
            InputFeedback.flagInvalid(this, caloriesField);


        } else if (NumberUtils.parseInt(caloriesField.getText().toString()) == 0) {
            scrollView.scrollTo(0, scrollView.getTop());
            Toast.makeText(this, getResources().getString(R.string.calories_zero_validation_text), Toast.LENGTH_SHORT).show();
            InputFeedback.flagInvalid(this, caloriesField);


        } else if (NumberUtils.parseInt(durationHiddenField.getText().toString()) == 0) {
            InputFeedback.flagInvalid(this, durationField);

        } else {
            valid = true;
        }

        return valid;
    }

    final void deleteEntry(){
        // Deletes by the id read from the intent, which is 0 when the screen was opened in add
        // mode.
        database.deleteCustomActivity(activityId);
        setResult(android.app.Activity.RESULT_OK, new Intent());
        hideKeyboard();
        finish();
    }


    @Override
    public void onTimeSet(RadialPickerLayout view, int hours, int minutes) {
        // Example: 1 hour 30 minutes gives 90, shown as "01 : 30" with 90 written to the hidden
        // field.
        totalDurationMinutes = hours * 60 + minutes;

        // A 0:00 pick is refused: the field is flagged, a toast is shown and the display reverts
        // to the last accepted value, while the hidden field keeps its old minutes.
        if (totalDurationMinutes > 0) {
            String hr = hours < 10 ? "0" : "";
            String min = minutes < 10 ? "0" : "";
            durationField.setText(hr+hours + " : " + min+minutes);
            durationHiddenField.setText("" + totalDurationMinutes);
            // Re-initialising makes the next opening of the picker start from this choice.
            timePicker.initialize(this, hours, minutes, true, false);
            pickerHours = hours;
            pickerMinutes = minutes;

        } else {
            InputFeedback.flagInvalid(this, durationField);
            Toast.makeText(this, getResources().getString(R.string.duration_validation_text), Toast.LENGTH_SHORT).show();
            restoreDurationPicker();

        }

    }

    private void restoreDurationPicker(){
        String hr = pickerHours < 10 ? "0" : "";
        String min = pickerMinutes < 10 ? "0" : "";
        durationField.setText(hr + pickerHours + " : " + min+pickerMinutes);
        timePicker.initialize(this, pickerHours, pickerMinutes, true, false);
    }

    public void showDeleteDialog() {

        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_confirm_delete_entry, null);
        ImageView iv_proceed = (ImageView) view.findViewById(R.id.iv_proceed);
        TextViewMedium tv_proceed = (TextViewMedium) view.findViewById(R.id.tv_proceed);
        TextViewMedium messageText = (TextViewMedium) view.findViewById(R.id.tv_edit);
        RippleView rl_proceed = (RippleView) view.findViewById(R.id.rv_proceed_container);

        String deviceLang = Locale.getDefault().getLanguage();
        // The proceed icon is hidden when the device language code starts with "en".
        if (deviceLang.startsWith("en")) {
            iv_proceed.setVisibility(View.GONE);
        }

        rl_proceed.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));

        tv_proceed.setText(tv_proceed.getText().toString().toUpperCase());

        messageText.setText(getResources().getString(R.string.confirm_delete_activity_text));

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        sizeDialogWidth(dialog, view);
        dialog.setContentView(view);
        dialog.show();
    }


    private void sizeDialogWidth(Dialog dialog, View dialogLayout) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Minimum width is 80% of the visible frame, for example 864 px on a 1080 px wide frame.
        dialogLayout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }


    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // Only a focused view supplies a window token; with nothing focused the keyboard call is
        // skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
