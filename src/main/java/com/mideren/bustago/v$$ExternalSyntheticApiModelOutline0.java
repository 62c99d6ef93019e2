package com.mideren.bustago;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class v$$ExternalSyntheticApiModelOutline0 {
    public static Notification.Builder m(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static void m(MainActivity mainActivity, String[] strArr, int i) {
        mainActivity.requestPermissions(strArr, i);
    }

    public static Intent m(MainActivity mainActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return mainActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static void m() {}
}
