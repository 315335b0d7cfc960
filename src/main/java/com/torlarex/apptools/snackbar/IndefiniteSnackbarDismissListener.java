/*
 * Dismisses the Snackbar it was built with when the bar's action is clicked;
 * SnackbarHelper.showSnackbar uses it for LENGTH_INDEFINITE bars.
 */
package com.torlarex.apptools.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

final class IndefiniteSnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    IndefiniteSnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
