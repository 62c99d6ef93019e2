/*
 * Static one-line helpers that construct platform notification and action builders, read a
 * ClassValue entry for a class, create an uncompleted CompletableFuture, and do nothing (noOp);
 * none keep state, so they can be called in any order.
 */
package net.melvivio.d3o.scan;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.concurrent.CompletableFuture;

public final  class ApiModelOutline {
    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence text, PendingIntent intent) {
        return new Notification.Action.Builder(icon, text, intent);
    }

    public static Object get(ClassValue<?> classValue$1, Class cls) {
        return classValue$1.get(cls);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static CompletableFuture newCompletableFuture() {
        return new CompletableFuture();
    }

    public static void noOp() {}

}
