/*
 * Drives the home screen under Robolectric against the app's local store. Each test stores one
 * user through UserDao, makes it the current user, may add food and activity entries for a day,
 * then builds HomeActivity. It then checks the figures shown, the screens started and the dialogs
 * opened. The helpers share the controller and home fields, so startHome must run before text,
 * next or taps on home views. storeUser must run before eat or burn, which copy the current user's
 * id. tap and idle move the main looper's clock forward, since the taps here wait on timers before
 * their effect shows.
 */
package com.belrevia.healthandfitnesspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitiesActivity;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityDao;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivitySession;
import com.belrevia.healthandfitnesspro.dailycalories.DailyCaloriesBurnedActivity;
import com.belrevia.healthandfitnesspro.dailycalories.DailyCaloriesGainedActivity;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodActivity;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodDao;
import com.belrevia.healthandfitnesspro.dailyfood.DailyFoodEntry;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;
import com.belrevia.healthandfitnesspro.disclaimer.DisclaimerActivity;
import com.belrevia.healthandfitnesspro.healthcalculators.HealthCalculatorsActivity;
import com.belrevia.healthandfitnesspro.pedometer.PedometerActivity;
import com.belrevia.healthandfitnesspro.pedometer.PedometerNewSessionActivity;
import com.belrevia.healthandfitnesspro.profile.ProfileViewActivity;
import com.belrevia.healthandfitnesspro.translate.HelpToTranslateActivity;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.belrevia.healthandfitnesspro.weighttracker.WeightTrackerActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * One application context serves the DAOs and the string lookups in assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the same activity and make it refresh again.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /** Stores user 1 (born 1 January, thirty years ago) and makes it the current user. */
    private void storeUser(String gender, double weight, int activityLevel) {
        UserProfile user = new UserProfile();
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.org");
        user.setGender(gender);
        user.setUnitOfMeasure("0");
        user.setBloodType("A +ve");
        // Month 0 is January, so this year's birthday has already passed and the age is 30 on
        // every run.
        user.setDateOfBirth(new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR) - 30, 0, 1)
                .getTimeInMillis());
        user.setWeight(weight);
        // A zero weight also zeroes the height, giving the profile without measurements that the
        // dialog tests need. Otherwise 175 cm feeds the calorie formula.
        user.setHeight(weight == 0 ? 0 : 175);
        user.setActivityLevel(activityLevel);
        UserDao userDao = new UserDao(app);
        userDao.insertUser(user);
        // The row is read back so the current user carries the stored id that eat and burn copy.
        // Index 0 is the one user each test stores.
        CurrentUser.setUser((UserProfile) userDao.getAllUsers().get(0));
    }

    private void startHome() {
        // setup runs create, start, resume and visible, so the home views are laid out and filled
        // before any assertion.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Returns midnight at the start of today in the default zone. Entries and the selected_date
     * extras are compared against this exact value.
     */
    private static long today() {
        Calendar now = Calendar.getInstance();
        return new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)).getTimeInMillis();
    }

    private void eat(long day, long calories) {
        // Adds one food entry worth the given calories on the given day for the current user. The
        // home totals for that day include it.
        DailyFoodEntry entry = new DailyFoodEntry();
        entry.setUserId(CurrentUser.getUser().getUserId());
        entry.setFoodName("Rice");
        entry.setServingsUnit("cup");
        entry.setIsCustomFood("N");
        entry.setNotes("");
        entry.setSessionDate(day);
        entry.setCaloriesGained(calories);
        new DailyFoodDao(app).insertEntry(entry);
    }

    private void burn(long day, long calories) {
        // Adds one activity session worth the given burned calories on the given day for the
        // current user.
        DailyActivitySession session = new DailyActivitySession();
        session.setUserId(CurrentUser.getUser().getUserId());
        session.setActivityName("Running");
        session.setIsCustomActivity("N");
        session.setNotes("");
        session.setSessionDate(day);
        session.setCaloriesBurnt(calories);
        new DailyActivityDao(app).addSession(session);
    }

    /** Taps a view and lets the 300 ms timers run. */
    private static void tap(android.view.View view) {
        view.performClick();
        idle(400);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Each call takes the next started intent off the shadow's queue, so repeated calls walk
        // through the starts in order and return null once none is left.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // The component's class name is what names the target screen, so that is what gets
        // compared.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void daySummaryShowsGoalTotalsAndRemaining() {
        // Male, 70 kg, activity level 2. With 175 cm and age 30 these feed the male formula
        // checked below.
        storeUser("m", 70, 2);
        eat(today(), 2000);
        burn(today(), 300);
        startHome();

        // On start the date label shows today.
        assertEquals(DateUtils.todayDateString(), text(R.id.tv_date));
        // 88.362 + 13.397 * 70 + 4.799 * 175 - 5.677 * 30 = 1695.667, times 1.55 for level 2.
        assertEquals("2628", text(R.id.tv_daily_calories_required_value));
        // The day's intake appears on both the tile and the summary line.
        assertEquals("2000", text(R.id.tv_calories_gained_value));
        assertEquals("2000", text(R.id.tv_daily_calories_gained_value));
        // Burned calories likewise appear in both places.
        assertEquals("300", text(R.id.tv_calories_burned_value));
        assertEquals("300", text(R.id.tv_daily_calories_burned_value));
        // Remaining is goal + burned - eaten: 2628 + 300 - 2000 = 928.
        assertEquals("928", text(R.id.tv_daily_calories_remaining_value));
        ProgressBar bar = (ProgressBar) home.findViewById(R.id.pg_calorie_counter);
        // The bar's maximum is goal plus burned, 2628 + 300, and its progress is what was eaten.
        assertEquals(2928, bar.getMax());
        assertEquals(2000, bar.getProgress());

        // The profile edit saves 80 kg; back on Home the goal follows: 1829.637 * 1.55.
        CurrentUser.getUser().setWeight(80);
        // The weight changed only in memory, so this proves the refresh on resume reads the
        // current user rather than the stored row.
        controller.pause().resume();
        // 1829.637 * 1.55 = 2835.94, shown as 2835, so the fraction is dropped, not rounded.
        assertEquals("2835", text(R.id.tv_daily_calories_required_value));
        // 2835 + 300 - 2000 = 1135, and the bar's maximum becomes 2835 + 300 = 3135.
        assertEquals("1135", text(R.id.tv_daily_calories_remaining_value));
        assertEquals(3135, bar.getMax());
    }

    @Test
    public void calorieGoalUsesTheFemaleFormulaAndRemainingNeverGoesBelowZero() {
        // Female, 70 kg, activity level 4. The birth date is replaced below so the age lands just
        // before a birthday.
        storeUser("f", 70, 4);
        // Born tomorrow's date 32 years ago: 31 full years today.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DAY_OF_MONTH, 1);
        born.add(Calendar.YEAR, -32);
        CurrentUser.getUser().setDateOfBirth(born.getTimeInMillis());
        // Eating 3000 with nothing burned goes past the goal.
        eat(today(), 3000);
        startHome();

        // 447.593 + 9.247 * 70 + 3.098 * 175 - 4.330 * 31 = 1502.803, times 1.9 for level 4.
        assertEquals("2855", text(R.id.tv_daily_calories_required_value));
        // 2855 + 0 - 3000 = -145, which is shown as 0 instead of a negative number.
        assertEquals("0", text(R.id.tv_daily_calories_remaining_value));
    }

    @Test
    public void previousNextAndPickedDaysShowTheirDateAndTotals() {
        storeUser("m", 70, 2);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(today());
        // Midnight yesterday, the day the 450 calories are stored on.
        day.add(Calendar.DAY_OF_MONTH, -1);
        eat(day.getTimeInMillis(), 450);
        startHome();

        // One step back shows yesterday's date and the 450 eaten then.
        tap(home.findViewById(R.id.rv_previous_day));
        assertEquals(DateUtils.formatCalendar(day), text(R.id.tv_date));
        assertEquals("450", text(R.id.tv_calories_gained_value));

        // Two steps forward from yesterday land on tomorrow, which has no entries.
        tap(home.findViewById(R.id.rv_next_day));
        tap(home.findViewById(R.id.rv_next_day));
        // The expected day is moved the same two days so the date check matches.
        day.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(DateUtils.formatCalendar(day), text(R.id.tv_date));
        assertEquals("0", text(R.id.tv_calories_gained_value));

        // The calendar tile opens the date picker as a fragment tagged "datepicker".
        tap(home.findViewById(R.id.rv_calendar));
        DatePickerDialog picker = (DatePickerDialog) home.getSupportFragmentManager()
                .findFragmentByTag("datepicker");
        // The day is picked through the picker's own callback, as a tap on its day grid would do.
        picker.onDayOfMonthSelected(2024, 1, 29);
        // Done hands the picked day to the home screen's listener.
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        // A short idle lets the posted result reach the date label.
        idle(100);
        assertEquals(DateUtils.formatDate(2024, 1, 29), text(R.id.tv_date));
    }

    /** Fills the measurements dialog in lbs and ft/in: the given weight, 5 ft 9 in. */
    private Dialog fillMeasurements(String weight) {
        // The measurements dialog is the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner_weight)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinner_height)).setSelection(1);
        // Lets the spinners' selection callbacks run so the lbs and ft/in inputs are in place
        // before any text is typed.
        idle(10);
        ((EditText) dialog.findViewById(R.id.et_weight)).setText(weight);
        ((EditText) dialog.findViewById(R.id.et_height_feet)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_height_inches)).setText("9");
        return dialog;
    }

    private void pickBirthDate(Dialog dialog) {
        // Tapping the date field opens the picker. The picked day is then confirmed with done, and
        // the dialog stays open.
        dialog.findViewById(R.id.et_dob).performClick();
        idle(10);
        DatePickerDialog picker = (DatePickerDialog) home.getSupportFragmentManager()
                .findFragmentByTag("datepicker");
        picker.onDayOfMonthSelected(1990, 4, 20);
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        idle(10);
    }

    @Test
    public void firstTileTapAsksForMeasurementsInTheChosenUnitsThenOpensTheTile() {
        // A weight of 0, and so a height of 0, marks a profile without measurements.
        storeUser("m", 0, 0);
        startHome();

        // The first tile tap shows the measurements dialog instead of starting a screen.
        tap(home.findViewById(R.id.rv_weight_tracker));
        assertNull(next());
        Dialog dialog = fillMeasurements("154.324");
        // Choosing ft/in shows the feet and inches fields.
        assertTrue(dialog.findViewById(R.id.ll_height_feet_inches_container).isShown());
        pickBirthDate(dialog);
        tap(dialog.findViewById(R.id.rv_proceed_container));
        // The extra idle lets the save, the dialog's close and the tile's start all complete.
        idle(400);

        UserProfile saved = (UserProfile) new UserDao(app).getAllUsers().get(0);
        // The store holds kilograms: 154.324 lbs at 0.45359237 kg per lb is 70.0 kg.
        assertEquals(70.0, saved.getWeight(), 0.01);
        // 5 ft 9 in is 69 in, and 69 * 2.54 = 175.26 cm.
        assertEquals(175.26, saved.getHeight(), 0.01);
        // The expected value is built from the same year, month and day numbers the picker was
        // given.
        assertEquals(DateUtils.toMillis(1990, 4, 20).longValue(), saved.getDateOfBirth());
        // The in-memory current user is updated as well as the stored row.
        assertEquals(70.0, CurrentUser.getUser().getWeight(), 0.01);
        // With nothing eaten or burned, remaining equals the new goal and the bar's maximum is the
        // goal alone.
        String goal = text(R.id.tv_daily_calories_required_value);
        assertEquals(goal, text(R.id.tv_daily_calories_remaining_value));
        assertEquals(Integer.parseInt(goal), ((ProgressBar) home.findViewById(R.id.pg_calorie_counter)).getMax());
        assertFalse(dialog.isShowing());
        // After saving, the tapped tile's own screen opens, for today.
        Intent tracker = next();
        assertOpens(WeightTrackerActivity.class, tracker);
        assertEquals(today(), tracker.getLongExtra("selected_date", 0));
    }

    @Test
    public void measurementsDialogRefusesWrongInputAndMarksTheField() {
        storeUser("m", 0, 0);
        startHome();
        // The add-session tile also asks for measurements first while they are missing.
        tap(home.findViewById(R.id.rv_add_session));
        // The weight is left empty while the ft/in height is filled.
        Dialog dialog = fillMeasurements("");
        EditText weight = (EditText) dialog.findViewById(R.id.et_weight);

        // The empty check fails first, shows its error on the weight layout and moves focus to the
        // weight field.
        tap(dialog.findViewById(R.id.rv_proceed_container));
        assertEquals(app.getString(R.string.weight_empty_validation),
                ((TextInputLayout) dialog.findViewById(R.id.tip_weight)).getError());
        assertTrue(weight.isFocused());

        weight.setText("20");   // 20 lbs is below the range
        tap(dialog.findViewById(R.id.rv_proceed_container));
        assertEquals(app.getString(R.string.weight_range_validation),
                ((TextInputLayout) dialog.findViewById(R.id.tip_weight)).getError());

        weight.setText("154.324");   // no date of birth yet
        tap(dialog.findViewById(R.id.rv_proceed_container));
        // A passing weight clears its earlier error before the date of birth is checked.
        assertNull(((TextInputLayout) dialog.findViewById(R.id.tip_weight)).getError());
        assertEquals(app.getString(R.string.empty_validation_hint),
                ((TextInputLayout) dialog.findViewById(R.id.tip_dob)).getError());
        assertTrue(dialog.findViewById(R.id.et_dob).isFocused());

        // Every refusal keeps the dialog open, leaves the stored weight at 0 and starts no screen.
        assertTrue(dialog.isShowing());
        assertEquals(0.0, ((UserProfile) new UserDao(app).getAllUsers().get(0)).getWeight(), 0);
        assertNull(next());
    }

    @Test
    public void tilesOpenTheirScreensForTheSelectedDay() {
        storeUser("m", 70, 2);
        startHome();

        // The calories-gained tile gets today's midnight as selected_date.
        tap(home.findViewById(R.id.rv_calories_gained));
        Intent gained = next();
        assertOpens(DailyCaloriesGainedActivity.class, gained);
        assertEquals(today(), gained.getLongExtra("selected_date", 0));
        tap(home.findViewById(R.id.rv_calories_burned));
        // The burned and calculator tiles open their screens on each tap.
        assertOpens(DailyCaloriesBurnedActivity.class, next());
        tap(home.findViewById(R.id.rv_health_calculators));
        assertOpens(HealthCalculatorsActivity.class, next());

        // No pedometer session stored yet: a new session first, then the pedometer.
        tap(home.findViewById(R.id.rv_pedometer));
        ShadowActivity.IntentForResult newSession = shadowOf(home).getNextStartedActivityForResult();
        assertOpens(PedometerNewSessionActivity.class, newSession.intent);
        // The new session is started for a result with request code 101, carrying today as
        // selected_date.
        assertEquals(101, newSession.requestCode);
        assertEquals(today(), newSession.intent.getLongExtra("selected_date", 0));
        // Replaying RESULT_OK for that request makes home go on to the pedometer by itself.
        shadowOf(home).receiveResult(newSession.intent, Activity.RESULT_OK, null);
        assertOpens(PedometerActivity.class, next());
    }

    @Test
    public void addSessionChooserOpensFoodOrActivityOrCloses() {
        storeUser("m", 70, 2);
        startHome();

        // The add-session tile opens a chooser dialog.
        tap(home.findViewById(R.id.rv_add_session));
        Dialog chooser = ShadowDialog.getLatestDialog();
        tap(chooser.findViewById(R.id.rv_add_food));
        ShadowActivity.IntentForResult food = shadowOf(home).getNextStartedActivityForResult();
        assertOpens(DailyFoodActivity.class, food.intent);
        assertEquals(1, food.requestCode);
        // Food is started for a result with request code 1 and gets today under session_date, a
        // different key than the tiles use.
        assertEquals(today(), food.intent.getLongExtra("session_date", 0));
        // The chooser closes once a choice is made.
        assertFalse(chooser.isShowing());

        // Back from the food screen with a new entry: the totals follow.
        eat(today(), 500);
        // RESULT_OK for the food request makes home reload the day's totals, which now include the
        // 500.
        shadowOf(home).receiveResult(food.intent, Activity.RESULT_OK, null);
        assertEquals("500", text(R.id.tv_calories_gained_value));

        tap(home.findViewById(R.id.rv_add_session));
        chooser = ShadowDialog.getLatestDialog();
        tap(chooser.findViewById(R.id.rv_add_activity));
        ShadowActivity.IntentForResult activity = shadowOf(home).getNextStartedActivityForResult();
        assertOpens(DailyActivitiesActivity.class, activity.intent);
        // The activity choice uses request code 2.
        assertEquals(2, activity.requestCode);

        tap(home.findViewById(R.id.rv_add_session));
        chooser = ShadowDialog.getLatestDialog();
        // The chooser's back button closes it and starts nothing.
        tap(chooser.findViewById(R.id.rv_back_container));
        assertFalse(chooser.isShowing());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void drawerOpensProfileFeedbackDisclaimerShareAndTranslate() {
        storeUser("m", 70, 2);
        startHome();
        // The drawer header joins the first and last name with a space and shows the e-mail below.
        assertEquals("Ann Lee", text(R.id.tv_navigation_header_user_name));
        assertEquals("ann@example.org", text(R.id.tv_navigation_header_email));
        // The photo, the name and the e-mail stand one below the other.
        android.view.View name = home.findViewById(R.id.tv_navigation_header_user_name);
        // A non-zero height proves the header was laid out, so the position checks that follow
        // mean something.
        assertTrue(name.getHeight() > 0);
        assertTrue(name.getTop() >= home.findViewById(R.id.civ_profile).getBottom());
        assertTrue(home.findViewById(R.id.tv_navigation_header_email).getTop() >= name.getBottom());

        // The edit-profile button and menu item 1 both open the profile screen.
        tap(home.findViewById(R.id.rv_edit_profile));
        assertOpens(ProfileViewActivity.class, next());
        // navigationView and drawerLayout are read directly from the activity, which shares this
        // package.
        android.view.Menu menu = home.navigationView.getMenu();
        menu.performIdentifierAction(R.id.nav_item_1, 0);
        assertOpens(ProfileViewActivity.class, next());
        menu.performIdentifierAction(R.id.nav_item_2, 0);
        // Feedback goes through a chooser, so the mail intent is the one wrapped in EXTRA_INTENT.
        Intent feedback = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        // The first recipient is the support address.
        assertEquals("feedback@support.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        menu.performIdentifierAction(R.id.nav_item_3, 0);
        assertOpens(DisclaimerActivity.class, next());

        tap(home.findViewById(R.id.rv_share));
        // Share also goes through a chooser. Its text ends with a store path naming this app's
        // package.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "details?id=com.belrevia.healthandfitnesspro"));
        tap(home.findViewById(R.id.rv_translate));
        assertOpens(HelpToTranslateActivity.class, next());
    }

    /** Lets the drawer's slide run to its end, as the host's frames would. */
    private void slideDrawer() {
        // The long idle runs the slide's posted work. computeScroll then drives the drawer's
        // settle to its end, and the short idle delivers the open or closed state.
        idle(1000);
        home.drawerLayout.computeScroll();
        idle(10);
    }

    @Test
    public void backClosesTheOpenDrawerElseAsksForARating() {
        storeUser("m", 70, 2);
        startHome();
        home.drawerLayout.openDrawer(GravityCompat.START);
        slideDrawer();
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back only closes it.
        home.onBackPressed();
        slideDrawer();
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // With the drawer closed, back shows a rating dialog and the activity keeps running.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void disclaimerAndTranslateShowTheirTextAndCloseOnTheBackArrow() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                DisclaimerActivity.class, HelpToTranslateActivity.class)) {
            // Each screen is built on its own, not started from home.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            android.view.View page = activity.findViewById(android.R.id.content);
            // innerText gathers the text shown under the content view, and each screen must
            // contain its phrase.
            assertTrue(shadowOf(page).innerText().contains(screen == DisclaimerActivity.class
                    ? "not medical advice" : "help with"));
            // The toolbar's up arrow arrives as android.R.id.home, and handling it finishes the
            // screen.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
