/*
 * Static wrappers that each make one platform call: building a notification and its channel,
 * asking the user for permissions, and registering a broadcast receiver with flags. Callers pass
 * in the context or activity, and no method adds any logic of its own.
 */
package com.mideren.bustago;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ApiModelOutline {
    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel newNotificationChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static void requestPermissions(MainActivity mainActivity, String[] strArr, int i) {
        mainActivity.requestPermissions(strArr, i);
    }

    /**
     * The flag form of registerReceiver returns the sticky intent that matches the filter, or null
     * when there is none. MainActivity passes RECEIVER_NOT_EXPORTED, so other apps cannot send
     * broadcasts to the receiver.
     */
    public static Intent registerReceiver(MainActivity mainActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return mainActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static void noOp() {}
}
