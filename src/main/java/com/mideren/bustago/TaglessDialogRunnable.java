/*
 * Runnable that builds and shows the Bluetooth-off question dialog on the activity. It hands
 * itself to BluetoothOffClickListener, which reaches the activity through it to start the
 * follow-up screen.
 */
package com.mideren.bustago;

import com.mideren.bustago.view.CommonDialog;

class TaglessDialogRunnable implements Runnable {

    final MainActivity mainActivity;

    public void run() {
        // Title, message and both button labels come from string resources through the activity,
        // so the activity must be alive when this runs.
        CommonDialog askDialog = new CommonDialog(mainActivity, mainActivity.getString(R.string.dialog_tagless_permission_title),
                mainActivity.getString(R.string.dialog_tagless_not_available_bluetooth_off_ask),
                mainActivity.getString(R.string.dialog_btn_no), mainActivity.getString(R.string.dialog_btn_yes),
                new BluetoothOffClickListener(this));
        askDialog.show();
    }

    TaglessDialogRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }
}
