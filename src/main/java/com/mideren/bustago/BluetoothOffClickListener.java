/*
 * Click handler for the Bluetooth-off question dialog: yes starts an activity through the activity
 * held by the runnable that built it, and no just closes the dialog.
 */
package com.mideren.bustago;

import android.content.DialogInterface;
import android.content.Intent;

import com.mideren.bustago.browser.vo.ReqFinish;

class BluetoothOffClickListener implements DialogInterface.OnClickListener {

    final TaglessDialogRunnable taglessDialogRunnable;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            // The intent action comes from ReqFinish.i; NEW_TASK is added before starting it from
            // the activity.
            Intent intent = new Intent(ReqFinish.i(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reaches the activity through the creating runnable rather than holding its own
            // reference.
            taglessDialogRunnable.mainActivity.startActivity(intent);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }

    BluetoothOffClickListener(TaglessDialogRunnable taglessDialogRunnable) {
        this.taglessDialogRunnable = taglessDialogRunnable;
    }
}
