/*
 * Positive-button handler that asks the system for one runtime permission, and closes the dialog
 * for every button.
 */
package com.mideren.bustago;

import android.content.DialogInterface;
import android.os.Build;

import com.mideren.bustago.browser.Interface;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Runtime permission requests exist only from API 23, so older devices skip straight
            // to dismissing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 300 comes back to the activity's onRequestPermissionsResult.
                mainActivity.requestPermissions(new String[]{Interface.decodeString("")},
                        300);
            }
        }
        dialog.dismiss();
    }

    PermissionRequestClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }
}
