package com.belrevia.healthandfitnesspro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.torlarex.apptools.circleimageview.CircleImageView;
import com.torlarex.apptools.dialogs.RateAppDialog;
import com.torlarex.apptools.snackbar.SnackbarHelper;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.text.TextViewRegular;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.unitpicker.CmInchUnitAdapter;
import com.belrevia.healthandfitnesspro.unitpicker.UnitSpinnerAdapter;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityDao;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodDao;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.disclaimer.DisclaimerActivity;
import com.belrevia.healthandfitnesspro.pedometer.PedometerActivity;
import com.belrevia.healthandfitnesspro.pedometer.PedometerDao;
import com.belrevia.healthandfitnesspro.profile.ProfileViewActivity;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.util.GenderChecks;
import com.belrevia.healthandfitnesspro.util.InputValidator;
import com.belrevia.healthandfitnesspro.util.NumberUtils;
import com.belrevia.healthandfitnesspro.util.ProfilePicStorage;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class HomeActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        OnDateSetListener {

    // Declare UI elements for main home layout.
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    RippleView calendarButton;
    RippleView weightTrackerButton;
    RippleView pedometerButton;
    RippleView healthCalculatorsButton;
    RippleView previousDayButton;
    RippleView nextDayButton;
    RippleView addSessionButton;
    RippleView caloriesGainedButton;
    RippleView caloriesBurnedButton;
    TextInputLayout weightLayout;
    TextInputLayout heightCmLayout;
    TextInputLayout heightFeetLayout;
    TextInputLayout heightInchesLayout;
    EditText weightEdit;
    EditText heightCmEdit;
    EditText heightFeetEdit;
    EditText heightInchesEdit;
    Spinner heightSpinner;
    Spinner weightSpinner;
    LinearLayout heightCmContainer;
    LinearLayout heightFeetInchesContainer;
    TextViewMedium dateText;
    Calendar calendar;
    DatePickerDialog datePicker;
    DailyActivityDao activityLog;
    DailyFoodDao foodLog;
    ArrayList foodEntries;
    ArrayList activityEntries;
    RateAppDialog rateAppHelper;
    SharedPreferences ratingPrefs;
    SharedPreferences profilePicPrefs;

    // Declare UI elements for the toolbar, drawer and calorie summary.
    android.support.v7.widget.Toolbar toolbar;
    ProgressBar calorieProgressBar;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    RippleView editProfileButton;
    RippleView shareButton;
    RippleView translateButton;
    CircleImageView profileImage;
    TextViewMedium userNameText;
    TextViewRegular emailText;
    TextViewMedium caloriesGainedText;
    TextViewMedium caloriesBurnedText;
    TextViewMedium dailyCaloriesGainedText;
    TextViewMedium dailyCaloriesBurnedText;
    TextViewMedium dailyCaloriesRequiredText;
    TextViewMedium dailyCaloriesRemainingText;

    PedometerDao pedometerDao;

    // Declare and initialize variables for this activity.
    int weightSpinnerCallCount = 0;
    int heightSpinnerCallCount = 0;
    boolean isWeightInKg = true;
    boolean isHeightInCm = true;
    double bmr = 0;
    double dailyCalorieGoal = 0;
    private int userId = 0;
    boolean isMetricWeight = true;
    boolean isMale = true;
    /**
     * The "0" pattern prints whole numbers without decimals or grouping, so 2628 shows as "2628".
     */
    DecimalFormat integerFormat = new DecimalFormat("0");

    /**
     * onCreate steps must keep this order. initViews finds the toolbar, drawer and navigation view
     * that setupDrawerAndData uses. initNavigationHeader assigns editProfileButton before
     * setClickListeners uses it. setupDrawerAndData creates calendar before resetToToday reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_container);

        // Initialize UI elements present for this activity.
        initViews();

        // Setup the navigation drawer and load up data.
        setupDrawerAndData();

        // Initialize UI elements present in the navigation header.
        initNavigationHeader();

        // Set on click listeners on UI elements present for this activity.
        setClickListeners();

        // Normalize the selected date to today and show it.
        resetToToday();

        // Set up a date picker.
        setupDatePicker(savedInstanceState);
    }

    /**
     * onResume also runs right after onCreate. The goal follows the stored profile, which may have
     * changed meanwhile, and the calorie refresh runs after calculateCalorieGoal has set it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTheme(R.style.AppTheme);

        // Load the custom profile picture if the user has set one.
        // The flag defaults to false, so the stored picture is loaded only after it has been set
        // to true in the "HealthFitnessProfilePicFile" preferences.
        if (profilePicPrefs.getBoolean("can_set_profile_pic", false)) {
            ProfilePicStorage.loadProfilePic(HomeActivity.this, profileImage);
        }

        // Show email of the current user.
        emailText.setText(CurrentUser.getUser().getEmail());

        // Show user's first name and last name.
        userNameText.setText(CurrentUser.getUser().getFirstName() + " " +
            CurrentUser.getUser().getLastName());

        // Set a random profile background.
        applyRandomProfileBackground();

        // Calculate daily BMR value and daily calorie consumption goal.
        calculateCalorieGoal();

        // Refresh calorie value after returning from other activities.
        refreshCalorieTotals();
    }

    /**
     * The share and translate buttons are looked up inside navigationView, not the activity root,
     * so navigationView must be found first.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.home_app_bar);
        navigationView = (NavigationView) findViewById(R.id.home_navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);

        calendarButton = (RippleView) findViewById(R.id.rv_calendar);
        weightTrackerButton = (RippleView) findViewById(R.id.rv_weight_tracker);
        pedometerButton = (RippleView) findViewById(R.id.rv_pedometer);

        dateText = (TextViewMedium) findViewById(R.id.tv_date);
        previousDayButton = (RippleView) findViewById(R.id.rv_previous_day);
        nextDayButton = (RippleView) findViewById(R.id.rv_next_day);
        addSessionButton = (RippleView) findViewById(R.id.rv_add_session);
        caloriesGainedButton = (RippleView) findViewById(R.id.rv_calories_gained);
        caloriesBurnedButton = (RippleView) findViewById(R.id.rv_calories_burned);
        healthCalculatorsButton = (RippleView) findViewById(R.id.rv_health_calculators);

        caloriesGainedText = (TextViewMedium) findViewById(R.id.tv_calories_gained_value);
        caloriesBurnedText = (TextViewMedium) findViewById(R.id.tv_calories_burned_value);
        dailyCaloriesGainedText =
            (TextViewMedium) findViewById(R.id.tv_daily_calories_gained_value);
        dailyCaloriesBurnedText =
            (TextViewMedium) findViewById(R.id.tv_daily_calories_burned_value);
        dailyCaloriesRequiredText =
            (TextViewMedium) findViewById(R.id.tv_daily_calories_required_value);
        dailyCaloriesRemainingText =
            (TextViewMedium) findViewById(R.id.tv_daily_calories_remaining_value);

        calorieProgressBar = (ProgressBar) findViewById(R.id.pg_calorie_counter);
        shareButton = (RippleView) navigationView.findViewById(R.id.rv_share);
        translateButton = (RippleView) navigationView.findViewById(R.id.rv_translate);
    }

    /**
     * The header is inflated and added in code, so its views are found through navigationHeader
     * and not through findViewById on the activity.
     */
    private void initNavigationHeader() {
        View navigationHeader = LayoutInflater.from(HomeActivity.this).
            inflate(R.layout.navigation_header, null);
        navigationView.addHeaderView(navigationHeader);

        editProfileButton = (RippleView) navigationHeader.findViewById(R.id.rv_edit_profile);
        profileImage = (CircleImageView) navigationHeader.findViewById(R.id.civ_profile);
        userNameText =
            (TextViewMedium) navigationHeader.findViewById(R.id.tv_navigation_header_user_name);
        emailText =
            (TextViewRegular) navigationHeader.findViewById(R.id.tv_navigation_header_email);

        editProfileButton.setOnClickListener(this);
    }

    /**
     * userId is read once here and used as the key for every food and activity query. A profile
     * change made from this screen does not alter it.
     */
    private void setupDrawerAndData() {
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        );

        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        activityLog = new DailyActivityDao(this);
        foodLog = new DailyFoodDao(this);
        calendar = new GregorianCalendar();
        pedometerDao = new PedometerDao(this);
        isMetricWeight = GenderChecks.isMetricUnit(CurrentUser.getUser().getUnitOfMeasure());
        userId = CurrentUser.getUser().getUserId();
        navigationView.setNavigationItemSelectedListener(this);
        ratingPrefs = getSharedPreferences("HealthFitnessRatingAgain", Context.MODE_PRIVATE);
        profilePicPrefs = getSharedPreferences("HealthFitnessProfilePicFile", Context.MODE_PRIVATE);
        rateAppHelper = new RateAppDialog(
            this,
            ratingPrefs,
            this,
            R.color.indigo_dark,
            "com.belrevia.healthandfitnesspro",
            "rate_never"
        );

        // Show a snackbar hinting the user to complete user profile.
        if (CurrentUser.getUser().getWeight() == 0) {
            // The hint is anchored to healthCalculatorsButton, which initViews must already have
            // found.
            SnackbarHelper.showShortSnackbar(
                healthCalculatorsButton,
                getResources().getString(R.string.complete_profile_hint),
                getResources().getString(R.string.dismiss_text)
            );
        }
    }

    private void setClickListeners() {
        // Set on click listeners on UI elements present for this activity.
        calendarButton.setOnClickListener(this);
        weightTrackerButton.setOnClickListener(this);
        pedometerButton.setOnClickListener(this);
        previousDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        addSessionButton.setOnClickListener(this);
        caloriesGainedButton.setOnClickListener(this);
        caloriesBurnedButton.setOnClickListener(this);
        healthCalculatorsButton.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
    }

    /* Custom methods to facilitate editing user profile. */
    private void applyRandomProfileBackground() {
        // Create a random number generator and integer array to hold profile header background
        // drawables.
        Random random = new Random();
        // nextInt(length) returns 0 or 1 here. Because this runs on every resume, the header
        // background can change each time the screen returns.
        int[] background = {
            R.drawable.profile_bg_1,
            R.drawable.profile_bg_2
        };

        // Set a random background for the user profile header.
        editProfileButton.setBackgroundResource(background[random.nextInt(background.length)]);
    }

    /**
     * Skipped while the stored weight is 0, so dailyCalorieGoal stays 0 and the required-calories
     * text keeps its layout value. Weight is read as kilograms and height as centimetres, the
     * units saveProfile stores.
     */
    final void calculateCalorieGoal() {
        // Calculate daily calorie consumption goal on the basis of existing user profile.
        if (CurrentUser.getUser().getWeight() != 0) {
            isMale = GenderChecks.isMale(CurrentUser.getUser().getGender());
            double weight = CurrentUser.getUser().getWeight();
            double height = CurrentUser.getUser().getHeight();
            int age = DateUtils.yearsSince(CurrentUser.getUser().getDateOfBirth());
            int activityLevel = CurrentUser.getUser().getActivityLevel();

            // Calculate resting calorie consumption or BMR according to Harris-Benedict Formulea.
            if (isMale) {
                // Example for a 70 kg, 175 cm, 30-year-old male: 88.362 + 937.79 + 839.825 -
                // 170.31 = 1695.667 kcal.
                bmr = (88.362 + (13.397 * weight) + (4.799 * height) - (5.677 * age));
            } else {
                bmr = (447.593 + (9.247 * weight) + (3.098 * height) - (4.330 * age));
            }

            // Calculate daily calorie consumption goal from  BMR and user's activity level.
            switch (activityLevel) {
                // Activity levels 0 to 4 map to factors from 1.2 to 1.9. Level 2 turns a BMR of
                // 1695.667 into 2628.28, which shows as 2628 because the value is cast to int
                // before formatting.
                case 0:
                    dailyCalorieGoal = 1.2 * bmr;
                    break;
                case 1:
                    dailyCalorieGoal = 1.375 * bmr;
                    break;
                case 2:
                    dailyCalorieGoal = 1.55 * bmr;
                    break;
                case 3:
                    dailyCalorieGoal = 1.725 * bmr;
                    break;
                case 4:
                    dailyCalorieGoal = 1.9 * bmr;
                    break;
                // Any activity level outside 0 to 4 gives a goal of 0. The progress bar maximum
                // then comes only from calories burnt.
                default:
                    dailyCalorieGoal = 0;
                    break;
            }

            // Show user how many calories are required in a day to lead a healthy life.
            dailyCaloriesRequiredText.setText(integerFormat.format((int) dailyCalorieGoal));
        }
    }

    /**
     * Rebuilds all calorie figures for the day held in calendar. It runs on every resume, after a
     * date change, after a successful result and after the measurements dialog saves, so it
     * always recomputes from the database and never adds to earlier totals.
     */
    void refreshCalorieTotals() {
        long caloriesBurnt = 0;
        long caloriesGained = 0;
        long totalCalorieGain = 0;
        long totalCalorieBurn = 0;
        long totalCalorieGoal;
        long totalCalorieTarget;
        long totalCalorieRemaining;

        // Show calories gained, calories burnt and net non-burned value for current day.
        caloriesBurnedText.setText(integerFormat.format(0));
        // All totals are reset to 0 first. A day with no entries would otherwise keep showing the
        // previous day's numbers.
        dailyCaloriesBurnedText.setText(integerFormat.format(0));
        caloriesGainedText.setText(integerFormat.format(0));
        dailyCaloriesGainedText.setText(integerFormat.format(0));

        // Get food and activity entries for selected day from database.
        foodEntries = foodLog.loadSummaries(userId, calendar.getTimeInMillis());
        // Both queries use calendar's millisecond value, which resetToToday, updateDate and the
        // day stepping keep at midnight of the selected day.
        activityEntries = activityLog.getSessionCalories(userId, calendar.getTimeInMillis());

        // If there are food entries for selected day, calculate total calorie gain.
        if (foodEntries.size() > 0) {
            for (int i = 0; i < foodEntries.size(); i++) {
                // Add up calories gained from each food entry.
                DailyFoodEntry entry = (DailyFoodEntry) foodEntries.get(i);
                caloriesGained = entry.getCaloriesGained();
                totalCalorieGain = totalCalorieGain + caloriesGained;
            }

            // Show user entry gain and daily gain.
            caloriesGainedText.setText(integerFormat.format(totalCalorieGain));
            dailyCaloriesGainedText.setText(integerFormat.format(totalCalorieGain));
        }

        // If there are exercise entries for selected day, calculate total calorie burn.
        if (activityEntries.size() > 0) {
            for (int i = 0; i < activityEntries.size(); i++) {
                // Add up calories burnt in each activity session.
                DailyActivitySession ex = (DailyActivitySession) activityEntries.get(i);
                caloriesBurnt = ex.getCaloriesBurnt();
                totalCalorieBurn = totalCalorieBurn + caloriesBurnt;
            }

            // Show user total calories burnt.
            caloriesBurnedText.setText(integerFormat.format(totalCalorieBurn));
            dailyCaloriesBurnedText.setText(integerFormat.format(totalCalorieBurn));
        }

        // Set calorie goal and progress for the day.
        totalCalorieGoal = (long) dailyCalorieGoal;
        // Burnt calories raise the day's allowance. With a goal of 2628, 300 burnt and 2000
        // gained, the bar max is 2928, progress is 2000 and 928 remains.
        totalCalorieTarget = totalCalorieGoal + totalCalorieBurn;
        // The long totals are cast to int for the progress bar. If there is no goal and nothing
        // was burnt, the maximum is 0.
        calorieProgressBar.setMax((int) totalCalorieTarget);
        calorieProgressBar.setProgress((int) totalCalorieGain);

        // Show user how many calories remain for the day.
        totalCalorieRemaining = totalCalorieTarget - totalCalorieGain;
        // Eating past the target shows 0, not a negative number. With a target of 2928 and 3000
        // gained, -72 becomes 0.
        totalCalorieRemaining = totalCalorieRemaining >= 0 ? totalCalorieRemaining : 0;
        dailyCaloriesRemainingText.setText(integerFormat.format(totalCalorieRemaining));
    }

    // Set up the date picker and reattach this activity to a restored picker.
    private void setupDatePicker(Bundle savedInstanceState) {
        // Get current timestamp
        Calendar now = Calendar.getInstance();

        // Create date picker instance based on current date.
        datePicker = DatePickerDialog.newInstance(
            this,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH),
            false
        );

        if (savedInstanceState != null) {
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("datepicker");
            if (dpd != null) {
                dpd.setOnDateSetListener(this);
            }
        }

        datePicker.setVibrate(false);

        // Set the selectable year range from 1902 to next year.
        datePicker.setYearRange(1902, Calendar.getInstance().get(Calendar.YEAR) + 1);

        datePicker.setCloseOnSingleTapDay(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_edit_profile:
                new ProfileOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_calories_gained:
                new DailyCaloriesGainedOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_calories_burned:
                new DailyCaloriesBurnedOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_health_calculators:
                new HealthCalculatorsOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_weight_tracker:
                new WeightTrackerOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_pedometer:
                new PedometerOpenTimer(this, 300, 150).start();
                break;

            case R.id.rv_calendar:
                new DatePickerDelayTimer(this, 300, 150).start();
                break;

            case R.id.rv_next_day:
                new NextDayTimer(this, 300, 150).start();
                break;

            case R.id.rv_add_session:
                new CaloriesChoiceTimer(this, 300, 150).start();
                break;

            case R.id.rv_previous_day:
                new PreviousDayTimer(this, 300, 150).start();
                break;

            case R.id.rv_share:
                new ShareAppTimer(this, 300, 150).start();
                break;

            case R.id.rv_translate:
                new HelpTranslateTimer(this, 300, 150).start();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refresh calorie totals when a request returns successfully.
        if (requestCode == 1) {
            // Totals are recomputed only when the started activity
            // reports success for request 1 or 2.
            if (resultCode == RESULT_OK) {
                refreshCalorieTotals();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                refreshCalorieTotals();
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Open the pedometer for the selected date.
                Intent intent = new Intent(this, PedometerActivity.class);
                // Sends the selected day at midnight, rebuilt from its year, month and day, and
                // not the current time of day.
                intent.putExtra("selected_date",
                    new GregorianCalendar(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    ).getTimeInMillis()
                );
                startActivity(intent);
            }
        }
    }

    private void updateDate(int year, int month, int day) {
        // Select the given date and show it.
        calendar = new GregorianCalendar(year, month, day);
        // The month is zero-based here as well, matching GregorianCalendar, so the picker's
        // monthOfYear is passed on unchanged.
        dateText.setText(DateUtils.formatDate(year, month, day));

        // Refresh calorie totals after user selects another date.
        refreshCalorieTotals();
    }

    private void resetToToday() {
        // Rebuilding from year, month and day drops the time of day. calendar then holds today at
        // midnight, which matches the day keys used by the queries.
        calendar = new GregorianCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );

        dateText.setText(DateUtils.todayDateString());
    }
    
    // Show entries for next day.
    final void nextDay() {
        // Calendar.add carries into the month and year, so 31 January plus one day becomes 1
        // February.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        datePicker.initialize(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        dateText.setText(DateUtils.formatCalendar(calendar));
        refreshCalorieTotals();
    }
    
    // Show entries for previous day.
    final void previousDay() {
        // Going back from 1 March gives the last day of February, whether it is the 28th or the
        // 29th.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        datePicker.initialize(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        dateText.setText(DateUtils.formatCalendar(calendar));
        refreshCalorieTotals();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void showCaloriesChoiceDialog() {
        // Create dialog.
        final Dialog calorieDialog = new Dialog(this);

        // Inflate the calories choice layout.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_calories_choice, null);

        // Declare UI elements for this dialog.
        ImageView backImage = (ImageView) dialogView.findViewById(R.id.iv_back_calories);
        TextViewMedium backButtonText = (TextViewMedium) dialogView.findViewById(R.id.tv_back_calories);
        TextViewMedium addEntryButtonText = (TextViewMedium) dialogView.findViewById(R.id.tv_add_food);
        TextViewMedium addSessionButtonText = (TextViewMedium) dialogView.findViewById(R.id.tv_add_activity);
        RippleView backButton = (RippleView) dialogView.findViewById(R.id.rv_back_container);
        RippleView addEntryButton = (RippleView) dialogView.findViewById(R.id.rv_add_food);
        RippleView addSessionButton = (RippleView) dialogView.findViewById(R.id.rv_add_activity);

        // Hide the back image for English locales.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            backImage.setVisibility(View.GONE);
        }

        // Add listeners to dialog buttons.
        backButton.setOnClickListener(new DialogCloseClickListener(this, calorieDialog));
        addEntryButton.setOnClickListener(new DailyFoodClickListener(this, calorieDialog));
        addSessionButton.setOnClickListener(new DailyActivityClickListener(this, calorieDialog));

        // Show texts on TextViews in capital.
        backButtonText.setText(backButtonText.getText().toString().toUpperCase());
        addSessionButtonText.setText(addSessionButtonText.getText().toString().toUpperCase());
        addEntryButtonText.setText(addEntryButtonText.getText().toString().toUpperCase());

        // Set the inflated view as the content for the dialog and show it.
        calorieDialog.getWindow().
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sizeDialogToScreen(calorieDialog, dialogView);
        calorieDialog.setContentView(dialogView);
        calorieDialog.show();
    }

    /**
     * Called before setContentView so the minimum width is set when the view is attached. On a
     * visible frame 1080 px wide the width is 864 px.
     */
    private void sizeDialogToScreen(Dialog dialog, View dialogView) {
        // First get the visible frame dimensions as a rectangle.
        Window window = dialog.getWindow();
        Rect displayRect = new Rect();
        // The frame excludes system bars, so the 80% is taken of the usable area and not of the
        // whole display.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRect);

        // Set min width as 80% of visible frame width.
        dialogView.setMinimumWidth((int) (displayRect.width() * 0.8f));

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        updateDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * The rating prompt keeps appearing on back until "rate_never" is true. This is the same key
     * handed to RateAppDialog in setupDrawerAndData.
     */
    @Override
    public void onBackPressed() {
        // Close the navigation drawer if it is open.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            // If user has chosen to stop being asked for rating app, then terminate the app.
            if (!ratingPrefs.getBoolean("rate_never", false)) {
                rateAppHelper.show();
            } else {
                // The HOME intent is started before finish so the launcher comes to the front as
                // this activity closes.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                System.exit(0);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem navigationItem) {
        // Returning false for unknown items tells NavigationView the selection was not handled.
        boolean clicked = true;

        // Get the item id of item clicked by user.
        if (navigationItem.getItemId() == R.id.nav_item_1) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(HomeActivity.this, ProfileViewActivity.class));
        } else if (navigationItem.getItemId() == R.id.nav_item_2) {
            sendFeedbackEmail();
        } else if (navigationItem.getItemId() == R.id.nav_item_3) {
            drawerLayout.closeDrawers();
            startActivity(new Intent(HomeActivity.this, DisclaimerActivity.class));
        } else {
            // An unmatched item leaves the drawer as it is.
            clicked = false;
        }

        return clicked;
    }

    /**
     * Shares plain text, with the app name as the subject and the greeting followed by the store
     * link as the body.
     */
    final void shareApp() {
        String text = "Hi There, Take a look on Health And Fitness App...\n";
        String link = "https://play.google.com/store/apps/details?id="
        + "com.belrevia.healthandfitnesspro";

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,
            getResources().getString(R.string.app_name));
        share.putExtra(android.content.Intent.EXTRA_TEXT, text + link);

        startActivity(Intent.createChooser(
            share,
            getResources().getString(R.string.share_app_text)
        ));
    }

    /**
     * The drawer is closed here, not in onNavigationItemSelected, because this is the only caller.
     */
    private void sendFeedbackEmail() {
        drawerLayout.closeDrawers();
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(
            android.content.Intent.EXTRA_EMAIL,
            new String[] {"feedback@support.example"}
        );

        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getResources().getString(R.string.app_name) +
            " " + getResources().getString(R.string.common_reviews_text)
        );
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        startActivity(Intent.createChooser(
            emailIntent,
            getResources().getString(R.string.email_action)
        ));
    }

    /**
     * Builds a fresh dialog every time and reassigns the shared weight and height fields to its
     * views. validateInputs and saveProfile therefore read the dialog opened most recently.
     */
    void showUserEntryDialog(int index) {
        // Create the user entry dialog.
        final Dialog dialog = new Dialog(this);

        // Inflate the user entry layout and declare UI elements present in it.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_pre_user_entry, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_proceed);
        TextViewMedium buttonText = (TextViewMedium) dialogView.findViewById(R.id.tv_proceed);
        RippleView buttonClick = (RippleView) dialogView.findViewById(R.id.rv_proceed_container);
        weightLayout = (TextInputLayout) dialogView.findViewById(R.id.tip_weight);
        weightEdit = (EditText) dialogView.findViewById(R.id.et_weight);
        weightSpinner = (Spinner) dialogView.findViewById(R.id.spinner_weight);
        heightCmLayout = (TextInputLayout) dialogView.findViewById(R.id.tip_height_cm);
        heightFeetLayout = (TextInputLayout) dialogView.findViewById(R.id.tip_height_feet);
        heightInchesLayout = (TextInputLayout) dialogView.findViewById(R.id.tip_height_inches);
        TextInputLayout dobLayout = (TextInputLayout) dialogView.findViewById(R.id.tip_dob);
        heightCmEdit = (EditText) dialogView.findViewById(R.id.et_height_cm);
        heightFeetEdit = (EditText) dialogView.findViewById(R.id.et_height_feet);
        heightInchesEdit = (EditText) dialogView.findViewById(R.id.et_height_inches);
        EditText dobEdit = (EditText) dialogView.findViewById(R.id.et_dob);
        EditText dobMillisEdit = (EditText) dialogView.findViewById(R.id.et_dob_hidden);
        heightSpinner = (Spinner) dialogView.findViewById(R.id.spinner_height);
        heightCmContainer = (LinearLayout) dialogView.findViewById(R.id.ll_height_cm_container);
        heightFeetInchesContainer = (LinearLayout) dialogView.findViewById(R.id.ll_height_feet_inches_container);

        // Get current timestamp
        Calendar now = Calendar.getInstance();

        // Create date picker instance three years before the current date.
        DatePickerDialog dobDatePicker = DatePickerDialog.newInstance(
            this,
            now.get(Calendar.YEAR) - 3,
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH),
            false
        );

        // A picker restored under the "datepicker" tag is handed this activity again. The new
        // dobDatePicker is a separate instance.
        DatePickerDialog restoredDatePicker = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("datepicker");
        if (restoredDatePicker != null) {
            restoredDatePicker.setOnDateSetListener(this);
        }

        dobDatePicker.setVibrate(false);

        // Set the selectable year range from 1902 to three years ago.
        dobDatePicker.setYearRange(1902, Calendar.getInstance().get(Calendar.YEAR) - 3);

        dobDatePicker.setCloseOnSingleTapDay(false);
        // The chosen birth date is written into both the visible dobEdit and the hidden dobMillisEdit
        // through DateSetListener.
        dobDatePicker.setOnDateSetListener(new DateSetListener(this, dobEdit, dobMillisEdit));

        // Set the weight and height spinners
        setupWeightSpinner();
        setupHeightSpinner();

        // Hide the proceed image for English locales.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            imageView.setVisibility(View.GONE);
        }

        // Add listeners to dialog buttons.
        dobEdit.setOnClickListener(new DatePickerClickListener(this, dobDatePicker));
        // The index passed here is later given to openFeatureByIndex. Only 0 to 4 open a feature,
        // and any other value does nothing.
        buttonClick.setOnClickListener(new NewEntryClickListener(this, dobEdit, dobLayout, dobMillisEdit, dialog, index));

        // Show text on proceed button in capital.
        buttonText.setText(buttonText.getText().toString().toUpperCase());

        // Set the inflated view as the content for the dialog and show it.
        dialog.getWindow().
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sizeDialogToScreen(dialog, dialogView);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    // Open a home feature by its index by clicking its button.
    final void openFeatureByIndex(int index) {
        // Each case reuses the button's own click handler, so the behaviour matches a tap.
        switch (index) {
            case 0:
                weightTrackerButton.performClick();
                break;
            case 1:
                pedometerButton.performClick();
                break;
            case 2:
                addSessionButton.performClick();
                break;
            case 3:
                caloriesGainedButton.performClick();
                break;
            case 4:
                caloriesBurnedButton.performClick();
                break;
        }
    }

    // Check that the given field is not empty.
    private boolean validateNotEmpty(EditText editText, TextInputLayout textInputLayout) {
        // The error text is set on an empty field and cleared otherwise, so a corrected field
        // stops showing the old message.
        boolean isValid = true;

        // Check if edittext is empty.
        if (com.torlarex.apptools.validation.Validations.isEmpty(editText)) {
            // If empty then prompt user to enter the fields.
            com.torlarex.apptools.input.InputFocus.focusField(this, editText);
            SnackbarHelper.showSnackbar(
                editText,
                getResources().getString(R.string.empty_validation_hint),
                getResources().getString(R.string.dismiss_text),
                true)
            ;

            textInputLayout.setError(getResources().getString(
                R.string.empty_validation_hint));
            isValid = false;
        } else {
            textInputLayout.setError(null);
        }

        return isValid;
    }

    // Custom method to validate user input.
    final boolean validateInputs(EditText dobEdit, TextInputLayout dobLayout) {
        // The && chain short-circuits. If the weight check fails, the height and birth date checks
        // never run, so only the first failing field shows its error.
        return (InputValidator.validateWeight(
            getApplicationContext(),
            isWeightInKg,
            weightEdit,
            weightLayout
        ) && InputValidator.validateHeight(
            getApplicationContext(),
            isHeightInCm,
            heightCmEdit,
            heightCmLayout,
            heightFeetEdit,
            heightFeetLayout,
            heightInchesEdit,
            heightInchesLayout) && validateNotEmpty(dobEdit, dobLayout));
    }

    // Save the entered measurements to the current user's profile.
    void saveProfile(EditText dobMillisEdit) {
        UserProfile user = new UserProfile();
        UserDao userDao = new UserDao(HomeActivity.this);
        // The birth date is parsed from the field text as a long. This is the same value
        // calculateCalorieGoal reads back for the age.
        user.setDateOfBirth(NumberUtils.parseLong(dobMillisEdit.getText().toString().trim()));

        // Save user weight to database as kilograms.
        if (isWeightInKg) {
            // Weight is always stored in kilograms, and pound input is converted first.
            // isWeightInKg must match the unit selected in the weight spinner when this runs.
            user.setWeight(NumberUtils.parseDouble(weightEdit.getText().
                toString().trim()));
        } else {
            user.setWeight(NumberUtils.poundsToKilograms(
                NumberUtils.parseDouble(weightEdit.getText().toString().trim())));
        }

        // Save user height for profile to database as centimeters.
        user.setWaist(0); // No waist value in this dialog.
        // Height is always stored in centimetres. In feet and inches mode both fields are read and
        // combined, and the cm field is ignored.
        if (isHeightInCm) {
            user.setHeight(NumberUtils.parseDouble(heightCmEdit.getText().
                toString().trim()));
        } else {
            double feet = NumberUtils.parseDouble(heightFeetEdit.getText().
                toString().trim());
            double inches = NumberUtils.parseDouble(heightInchesEdit.getText().
                toString().trim());
            user.setHeight(NumberUtils.feetInchesToCentimeters(feet, inches));
        }

        user.setUserId(CurrentUser.getUser().getUserId());
        userDao.updateMeasurements(user);

        // CurrentUser is replaced with the first row from getAllUsers. A later
        // calculateCalorieGoal sees the new weight, height and birth date only because of this
        // reload.
        CurrentUser.setUser((UserProfile) userDao.getAllUsers().get(0)); // Load fresh data.
    }

    // Custom method to initialize spinners in user entry.
    private void setupWeightSpinner() {
        // weightSpinner must already be assigned from the current dialog. This is called only
        // after showUserEntryDialog has found it.
        String[] weightUnits = getResources().getStringArray(R.array.weight_units_array);
        UnitSpinnerAdapter weightSpinnerAdapter = new UnitSpinnerAdapter(
            HomeActivity.this,
            R.layout.form_home,
            weightUnits,
            R.color.purple
        );

        // The spinner listener updates the unit flags that validateInputs and saveProfile read, so
        // the listener must stay attached.
        weightSpinner.setSelection(0);
        weightSpinner.setAdapter(weightSpinnerAdapter);
        weightSpinner.setOnItemSelectedListener(new WeightUnitSpinnerListener(this));
    }

    /**
     * Called after heightSpinner and both height containers have been found in the current dialog.
     */
    private void setupHeightSpinner() {
        String[] heightUnits = getResources().getStringArray(R.array.height_units_array);
        CmInchUnitAdapter heightSpinnerAdapter = new CmInchUnitAdapter(
            HomeActivity.this,
            R.layout.form_home,
            heightUnits,
            R.color.purple
        );

        // Set up height unit spinner.
        heightSpinner.setSelection(0);
        heightSpinner.setAdapter(heightSpinnerAdapter);
        // This listener is the one that switches between the cm container and the feet-and-inches
        // container.
        heightSpinner.setOnItemSelectedListener(new HeightUnitSpinnerListener(this));
    }

}
