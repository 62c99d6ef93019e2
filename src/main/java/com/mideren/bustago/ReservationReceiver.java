/*
 * Broadcast receiver tied to MainActivity that handles two actions. One action checks connectivity
 * and shows the network error dialog when offline. The alarm action unpacks a ReservationData from
 * a Bundle extra and shows the alarm dialog. Any failure is logged and swallowed.
 */
package com.mideren.bustago;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mideren.bustago.browser.vo.ReqRequestReservation;
import com.mideren.bustago.browser.vo.ReqSetTaglessUse;
import com.mideren.bustago.strings.AppConstants;
import com.mideren.bustago.util.AppLog;
import com.mideren.bustago.vo.ReservationData;

class ReservationReceiver extends BroadcastReceiver {

    final MainActivity mainActivity;

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            AppLog.d(mainActivity.TAG, ReqSetTaglessUse.decodeString(""), ReqRequestReservation.i(""));
            AppLog.d(mainActivity.TAG, ReqSetTaglessUse.decodeString(""), ReqRequestReservation.i("") + intent.getAction());
            // A null action throws here, and the catch below logs it.
            String action = intent.getAction();
            // Offline only triggers the dialog; when online nothing else happens.
            if (action.equals(ReqSetTaglessUse.decodeString(""))) {
                if (!mainActivity.checkNetwork()) {
                    mainActivity.showNetworkErrorDialog();
                }
            } else if (action.equals(AppConstants.ACTION_ALARM)) {
                // The data is nested: a Bundle stored under EXTRA_RESERVE_DATA holds the
                // serializable under that same key.
                Bundle bundle = intent.getBundleExtra(AppConstants.EXTRA_RESERVE_DATA);
                // A missing bundle or missing data logs an error and returns without showing
                // anything.
                if (bundle == null) {
                    AppLog.e(mainActivity.TAG, ReqSetTaglessUse.decodeString(""), ReqRequestReservation.i(""));
                    return;
                }
                // A value of another type fails this cast and ends in the catch block.
                ReservationData resvData = (ReservationData) bundle.getSerializable(AppConstants.EXTRA_RESERVE_DATA);
                if (resvData == null) {
                    AppLog.e(mainActivity.TAG, ReqSetTaglessUse.decodeString(""), ReqRequestReservation.i(""));
                    return;
                }
                mainActivity.showAlarmDialog(context, resvData);
            }
        } catch (Exception e) {
            AppLog.e(mainActivity.TAG, ReqSetTaglessUse.decodeString(""), "" + e);
        }
    }

    ReservationReceiver(MainActivity activity) {
        this.mainActivity = activity;
    }
}
