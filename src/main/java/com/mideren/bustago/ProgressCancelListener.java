/*
 * When a dialog is cancelled, closes the activity's shared progressDialog field rather than the
 * dialog passed in.
 */
package com.mideren.bustago;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity mainActivity;

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.progressDialog.dismiss();
    }

    ProgressCancelListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
