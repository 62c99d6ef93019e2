/*
 * Dialog click handler that closes the dialog only for the positive button.
 */
package com.mideren.bustago;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }

    OkClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
