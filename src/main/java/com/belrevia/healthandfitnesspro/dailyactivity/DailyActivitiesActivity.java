/*
 * Hosts two swipeable tabs, one for searching activities and one for adding a new one, in a
 * ViewPager backed by DailyActivityPagerAdapter and labelled by a SlidingTabLayout. onCreate binds
 * the views, styles the toolbar and status bar, builds the upper-cased tab titles, sets the
 * adapter and then attaches the tab strip to the pager. The toolbar's home arrow closes the
 * screen.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.DailyActivityPagerAdapter;
import com.belrevia.healthandfitnesspro.tabs.SlidingTabLayout;

public class DailyActivitiesActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    ViewPager viewPager;
    SlidingTabLayout slidingTabs;
    String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_daily_activity);

        bindViews();

        setupToolbar();

        setupStatusBar();

        loadTabTitles();

        // The adapter receives the titles, so loadTabTitles must run first, and the adapter is set
        // before setupTabs so the tab strip has pages to attach to.
        viewPager.setAdapter(new DailyActivityPagerAdapter(getSupportFragmentManager(), tabTitles, this));

        setupTabs();

        setupPlaceholder();


    }

    private void setupPlaceholder() {


    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.daily_activity_tool_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_daily_activity);
        slidingTabs = (SlidingTabLayout) findViewById(R.id.tab_daily_activity);
    }

    private void loadTabTitles() {
        // Titles are ordered to match the pager positions: search first, add new second.
        tabTitles = new String[]{
                getResources().getString(R.string.search_activity_text).toUpperCase(),
                getResources().getString(R.string.add_new_activity_text).toUpperCase()};
    }

    private void setupTabs() {
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabView(R.layout.text_view_weight_tracker, 0);
        slidingTabs.setCustomTabColorizer(new DailyActivitiesTabColor(this));
        slidingTabs.setViewPager(viewPager);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.daily_activity_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // Status bar colouring needs Lollipop or later; older devices keep the default colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.deep_orange_dark));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar's back arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
