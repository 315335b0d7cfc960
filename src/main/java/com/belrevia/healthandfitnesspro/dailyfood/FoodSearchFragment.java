/*
 * Shows the food search screen inside DailyFoodActivity's pager. It binds the views once the
 * layout exists, reads the session date from the launching intent, and starts a FoodSearchTask
 * when the user enters at least three characters and taps search or the keyboard's done key. The
 * add-food button starts a ReopenCustomFoodTimer instead. A result returned to this fragment
 * either rebuilds the activity's pager and switches to its second page, or closes the activity
 * with a success result.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.utils.Utility;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;
import com.belrevia.healthandfitnesspro.adapters.pager.FoodPagerAdapter;

import java.io.InputStream;

/**
 * Fragment to lookup for Food items.
 *
 */
public class FoodSearchFragment extends Fragment implements View.OnClickListener {
    RippleView searchButton, addFoodButton;
    EditText searchInput;
    ListView resultList;
    LinearLayout resultLayout;
    TextViewLight resultCountText;
    RelativeLayout notFoundLayout;
    /**
     * Set in initData and used in onActivityResult to reach the activity's view pager and fragment
     * manager.
     */
    DailyFoodActivity activity;
    InputStream inputStream = null;
    String tabTitles[];
    /**
     * Falls back to the current time when the launching intent has no session_date extra.
     */
    long sessionDate = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.form_daily_food_search, container, false);
        // Lets this fragment contribute items to the host's options menu.
        setHasOptionsMenu(true);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: registerListeners and initData use the views that bindViews looks
        // up, and getView only returns the layout after onCreateView has returned.
        bindViews();
        registerListeners();
        initData();
    }


    private void bindViews() {
        searchButton = (RippleView) getView().findViewById(R.id.rv_search_food);
        addFoodButton = (RippleView) getView().findViewById(R.id.rv_add_food);
        searchInput = (EditText) getView().findViewById(R.id.et_food_search);
        resultList = (ListView) getView().findViewById(R.id.lv_search_result);
        resultLayout = (LinearLayout) getView().findViewById(R.id.ll_result_view);
        resultCountText = (TextViewLight) getView().findViewById(R.id.tv_result_size);
        notFoundLayout = (RelativeLayout) getView().findViewById(R.id.rl_search_not_found_message);

    }

    private void registerListeners() {
        searchButton.setOnClickListener(this);
        addFoodButton.setOnClickListener(this);
    }

    private void initData() {
        // Titles for the pager's two tabs, search first and add new food second, upper-cased with
        // the default locale. They are reused when onActivityResult rebuilds the pager.
        tabTitles = new String[]{getResources().getString(R.string.search_food_text).toUpperCase(),
                getResources().getString(R.string.add_new_food_text).toUpperCase()};
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (DailyFoodActivity) getActivity();
        sessionDate = getActivity().getIntent().getLongExtra("session_date", System.currentTimeMillis());
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    /**
     * Package-private so that SearchEditorActionListener can trigger the same check and search as
     * the button.
     */
    final void performSearch(){
        String searchString = searchInput.getText().toString().trim();
        // The text is trimmed first, so "  ab " becomes "ab" with length 2 and shows the
        // validation toast, while "egg" passes. Because toString never returns null, the length
        // check alone decides.
        if (searchString == null || searchString.equalsIgnoreCase("")
                || searchString.length() < 3) {
            Utility.hideKeyboard(getActivity(), searchInput);
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.search_food_validation), Toast.LENGTH_SHORT).show();
        } else {
            hideKeyboard();
            // The trimmed text is the task's only argument.
            new FoodSearchTask(FoodSearchFragment.this)
                    .execute(new String[]{searchString});

        }
    }

    /**
     * Hides the keyboard from whichever view has focus, and does nothing when no view in the
     * activity is focused.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rv_search_food:
                performSearch();
                break;
            case R.id.rv_add_food:
                new ReopenCustomFoodTimer(FoodSearchFragment.this, 300L,
                        150L).start();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Request 0 with a success result installs a fresh FoodPagerAdapter and selects
                // index 1, the add-new-food tab, so both pages are built anew.
                if (resultCode == Activity.RESULT_OK) {
                    activity.viewPager.setAdapter(new FoodPagerAdapter(
                            activity.getSupportFragmentManager(), tabTitles, getActivity()));
                    activity.viewPager.setCurrentItem(1);
                }
            break;
            case 1:
                // Request 1 with a success result passes success to the activity's caller with an
                // empty intent and finishes the activity, hiding the keyboard first. Other result
                // codes are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    hideKeyboard();
                    getActivity().finish();
                }

        }
    }
}
