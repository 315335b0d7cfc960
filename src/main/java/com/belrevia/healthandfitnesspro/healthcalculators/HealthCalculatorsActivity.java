/*
 * Menu screen for four health calculators. onCreate binds four ripple views and the toolbar, sets
 * the title, up arrow and status bar colour, and registers the activity as the click listener for
 * each ripple view. A tap builds a timer object for the chosen calculator, passing this activity
 * and the values 300 and 150, and starts it. The toolbar's up arrow finishes the screen.
 */
package com.belrevia.healthandfitnesspro.healthcalculators;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;

public class HealthCalculatorsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * One ripple view per calculator, each dispatched by its id in onClick.
     */
    RippleView rvBMI,rvBodyFat,rvHeartRate,rvWaterRequired;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_health_calculators);
        bindViews();
        setupToolbar();
        setupStatusBar();
        setClickListeners();
    }

    /**
     * Must run after bindViews, since it uses the ripple views found there.
     */
    private void setClickListeners() {
        rvBMI.setOnClickListener(this);
        rvBodyFat.setOnClickListener(this);
        rvHeartRate.setOnClickListener(this);
        rvWaterRequired.setOnClickListener(this);
    }

    private void bindViews() {

        rvBMI = (RippleView)findViewById(R.id.rv_bmi);
        rvBodyFat = (RippleView)findViewById(R.id.rv_body_fat);
        rvHeartRate = (RippleView)findViewById(R.id.rv_heart_rate);
        rvWaterRequired = (RippleView)findViewById(R.id.rv_water_required);

        toolbar = (Toolbar)findViewById(R.id.health_calculator_tool_bar);
    }

    private void setupToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(this.getResources().getString(R.string.health_calculator_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

    }

    private void setupStatusBar() {

        // setStatusBarColor exists only from API 21, so earlier versions skip the colour change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.light_green_dark));
        }
    }

    @Override
    public void onClick(View v) {

        // Each tap constructs and starts a new timer, so repeated taps start separate timers;
        // unknown ids fall through to default and do nothing.
        switch (v.getId()) {

            case R.id.rv_bmi://BMI Calculator
                new BmiLaunchTimer(HealthCalculatorsActivity.this, 300, 150).start();
                break;

            case R.id.rv_body_fat:
                new BodyFatLaunchTimer(HealthCalculatorsActivity.this, 300, 150).start();
                break;

            case R.id.rv_heart_rate:
                new HeartRateLaunchTimer(HealthCalculatorsActivity.this, 300, 150).start();
                break;

            case R.id.rv_water_required:
                new WaterRequiredLaunchTimer(HealthCalculatorsActivity.this, 300, 150).start();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen, and every item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
