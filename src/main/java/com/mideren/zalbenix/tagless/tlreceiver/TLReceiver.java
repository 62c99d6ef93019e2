package com.mideren.zalbenix.tagless.tlreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlnotification.TLNotiBar;

/**
 * Delete-intent target of the ongoing tagless notification: while tagless is on, the bar that was
 * removed is shown again.
 */
public class TLReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TLLog.d("TLReceiver action:" + intent.getAction());
        if ("action.tagless.service.notibar".equals(intent.getAction()) && TLPreference.isTaglessOn(context)) {
            TLNotiBar.INSTANCE.refreshNotiBar(context);
        }
    }
}
