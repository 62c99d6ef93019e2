/*
 * Builds and shows a yes/no dialog saying tagless use needs Bluetooth, taking all texts from the
 * activity's string resources. It holds only the activity and does its work in run, so a caller
 * can post it to execute later.
 */
package com.mideren.bustago.tagless;

import android.app.Activity;

import com.mideren.bustago.R;
import com.mideren.bustago.view.CommonDialog;

class BluetoothOffDialogRunnable implements Runnable {
    final Activity activity;

    @Override
    public void run() {
        String title = this.activity.getString(R.string.dialog_tagless_permission_title);
        String message = this.activity.getString(R.string.dialog_tagless_not_available_bluetooth_off_ask);
        String btnLeft = this.activity.getString(R.string.dialog_btn_no);
        String btnLight = this.activity.getString(R.string.dialog_btn_yes);
        // The no label goes on the left and the yes label on the right; the listener receives this
        // runnable and reaches the activity through its field.
        new CommonDialog(this.activity, title, message, btnLeft, btnLight, new BluetoothDialogListener(this)).show();
    }

    BluetoothOffDialogRunnable(Activity activity) {
        this.activity = activity;
    }
}
