package com.torlarex.apptools.snackbar;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
     * @param indefinite: true shows it until dismissed, false for a long time
     */
    public static void showSnackbar(View view, String message, String actionText, boolean indefinite) {
        // When indefinite is true the bar uses LENGTH_INDEFINITE; when false it uses LENGTH_LONG.
        // Both branches move it to the top.
        if (indefinite) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(actionText, new IndefiniteSnackbarDismissListener(snackbar));
            View snackView = snackbar.getView();
            // The snackbar's parent is a CoordinatorLayout or a FrameLayout, and gives it that
            // layout's params.
            ViewGroup.LayoutParams layoutParams = snackView.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            } else {
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            }
            // Setting the params again is what makes the changed gravity take effect.
            snackView.setLayoutParams(layoutParams);
            snackbar.show();
        } else {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.setAction(actionText, new ShortSnackbarDismissListener(snackbar));
            View snackView = snackbar.getView();
            ViewGroup.LayoutParams layoutParams = snackView.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                ((CoordinatorLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            } else {
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            }
            snackView.setLayoutParams(layoutParams);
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
