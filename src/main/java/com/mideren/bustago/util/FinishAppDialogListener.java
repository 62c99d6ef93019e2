/*
 * Click handler for the exit-confirmation dialog: on the positive button it dismisses the dialog
 * and asks the host's IntroActivity to finish the app.
 */
package com.mideren.bustago.util;

import android.content.DialogInterface;

import com.mideren.bustago.view.IntroActivity;

/**
 * 앱 종료 확인
 */
class FinishAppDialogListener implements DialogInterface.OnClickListener {
    final IntroHost host;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For any other button this listener does nothing; the cast throws ClassCastException if
        // the host's activity is not an IntroActivity.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            ((IntroActivity) host.activity).finishApp();
        }
    }

    FinishAppDialogListener(IntroHost host) {
        this.host = host;
    }
}
