/*
 * Runs the first-launch intro: a full-screen pager of intro pages with next and skip buttons. It
 * also makes sure one user profile exists and collects the device's account names that look like
 * email addresses. Each button starts a short timer whose onFinish either moves the pager on or
 * ends the intro. The timers and EmailChoiceListener read the shared fields emailAccounts,
 * profileStore and viewPager. A single address is saved without asking, while several open
 * showEmailChoice. After saving, the next and choice paths call showProgressAndFinish, but skip
 * opens the home screen directly.
 */
package com.belrevia.healthandfitnesspro.intro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.viewpagerindicator.CirclePageIndicator;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.EmailListAdapter;
import com.belrevia.healthandfitnesspro.adapters.pager.IntroPagerAdapter;
import com.belrevia.healthandfitnesspro.data.CurrentUser;
import com.belrevia.healthandfitnesspro.data.UserDao;
import com.belrevia.healthandfitnesspro.data.UserProfile;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {
    TextViewLight proceedHint;
    TextViewMedium skipText;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    RippleView skipButton, nextButton;
    String[] pageTitles;
    UserDao profileStore;
    /**
     * Never empty once loadEmailAccounts has run: it holds either the distinct matching account
     * names or a single empty string, so a length of 1 means one address or none.
     */
    String[] emailAccounts;
    ArrayList emailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this and the
        // fullscreen flag come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_intro_container);
        // findViews must run first, because setupTexts rewrites texts of the views it finds and
        // bindClicks sets listeners on them. setupTexts also creates profileStore and sets
        // CurrentUser, which the timers later read.
        findViews();
        setupTexts();
        bindClicks();
        loadEmailAccounts();
        viewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager(), pageTitles,
                IntroActivity.this));
        setupIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupTexts() {
        profileStore = new UserDao(this);
        // Uppercases the layout's skip label with the default locale and wraps the hint in
        // parentheses, so "swipe" becomes "( swipe )".
        skipText.setText(skipText.getText().toString().toUpperCase());
        proceedHint.setText("( " + proceedHint.getText().toString() + " )");
        saveDefaultProfile();
    }

    private void bindClicks() {
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_intro);
        pageIndicator = (CirclePageIndicator) findViewById(R.id
                .circle_indicator_intro);
        skipText = (TextViewMedium) findViewById(R.id.tv_skip);
        nextButton = (RippleView) findViewById(R.id.rv_next_item);
        skipButton = (RippleView) findViewById(R.id.rv_skip);
        proceedHint = (TextViewLight) findViewById(R.id.tv_proceed_hint);
    }

    private void setupIndicator() {
        pageIndicator.setFillColor(getResources().getColor(R.color
                .white));
        pageIndicator.setPageColor(getResources().getColor(R.color
                .card_background_color));
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_next_item: {
                // The action runs in the timer's onFinish after 300 ms; the 150 ms ticks do
                // nothing.
                new IntroNextTimer(this, 300, 150).start();
                break;
            }
            case R.id.rv_skip: {
                new IntroSkipTimer(this, 300, 150).start();
                break;
            }
        }
    }

    /**
     * Inserts a profile with blank names and email, zeroed measurements and fixed defaults when no
     * user is stored yet, so a recreated intro adds no second row. The current user then becomes
     * the first stored user.
     */
    private void saveDefaultProfile() {
        final UserProfile newUser = new UserProfile();
        newUser.setFirstName("");
        newUser.setLastName("");
        newUser.setDateOfBirth(-5361966000000L);
        newUser.setEmail("");
        newUser.setGender("m");
        newUser.setUnitOfMeasure("0");
        newUser.setWaist(0.0);
        newUser.setWeight(0.0);
        newUser.setHeight(0.0);
        newUser.setActivityLevel(0);
        newUser.setBloodType("A +ve");
        if (profileStore.isEmpty()) {
            profileStore.insertUser(newUser);
        }
        CurrentUser.setUser((UserProfile) profileStore.getAllUsers().get(0));
    }

    private void loadEmailAccounts() {
        emailList = new ArrayList();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(this);
        Account[] accountList = accountManager.getAccounts();
        for (Account account : accountList) {
            // Only account names that match the platform email pattern are kept, and blank names
            // and exact duplicates are skipped. Two accounts of different types with the same
            // address give one entry, but the comparison is case-sensitive.
            if (emailPattern.matcher(account.name).matches()) {
                String email = account.name;
                if (email != null && !email.equalsIgnoreCase("")) {
                    if (!emailList.contains(email)) {
                        emailList.add(email);
                    }
                }
            }
        }
        if (!emailList.isEmpty()) {
            emailAccounts = new String[emailList.size()];
            // toArray fills the presized array, keeping the order in which the accounts were
            // returned.
            emailAccounts = (String[]) emailList.toArray(emailAccounts);
        } else {
            // With no matching account the array holds one empty string, so the length-1 paths
            // store an empty email instead of opening a chooser.
            emailAccounts = new String[]{""};
        }
    }

    public void showEmailChoice() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout
                .dialog_email_choice, null);
        ListView emailListView = (ListView) dialogView.findViewById(R.id
                .lv_email);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sizeDialogWidth(dialog, dialogView);
        // The adapter and EmailChoiceListener both use emailAccounts, so a tapped row position is
        // a valid index into it.
        emailListView.setAdapter(new EmailListAdapter(this, emailAccounts));
        emailListView.setOnItemClickListener(new EmailChoiceListener(this,
                dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void sizeDialogWidth(Dialog dialog, View dialogView) {
        Rect rectangle = new Rect();
        Window dialogWindow = dialog.getWindow();
        // The minimum width is 80% of the visible display frame of the dialog's window; for a
        // frame 1080 pixels wide that is 864.
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int dialogWidth = (int) (rectangle.width() * 0.8f);
        dialogView.setMinimumWidth(dialogWidth);
    }

    final void showProgressAndFinish() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so the user cannot dismiss it. CreateProfileTimer
        // dismisses it after 2000 ms, then opens HomeActivity and finishes this activity.
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R
                .drawable.progress_dialog_anim_profile));
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources()
                .getString(R.string.creating_profile_text));
        progressDialog.show();
        new CreateProfileTimer(this, 2000, 1000, progressDialog).start();
    }

}
