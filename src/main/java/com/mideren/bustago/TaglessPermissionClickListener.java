/*
 * Handler for the tagless consent dialog. Refusal stores false and switches the service off.
 * Agreement stores true, then either asks for missing permissions or proceeds: it switches the
 * service on when the dialog came from a click, and otherwise registers the push token.
 */
package com.mideren.bustago;

import android.content.DialogInterface;
import android.os.Build;

import com.mideren.bustago.tagless.PushRegistrar;
import com.mideren.bustago.util.PreferenceHelper;

class TaglessPermissionClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;
    /**
     * True when the dialog came from a user click; it decides between switching the service on and
     * registering the token.
     */
    final boolean requestByClick;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Buttons other than positive and negative return without dismissing or storing anything.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            if(which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
                PreferenceHelper.getInstance(mainActivity.getApplicationContext()).putBoolean("TAGLESS_PERMISSIONS_AGREED", false);
                PushRegistrar.changeTaglessServiceStatus(mainActivity, false);
            }
            return;
        }
        dialog.dismiss();
        // Agreement is saved before any permission check, so it stays recorded even if the system
        // prompt is later denied.
        PreferenceHelper.getInstance(mainActivity.getApplicationContext()).putBoolean("TAGLESS_PERMISSIONS_AGREED", true);
        // Below API 23 permissions are granted at install, so the flow goes straight to the
        // service step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mainActivity.mPermissionManager.hasPermissionsToRequest()) {
                // When the manager's flag is set, the user goes to the app settings screen instead
                // of the system prompt.
                if(mainActivity.mPermissionManager.getOpenSettingAppFlag()){
                    mainActivity.openSettingApp();
                } else {
                    mainActivity.mPermissionManager.requestPermissions();
                }
            } else {
                // Reached only when no permissions remain to request.
                if(requestByClick) {
                    PushRegistrar.changeTaglessServiceStatus(mainActivity, true);
                } else {
                    PushRegistrar.registerPushTokenAsync(mainActivity, false);
                }
            }
        } else {
            if(requestByClick) {
                PushRegistrar.changeTaglessServiceStatus(mainActivity, true);
            } else {
                PushRegistrar.registerPushTokenAsync(mainActivity, false);
            }
        }
    }

    TaglessPermissionClickListener(MainActivity activity, boolean request) {
        this.mainActivity = activity;
        this.requestByClick = request;
    }
}
