/*
 * Shows pedometer sessions in two tabs, statistics and history, and lets the user add or log a
 * session. Sessions are loaded by PedometerSessionLoadTask, which hands them to showSessions. The
 * pager adapter receives this activity, and the list is exposed through getSessions. The add
 * button opens a dialog with three listeners, each given the dialog. Sessions load again through
 * reloadSessions, or when a result with request code 1 or 2 comes back as RESULT_OK.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.PedometerPagerAdapter;
import com.belrevia.healthandfitnesspro.tabs.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Locale;

public class PedometerActivity extends AppCompatActivity
        implements View.OnClickListener {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    RippleView addSessionButton;
    String[] tabTitles;
    Toolbar toolbar;
    /**
     * Null until the first load reaches showSessions, so getSessions returns null before that.
     * Each load replaces the list.
     */
    ArrayList sessions;
    PedometerDao sessionStore;
    /**
     * Set in loadData from the "selected_date" intent extra, or to the current time when the extra
     * is absent.
     */
    long selectedDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(R.style.PedometerTheme);
        setContentView(R.layout.form_pedometer);
        findViews();
        setupToolbar();
        setupStatusBar();
        // loadData creates tabTitles and sessionStore. The load task builds the tabs through
        // showSessions once it has handed on the sessions.
        loadData();
        setupClickListeners();
    }

    private void setupClickListeners() {
        addSessionButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.pedometer_tool_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_pedometer);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_pedometer);
        addSessionButton = (RippleView) findViewById(R.id.rv_add_session);
    }

    private void loadData() {
        sessionStore = new PedometerDao(this);
        new PedometerSessionLoadTask(this).execute();
        tabTitles = new String[]{getResources().getString(R.string
                .statistics_text).toUpperCase(), getResources().getString(R
                .string.history_text).toUpperCase()};
        // getLongExtra returns its default only when the extra is missing, so a caller that passes
        // 0 gets 0, not the current time.
        selectedDate = getIntent().getLongExtra("selected_date",
                System.currentTimeMillis());
    }

    /**
     * Called by the load task with the loaded sessions: the pager and its tabs are built only now,
     * so the fragments read the loaded list.
     */
    void showSessions(ArrayList loaded) {
        sessions = loaded;
        // Each call replaces the adapter, returns to the first tab and rebinds the tab strip, so a
        // reload shows the statistics tab again.
        viewPager.setAdapter(new PedometerPagerAdapter(getSupportFragmentManager(), tabTitles, this));
        viewPager.setCurrentItem(0);
        setupTabs();
    }

    private void setupTabs() {
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabView(R.layout
                .text_view_weight_tracker, 0);
        tabLayout.setCustomTabColorizer(new PedometerTabColors(this));
        tabLayout.setViewPager(viewPager);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.pedometer_text));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
    }

    private void setupStatusBar() {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color
                    .orange_dark));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-session button is registered here, so any other id is ignored.
        switch (v.getId()) {
            case R.id.rv_add_session:
            showAddDialog();
            break;
        }
    }

    public ArrayList getSessions() {
        return sessions;
    }

    public void showAddDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout
                .dialog_pedometer_choice, null);
        ImageView backIcon = (ImageView) dialogView.findViewById(R.id.iv_back_pedometer);
        TextViewMedium newSessionText = (TextViewMedium) dialogView.findViewById(R.id.tv_new_session);
        TextViewMedium logSessionText = (TextViewMedium) dialogView.findViewById(R.id.tv_log_session);
        TextViewMedium backText = (TextViewMedium) dialogView.findViewById(R.id.tv_back_pedometer);
        RippleView backContainer = (RippleView) dialogView.findViewById(R.id.rv_back_container);
        RippleView logSessionButton = (RippleView) dialogView.findViewById(R.id.rv_log_session);
        RippleView newSessionButton = (RippleView) dialogView.findViewById(R.id.rv_add_session);
        // The back icon is shown only when the default locale's language code does not start with
        // "en".
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            backIcon.setVisibility(View.GONE);
        }
        backContainer.setOnClickListener(new PedometerDismissClickListener(this, dialog));
        newSessionButton.setOnClickListener(new PedometerNewSessionClickListener(this,
                dialog));
        logSessionButton.setOnClickListener(new PedometerLogSessionClickListener(this, dialog));

        // Labels are uppercased at runtime from the layout text, using the default locale.
        newSessionText.setText(newSessionText.getText().toString().toUpperCase());
        logSessionText.setText(logSessionText.getText().toString().toUpperCase());
        backText.setText(backText.getText().toString().toUpperCase());
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // The width is measured before setContentView from the dialog window's visible frame, and
        // the view then gets a minimum width of 80% of it.
        sizeDialogWidth(dialog, dialogView);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void sizeDialogWidth(Dialog dialog, View dialogView) {
        Rect rectangle = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // For a frame 720 pixels wide this gives 576; the cast truncates any fraction.
        dialogView.setMinimumWidth((int) (rectangle.width() * 0.8f));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation just finishes this activity, and the item is still passed to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void reloadSessions() {
        // Each call starts a new load task, whose result goes through showSessions and rebuilds
        // the tabs.
        new PedometerSessionLoadTask(this).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are handled alike: RESULT_OK reloads the sessions, while a cancel
        // or any other code does nothing further.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    new PedometerSessionLoadTask(this).execute();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    new PedometerSessionLoadTask(this).execute();
                }
                break;
        }
    }
}
