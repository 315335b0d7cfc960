/*
 * Hosts a two-page ViewPager whose pages, built by FoodPagerAdapter over the support fragment
 * manager, are titled with the uppercased search-food and add-new-food strings. onCreate binds the
 * views and sets up the toolbar and the status bar colour. It then builds the pager and, only
 * after that, the sliding tabs that are linked to the pager.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.FoodPagerAdapter;
import com.belrevia.healthandfitnesspro.tabs.SlidingTabLayout;

public class DailyFoodActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;

    ViewPager viewPager;
    SlidingTabLayout tabLayout;

    String[] pageTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.form_daily_food);
        bindViews();
        setupToolbar();
        applyStatusBarColor();
        setupViewPager();
        setupTabs();
        noOp();
    }

    private void noOp() {

    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.daily_food_tool_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_daily_food);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_daily_food);

    }

    /**
     * The order of the titles array sets the page order: index 0 is search and index 1 is add-new.
     * The activity is passed as the adapter's third argument.
     */
    private void setupViewPager() {
        pageTitles = new String[] {
            getResources().getString(R.string.search_food_text).toUpperCase(),
            getResources().getString(R.string.add_new_food_text).toUpperCase()
        };

        viewPager.setAdapter(new FoodPagerAdapter(getSupportFragmentManager(), pageTitles, this));
    }

    /**
     * The tabs share the width evenly, use a custom tab layout, take their colours from
     * DailyFoodTabColors and report page changes to TabPageChangeListener. setViewPager is called
     * last, after all of these settings.
     */
    private void setupTabs() {
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabView(R.layout.text_view_weight_tracker, 0);
        tabLayout.setCustomTabColorizer(new DailyFoodTabColors(this));
        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
        tabLayout.setViewPager(viewPager);

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.daily_food_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The toolbar's up arrow closes the activity; every item, including this one, still goes
        // on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only when a view holds focus, because the keyboard is hidden through that view's window
     * token.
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
