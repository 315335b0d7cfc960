/*
 * Shows the calories burned on one day and lets the user move between days. The date comes from
 * the "selected_date" extra, or the current time if it is absent. selectedDate (millis) and
 * selectedCalendar are kept in step by setDate, goToNextDay and goToPreviousDay. Every date change
 * updates the date text and starts an ActivitiesLoadTask with this activity, as does a RESULT_OK
 * return for request code 1. Button taps do not act directly: each starts a timer object built
 * with this activity and the values 300 and 150. On recreation, a restored "datepicker" fragment
 * gets this activity re-attached as its date listener.
 */
package com.belrevia.healthandfitnesspro.dailycalories;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.dailyactivity.DailyActivityDao;
import com.belrevia.healthandfitnesspro.util.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyCaloriesBurnedActivity
      extends AppCompatActivity
      implements View.OnClickListener, OnDateSetListener {
   Toolbar toolbar;
   ListView caloriesList;
   RippleView calendarButton, nextDayButton, previousDayButton, addButton;
   RelativeLayout instructionLayout;
   TextViewMedium dateText;
   /**
    * Selected day in epoch milliseconds, reassigned together with selectedCalendar on every date
    * change.
    */
   long selectedDate = 0L;
   Calendar selectedCalendar;
   DatePickerDialog datePickerDialog;
   DailyActivityDao database;

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.form_daily_calories_burned);
      this.initViews();
      // Must precede updateDateText, which builds selectedCalendar from selectedDate, and that in
      // turn must precede setupDatePicker, which reads selectedCalendar's fields.
      this.readIntentDate();
      this.setupToolbar();
      this.setClickListeners();
      this.setStatusBar();
      this.updateDateText();
      this.setupDatePicker(savedInstanceState);
      // Loads the list for the starting date; each later date change repeats this call.
      this.loadCaloriesBurned();
   }

   /**
    * Each call creates and executes a new task with an empty argument array.
    */
   private void loadCaloriesBurned() {
      (new ActivitiesLoadTask(this)).execute(new String[0]);
   }

   private void readIntentDate() {
      this.selectedDate = this.getIntent().getLongExtra("selected_date", System.currentTimeMillis());
      this.database = new DailyActivityDao(this);
   }

   private void initViews() {
      this.toolbar = (Toolbar)this.findViewById(R.id.daily_calories_burned_tool_bar);
      this.caloriesList = (ListView)this.findViewById(R.id.lv_daily_calories_burned);
      this.instructionLayout = (RelativeLayout)this.findViewById(R.id.rl_add_daily_calorie_instruction);
      this.dateText = (TextViewMedium)this.findViewById(R.id.tv_date);
      this.calendarButton = (RippleView)this.findViewById(R.id.rv_calendar);
      this.nextDayButton = (RippleView)this.findViewById(R.id.rv_next_day);
      this.previousDayButton = (RippleView)this.findViewById(R.id.rv_previous_day);
      this.addButton = (RippleView)this.findViewById(R.id.rv_add_daily_calorie);
   }

   private void setClickListeners() {
      this.calendarButton.setOnClickListener(this);
      this.previousDayButton.setOnClickListener(this);
      this.nextDayButton.setOnClickListener(this);
      this.addButton.setOnClickListener(this);
   }

   private void setupToolbar() {
      this.setSupportActionBar(this.toolbar);
      this.getSupportActionBar().setTitle(this.getResources().getString(R.string.calories_burned));
      this.getSupportActionBar().setDisplayShowTitleEnabled(true);
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
      this.toolbar.setTitleTextColor(Color.WHITE);
   }

   private void setStatusBar() {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Window window = this.getWindow();
         window.setStatusBarColor(this.getResources().getColor(R.color.deep_orange_dark));
      }

   }

   private void setupDatePicker(Bundle savedInstanceState) {
      // The picker starts on selectedCalendar's year, month and day.
      this.datePickerDialog = DatePickerDialog.newInstance(this, this.selectedCalendar.get(Calendar.YEAR), this.selectedCalendar.get(Calendar.MONTH), this.selectedCalendar.get(Calendar.DAY_OF_MONTH), false);
      if(savedInstanceState != null) {
         // A picker fragment restored under the tag "datepicker" is re-bound to this activity so
         // that a date chosen after recreation still reaches onDateSet.
         DatePickerDialog existingPicker = (DatePickerDialog)this.getSupportFragmentManager().findFragmentByTag("datepicker");
         if(existingPicker != null) {
            existingPicker.setOnDateSetListener(this);
         }
      }

      this.datePickerDialog.setVibrate(false);
      // Selectable years run from 1902 to one past the current year.
      this.datePickerDialog.setYearRange(1902, Calendar.getInstance().get(Calendar.YEAR) + 1);
      this.datePickerDialog.setCloseOnSingleTapDay(false);
   }

   /**
    * Month is zero-based, as in Calendar; the new GregorianCalendar has no time fields set, so
    * selectedDate becomes midnight of the chosen day in the default time zone.
    */
   private void setDate(int year, int monthOfyear, int dayOfMonth) {
      this.selectedCalendar = new GregorianCalendar(year, monthOfyear, dayOfMonth);
      this.selectedDate = this.selectedCalendar.getTimeInMillis();
      this.dateText.setText(DateUtils.formatDate(year, monthOfyear, dayOfMonth));
      this.loadCaloriesBurned();
   }

   private void updateDateText() {
      this.selectedCalendar = DateUtils.calendarFromMillis(Long.valueOf(this.selectedDate));
      this.dateText.setText(DateUtils.formatCalendar(this.selectedCalendar));
   }

   final void goToNextDay() {
      // Adding to DAY_OF_MONTH rolls over month and year, e.g. 31 Dec becomes 1 Jan of the
      // next year.
      this.selectedCalendar.add(Calendar.DAY_OF_MONTH, 1);
      this.selectedDate = this.selectedCalendar.getTimeInMillis();
      this.datePickerDialog.initialize(this, this.selectedCalendar.get(Calendar.YEAR), this.selectedCalendar.get(Calendar.MONTH), this.selectedCalendar.get(Calendar.DAY_OF_MONTH), false);
      this.dateText.setText(DateUtils.formatCalendar(this.selectedCalendar));
      this.loadCaloriesBurned();
   }

   final void goToPreviousDay() {
      // Subtracting rolls back across months and years, e.g. 1 Mar becomes the last day of Feb.
      this.selectedCalendar.add(Calendar.DAY_OF_MONTH, -1);
      this.selectedDate = this.selectedCalendar.getTimeInMillis();
      // Re-presets the picker so the next time it opens it shows the new day.
      this.datePickerDialog.initialize(this, this.selectedCalendar.get(Calendar.YEAR), this.selectedCalendar.get(Calendar.MONTH), this.selectedCalendar.get(Calendar.DAY_OF_MONTH), false);
      this.dateText.setText(DateUtils.formatCalendar(this.selectedCalendar));
      this.loadCaloriesBurned();
   }

   public void onDateSet(DatePickerDialog datePicker, int year, int month, int day) {
      this.setDate(year, month, day);
   }

   public void onClick(View view) {
      // Ids other than these four fall through and are ignored.
      switch(view.getId()) {
      case R.id.rv_add_daily_calorie:
         (new BurnedOpenActivitiesTimer(this, 300L, 150L)).start();
         break;
      case R.id.rv_calendar:
         (new BurnedDatePickerTimer(this, 300L, 150L)).start();
         break;
      case R.id.rv_next_day:
         (new BurnedNextDayTimer(this, 300L, 150L)).start();
         break;
      case R.id.rv_previous_day:
         (new BurnedPreviousDayTimer(this, 300L, 150L)).start();
      }

   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // The home arrow finishes the screen without setting a result.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch(requestCode) {
      case 1:
         // Reloads only when request 1 returns RESULT_OK; cancelled returns leave the list as
         // it is.
         if(resultCode == RESULT_OK) {
            this.loadCaloriesBurned();
         }
         break;
      default:
         break;
      }

   }
}
