/*
 * Sends broadcasts that carry this app's identity. Each broadcast overload builds an Intent with
 * an action and optional extras, and then passes it to sendBroadcast, which stamps the TA_part,
 * Package and affiliates extras onto it. The static send and sendTagless helpers wrap a new
 * instance around a Context for a single call. ZalbenixReceiver reads the Package extra to tell
 * this app's own broadcasts apart from other apps'.
 */
package com.mideren.zalbenix.cardservice.hce;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Parcelable;

import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import java.util.List;

public class ZalbenixBroadcast {
    private final static String TAG = "ZalbenixBroadcast(ExampleCorp)";
    /**
     * Supplies the package name and the package manager, and does the actual sending.
     */
    private Context context;
    public static final String TRAFFIC_ACTION = "cbhcelib.action.TRAFFIC_SETTING";

    public ZalbenixBroadcast(Context context) {
        this.context = context;
    }

    public void broadcast(String action) {

        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Sends TRAFFIC_ACTION with only the identity extras that sendBroadcast adds.
     */
    public static void send(Context context) {
        ZalbenixBroadcast zalbenix = new ZalbenixBroadcast(context);
        zalbenix.broadcast(TRAFFIC_ACTION);
    }

    public static void sendTagless(Context context, String action) {
        ZalbenixBroadcast zalbenix = new ZalbenixBroadcast(context);
        DebugLog.d("sendTagless:" + action);
        zalbenix.broadcast(action);
    }

    private void sendBroadcast(Intent intent) {
        DebugLog.d("\ubc1b\uc740 \uc778\ud150\ud2b8 \uc561\uc158 : " + intent.getAction());
        DebugLog.d("getPackageName" + context.getPackageName());
        // Apps in the stopped state, such as ones that were force-stopped or never launched, are
        // not woken by these broadcasts.
        intent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
        // TA_part is stored as a byte, so receivers must read it with getByteExtra; getIntExtra
        // would return its default value instead.
        intent.putExtra(TA_PART, (byte) 16);
        // Package always holds the sender's own name, so a receiver in the same app can recognise
        // and skip broadcasts that it sent itself.
        intent.putExtra(TA_PKG, context.getPackageName());
        intent.putExtra(TA_AFFILIATE, Common.AFFILIATES_KEY);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // implicit broadcasts no longer reach manifest receivers, so address each receiver explicitly
            List<ResolveInfo> pkgAppsList = context.getPackageManager().queryBroadcastReceivers(new Intent(intent.getAction()),0);
            // The query matches on the action only, because the probe Intent has no extras. If
            // nothing resolves, nothing is sent. Each match, including this app's own receivers,
            // gets its own copy with an explicit component.
            for(ResolveInfo info : pkgAppsList){
                ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,info.activityInfo.name);
                Intent newIntent = new Intent(intent);
                newIntent.setComponent(componentName);
                context.sendBroadcast(newIntent);
            }
        }else{
            context.sendBroadcast(intent);
        }
    }

    public void broadcast(String action, String key, boolean value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    public void broadcast(String action, String key, String value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    /**
     * Puts a string extra under keyValue and a boolean extra under keyValue2. If the two keys are
     * equal, the boolean replaces the string.
     */
    public void broadcast(String action, String keyValue, String value2, String keyValue2, boolean value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(keyValue, value2);
        intent.putExtra(keyValue2, value);
        sendBroadcast(intent);
    }

    public void broadcast(String action, String key, byte[] array) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, array);
        sendBroadcast(intent);
    }

    public void broadcast(String action, String extraName, Parcelable[] data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(extraName, data);
        sendBroadcast(intent);
    }

    public final static String TA_PART = "TA_part";
    public final static String TA_PKG = "Package";
    public final static String TA_PARTNER = "Partner";
    public final static String TA_AFFILIATE = "affiliates";
    public final static String KEY_APPLICATION_ID = "AUTHORIZATION_ID";

}
