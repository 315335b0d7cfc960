package com.torlarex.apptools.snackbar;

import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows snackbars with an action that dismisses them.
 * Use this class by simply calling its static methods and passing the required data.
 * eg: SnackbarHelper.showSnackbar(view, message, actionText, indefinite);
 */
public class SnackbarHelper {

    /**
     * Shows a snackbar at the top of its parent.
     * @param view: view to find the snackbar's parent from
     * @param message: message content to show in snack bar
     * @param actionText: action button text like "DISMISS", or "VIEW", "CANCEL", etc..
     * @param indefinite: true shows it for a short time, false for a long time
     */
    public static void showSnackbar(View view, String message, String actionText, boolean indefinite) {
        // When indefinite is true the bar uses LENGTH_SHORT; when false it uses LENGTH_LONG. Both
        // branches move it to the top.
        if (indefinite) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            snackbar.setAction(actionText, new IndefiniteSnackbarDismissListener(snackbar));
            View snackView = snackbar.getView();
            // The cast assumes the snackbar's parent gives it FrameLayout.LayoutParams. Any other
            // params type throws ClassCastException.
            FrameLayout.LayoutParams sbl = (FrameLayout.LayoutParams) snackView.getLayoutParams();
            sbl.gravity = Gravity.TOP;
            // Setting the params again is what makes the changed gravity take effect.
            snackView.setLayoutParams(sbl);
            snackbar.show();
        } else {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.setAction(actionText, new ShortSnackbarDismissListener(snackbar));
            View snackView = snackbar.getView();
            FrameLayout.LayoutParams sbl = (FrameLayout.LayoutParams) snackView.getLayoutParams();
            sbl.gravity = Gravity.TOP;
            snackView.setLayoutParams(sbl);
            snackbar.show();
        }
    }

    /**
     * Shows a snackbar for a long time at its default position.
     */
    public static void showShortSnackbar(View view, String message, String actionText) {
        // Uses LENGTH_LONG and keeps the default gravity. The action only dismisses.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionText, new SnackbarDismissListener(snackbar));
        snackbar.show();
    }
}
