/*
 * Dismisses its Snackbar when the action is clicked; SnackbarHelper.showSnackbar uses it for bars
 * made with LENGTH_LONG.
 */
package com.torlarex.apptools.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

final class ShortSnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    ShortSnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
