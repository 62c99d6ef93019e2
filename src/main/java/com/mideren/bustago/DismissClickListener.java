/*
 * Dialog click handler that closes the dialog whichever button is pressed.
 */
package com.mideren.bustago;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    DismissClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
