package com.mideren.bustago.tagless;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Answer to the Bluetooth-off question: yes opens the screen that turns Bluetooth on, no closes
 * the question.
 */
class BluetoothDialogListener implements DialogInterface.OnClickListener {
    final BluetoothOffDialogRunnable runnable;

    BluetoothDialogListener(BluetoothOffDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            runnable.activity.startActivity(intent);
        }
    }
}
