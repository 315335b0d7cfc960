/*
 * Inflates the no-internet layout into a new Dialog on each show() call, styles its back button
 * and wires that button to NoInternetBackClickListener, which closes the dialog through a short
 * timer. bindViews must run before the styling lines, because they call methods on the fields it
 * fills.
 */
package com.torlarex.apptools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.torlarex.apptools.LayoutIds;
import com.torlarex.apptools.ViewIds;
import com.torlarex.apptools.text.TextViewMedium;
import com.torlarex.apptools.views.rippleview.RippleView;

import java.util.Locale;

/**
 * NoInternetDialog tells the user that there is no internet connection.
 * Its minimum width is 80% of the visible display width.
 * To use, create an instance with a Context and a color resource and call show.
 */
public class NoInternetDialog {

    Context context;
    int colorRes;

    TextViewMedium backText;
    RippleView backContainer;
    ImageView backImage;

    /**
     * colorId is passed to getResources().getColor, so it must be a color resource id, not an ARGB
     * value.
     */
    public NoInternetDialog(Context context, int colorId) {
        this.context = context;
        colorRes = colorId;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(LayoutIds.dialog_no_internet, null);
        bindViews(view);

        backText.setText(backText.getText().toString().toUpperCase());
        backText.setTextColor(context.getResources().getColor(colorRes));
        // Languages whose code starts with "en" hide the back icon and leave only the text. For
        // example, "en" hides it and "fr" keeps it.
        if (Locale.getDefault().getLanguage().startsWith("en")) {
            backImage.setVisibility(View.GONE);
        }

        // Click Listeners
        backContainer.setOnClickListener(new NoInternetBackClickListener(this, dialog));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setDialogWidth(dialog, view);
        dialog.setContentView(view);
        dialog.show();
    }

    private void bindViews(View view) {
        backText    = (TextViewMedium) view.findViewById(ViewIds.tv_no_internet_back);

        backContainer   = (RippleView) view.findViewById(ViewIds.rv_no_internet_back_container);

        backImage   = (ImageView) view.findViewById(ViewIds.iv_no_internet_back);
    }

    private void setDialogWidth(Dialog dialog, View view) {
        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible frame 1080 pixels wide gives (int)(1080 * 0.80f) = 864 as the minimum
        // width; the cast drops any fraction.
        view.setMinimumWidth((int)(displayRectangle.width() * 0.80f));
    }
}
