/*
 * Lists the current user's custom foods and lets the user add, edit or log one. When the view is
 * created it binds the views, wires the add button and starts a CustomFoodLoadTask, which fills
 * listView or shows the instruction layout. Tapping a row opens a choice dialog whose buttons
 * start short timers that launch other activities. Their results return to onActivityResult, where
 * request code 0 reloads the list and request code 1 finishes the host activity with RESULT_OK.
 */
package com.belrevia.healthandfitnesspro.dailyfood;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torlarex.apptools.text.TextViewLight;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;
import com.belrevia.healthandfitnesspro.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomFoodFragment extends Fragment implements View.OnClickListener {

    ListView listView;
    CustomFoodDao foodDb;
    RelativeLayout instructionLayout;
    RippleView addMoreButton;
    /**
     * The add and log screens receive this date. It stays 0 until loadData reads it from the host
     * activity's intent, falling back to the current time.
     */
    long sessionDate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.form_custom_food_display, container, false);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setListeners and loadData, because both use the views it looks
        // up through getView.
        bindViews();
        setListeners();
        loadData();
    }

    private void bindViews() {
        listView = (ListView) getView().findViewById(R.id.lv_custom_food);
        instructionLayout = (RelativeLayout) getView().findViewById(R.id.rl_custom_food_instruction);
        addMoreButton = (RippleView) getView().findViewById(R.id.rv_add_more_custom_food);
    }

    private void setListeners() {
        addMoreButton.setOnClickListener(this);
    }

    private void loadData() {
        foodDb = new CustomFoodDao(getActivity());
        sessionDate = getActivity().getIntent().getLongExtra("session_date", System.currentTimeMillis());
        // The empty String array reaches doInBackground, and the load task ignores its contents.
        new CustomFoodLoadTask(this).execute(new String[0]);
    }

    /**
     * Sets the content view's minimum width to 80% of the visible display frame, cast down to an
     * int; a 1080 px wide frame gives 864 px.
     */
    private void sizeDialogWidth(Dialog dialog, View customView) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        customView.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    /**
     * Builds a new dialog on each tap. All three buttons share the same dialog, list and position,
     * so whichever one is pressed acts on that food and can close the dialog.
     */
    public void showChoiceDialog(ArrayList<CustomFood> results, int pos) {
        final Dialog dialog = new Dialog(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_add_remove_choice, null);
        ImageView ivBack = (ImageView) v.findViewById(R.id.iv_back);
        TextViewMedium tvBack = (TextViewMedium) v.findViewById(R.id.tv_back);
        TextViewMedium tvAdd = (TextViewMedium) v.findViewById(R.id.tv_add);
        TextViewLight tvAddText = (TextViewLight) v.findViewById(R.id.tv_add_sub_text);
        TextViewMedium tvEdit = (TextViewMedium) v.findViewById(R.id.tv_edit);
        RippleView backButton = (RippleView) v.findViewById(R.id.rv_back_container);
        RippleView addButton = (RippleView) v.findViewById(R.id.rv_add);
        RippleView editButton = (RippleView) v.findViewById(R.id.rv_edit);
        // For English locales the back arrow image is hidden, leaving only the text label.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            ivBack.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new CloseDialogClickListener(this, dialog));

        addButton.setOnClickListener(new AddChoiceClickListener(this, results, pos, dialog));

        editButton.setOnClickListener(new EditChoiceClickListener(this, results, pos, dialog));

        // The labels are upper-cased at runtime using the default locale, not in the resources.
        tvBack.setText(tvBack.getText().toString().toUpperCase());
        tvEdit.setText(tvEdit.getText().toString().toUpperCase());
        tvAdd.setText(tvAdd.getText().toString().toUpperCase());
        tvAddText.setText("(" + " " + getResources().getString(R.string.add_to_daily_foods_text) + " " + ")");

        // A transparent window background lets the inflated layout's own background show instead
        // of the window's default one.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sizeDialogWidth(dialog, v);
        dialog.setContentView(v);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rv_add_more_custom_food:
                // Uses the same 300 ms delay as the dialog buttons before opening the new custom
                // food screen.
                new AddCustomFoodTimer(this, 300, 150).start();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the create and edit screens, and request code 1 comes from the
        // add-to-daily-foods screen.
        switch (requestCode) {
            case 0: {
                // A cancelled create or edit leaves the list as it is; only RESULT_OK triggers a
                // reload.
                if (resultCode == getActivity().RESULT_OK)
                    new CustomFoodLoadTask(this).execute(new String[0]);
            }
            break;

            case 1: {
                if (resultCode == getActivity().RESULT_OK) {
                    Intent intent = new Intent();
                    // Passes RESULT_OK to whoever started the host activity, then hides the
                    // keyboard before finishing.
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    hideKeyboard();
                    getActivity().finish();
                }
            }
            break;
        }

    }

    /**
     * Does nothing when no view in the activity has focus, since there is then no window token to
     * hide the keyboard from.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
