/*
 * Hosts the weight tracker. It loads the user's entries in the background, then builds a two-page
 * pager over them. It also opens the add form for the date passed in. When the add form returns
 * RESULT_OK under request code 1, the entries are loaded again and the pager is rebuilt.
 */
package com.belrevia.healthandfitnesspro.weighttracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.WeightPagerAdapter;
import com.belrevia.healthandfitnesspro.tabs.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Two tabs, statistics and history, over the user's weight entries, plus a button that adds an
 * entry for the selected date.
 */
public class WeightTrackerActivity extends AppCompatActivity implements View.OnClickListener {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    RippleView addEntryButton;
    String[] tabTitles;
    Toolbar toolbar;
    /**
     * Filled by WeightLoadTask. The statistics tab appends the profile weight to this same list.
     */
    ArrayList weightEntries = new ArrayList();
    /**
     * Created in loadData. Any code that reaches it before onCreate finishes sees null.
     */
    WeightTrackerDao weightTrackerDao;
    /**
     * This is the date in milliseconds that is passed on to the add form. It stays 0 until
     * loadData reads the intent.
     */
    long selectedDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_tracker_form);
        findViews();
        setupToolbar();
        // loadData must run after findViews, because the load task later calls showWeightEntries,
        // which uses viewPager.
        loadData();
        addEntryButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.weight_tracker_tool_bar);
        viewPager = (ViewPager) findViewById(R.id.weight_vp_tracker);
        tabLayout = (SlidingTabLayout) findViewById(R.id.weight_tab_tracker);
        addEntryButton = (RippleView) findViewById(R.id.weight_rv_add_entry);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.weight_tracker_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void loadData() {
        weightTrackerDao = new WeightTrackerDao(this);
        // The titles are upper-cased once here. The statistics title is first and the history
        // title second, which matches pager positions 0 and 1.
        tabTitles = new String[]{getResources().getString(R.string.statistics_text)
                .toUpperCase(), getResources().getString(R.string.history_text).toUpperCase()};
        // Falls back to the current time when the launching intent has no "selected_date" extra.
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());
        // The pager is built in showWeightEntries, once the entries are loaded.
        new WeightLoadTask(this).execute();
    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList getWeightEntries() {
        return weightEntries;
    }

    /**
     * Rebuilds the pager over the loaded entries and returns to the statistics tab.
     */
    void showWeightEntries() {
        // A new adapter is made on every load, so each refresh replaces the pages instead of
        // updating them.
        viewPager.setAdapter(new WeightPagerAdapter(getSupportFragmentManager(), tabTitles, this));
        viewPager.setCurrentItem(0);
    }

    /**
     * Splits the tab width evenly, draws each tab from text_view_weight_tracker, and links the
     * strip to viewPager so that tab taps and swipes stay in step.
     */
    void setupTabs() {
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabView(R.layout.text_view_weight_tracker, 0);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Loads the entries again; the pager is rebuilt when they are in.
     */
    public void refreshEntries() {
        // This runs the same load task that onCreate starts.
        new WeightLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weight_rv_add_entry:
                Intent addIntent = new Intent(this, WeightTrackerAddActivity.class);
                addIntent.putExtra("selected_date", selectedDate);
                // Request code 1 is the one onActivityResult checks before it refreshes.
                startActivityForResult(addIntent, 1);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands request 51 on to WeightHistoryFragment.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, or any other request, leaves the list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshEntries();
        }
    }
}
