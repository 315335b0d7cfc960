/*
 * Shows the user's custom activities and lets the user create one, or open a choice dialog for one
 * entry to log it for the day or edit it. Once the view exists, it binds the views, wires the add
 * button and starts a CustomActivityLoadTask, after setting up a CustomActivityDao and taking the
 * session date from the host intent. The add button and the dialog buttons act through
 * CountDownTimers that wait 300 ms before starting another screen or closing the dialog. Those
 * screens report back in onActivityResult: code 0 reloads the list, and code 2 finishes the host
 * activity.
 */
package com.belrevia.healthandfitnesspro.dailyactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class CustomActivityFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    ListView customActivityList;
    RelativeLayout instructionLayout;
    RippleView addButton;
    CustomActivityDao store;
    /**
     * Session date in epoch milliseconds, read by the timers and passed on as an extra; it stays 0
     * until loadCustomActivities sets it.
     */
    long sessionDate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.form_custom_activity_display, container, false);
        setHasOptionsMenu(true);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because setClickListeners uses addButton.
        bindViews();
        setClickListeners();
        loadCustomActivities();
    }

    private void bindViews() {
        customActivityList = (ListView) getView().findViewById(R.id.lv_custom_activity);
        instructionLayout = (RelativeLayout) getView().findViewById(R.id.rl_custom_activity_instruction);
        addButton = (RippleView) getView().findViewById(R.id.rv_add_more_custom_activity);
    }

    private void setClickListeners() {
        addButton.setOnClickListener(this);
    }

    private void loadCustomActivities() {
        store = new CustomActivityDao(getActivity());
        // Falls back to the current time when the host intent has no session_date extra.
        sessionDate = getActivity().getIntent().getLongExtra("session_date", System.currentTimeMillis());

        // store and sessionDate are set before the load task starts.
        new CustomActivityLoadTask(this).execute(new String[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_add_more_custom_activity:
                // Delays opening the add screen by 300 ms; a second tap inside that window starts
                // a second timer.
                new AddCustomActivityTimer(this, 300, 150).start();
                break;
        }
    }

    /**
     * Builds and shows a dialog for activities.get(position) with cancel, add-to-daily and edit
     * buttons. Each listener keeps the list and the position, so the entry is read only when that
     * button's timer finishes.
     */
    public void showChoiceDialog(ArrayList activities, int position) {
        Dialog dialog = new Dialog(getActivity());
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.dialog_add_remove_choice, null);

        ImageView arrow = (ImageView) v.findViewById(R.id.iv_back);
        TextViewMedium cancelText = (TextViewMedium) v.findViewById(R.id.tv_back);
        TextViewMedium addText = (TextViewMedium) v.findViewById(R.id.tv_add);
        TextViewLight addSubText = (TextViewLight) v.findViewById(R.id.tv_add_sub_text);
        TextViewMedium editText = (TextViewMedium) v.findViewById(R.id.tv_edit);

        RippleView cancelButton = (RippleView) v.findViewById(R.id.rv_back_container);
        RippleView addButton = (RippleView) v.findViewById(R.id.rv_add);
        RippleView editButton = (RippleView) v.findViewById(R.id.rv_edit);

        // Hides the back arrow for any language code that starts with "en" and keeps it for all
        // others.
        String locale = Locale.getDefault().getLanguage();
        if (locale.startsWith("en"))
            arrow.setVisibility(View.GONE);

        // All three listeners get this dialog so that their timers can dismiss it.
        cancelButton.setOnClickListener(new ChoiceDialogClickListener(this, dialog));
        addButton.setOnClickListener(new AddToDailyClickListener(this, activities, position, dialog));
        editButton.setOnClickListener(new EditActivityClickListener(this, activities, position, dialog));

        // The no-argument toUpperCase uses the default locale to upper-case the labels from the
        // layout.
        cancelText.setText(cancelText.getText().toString().toUpperCase());
        editText.setText(editText.getText().toString().toUpperCase());
        addText.setText(addText.getText().toString().toUpperCase());
        // Puts the resource string in parentheses with inner spaces, giving "( text )".
        addSubText.setText("( " + getResources().getString(R.string.add_to_daily_activity_text) + " )");

        //for transparent background window
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The minimum width goes on the content view before setContentView; a 1080 px visible
        // frame gives 864 px.
        setDialogWidth(dialog, v);
        dialog.setContentView(v);
        dialog.show();
    }

    private void setDialogWidth(Dialog dialog, View dialogView) {
        // set width to 80 percent of the visible display
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The cast truncates after scaling, so a 1079 px width gives 863.2, which becomes 863.
        dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 comes from the add and edit screens and code 2 from DailyActivityAddActivity; any
        // other code, and any non-OK result, is ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // Reloads the list so that a new or edited activity appears.
                    new CustomActivityLoadTask(this).execute(new String[0]);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A session was logged, so the host closes and returns RESULT_OK with an empty
                    // intent to its own caller.
                    Intent intent = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    hideKeyboard();
                    getActivity().finish();
                }
                break;

        }
    }

    /**
     * Needs a focused view, because the window token comes from that view; with no focus it does
     * nothing.
     */
    protected void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View focusedView = getActivity().getCurrentFocus();

        if (focusedView != null)
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
                    0);
    }

}
