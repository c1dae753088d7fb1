package com.teltavo.modernlauncher;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Calls dismiss() on the captured Snackbar when clicked.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public void onClick(View v) {
        snackbar.dismiss();
    }
}
