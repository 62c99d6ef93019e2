/*
 * Static helpers that build the library's notifications piece by piece: a low-importance channel,
 * an Intent carrying a remove type and a request code, a PendingIntent for an activity, service or
 * broadcast made from it, actions, and the notification itself, plus checks of what is currently
 * shown. The request code travels inside the Intent as an extra, so only an Intent from
 * createIntent gives createPendingIntent a code other than 0.
 */
package net.melvivio.droidx3.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.service.notification.StatusBarNotification;

import net.melvivio.d3o.scan.ApiModelOutline;
import net.melvivio.droidx3.common.Constants;

/**
 * The library's notifications: its channel, the real-time warning with its two actions, and the
 * group summary.
 */
public class NotificationUtil {

    public enum PENDING_DEST_TYPE { ACTIVITY, SERVICE, BROADCAST }

    /**
     * UnderCountNotification is true while fewer than this many notifications are active, that is,
     * with 0 or 1.
     */
    private static final int GROUP_MINIMUM = 2;

    /**
     * Carries the request code from createIntent to createPendingIntent inside the Intent itself.
     */
    private static final String EXTRA_REQUEST_CODE = "net.melvivio.droidx3.notification.REQUEST_CODE";

    public static void CreateNotificationChannel(Context context, String name, String channelId,
                                                 DroidXNotificationChannelListener listener) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            // With no NotificationManager nothing is created and no error is raised.
            manager.createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static Bitmap GetLargeIcon(PackageManager packageManager, String packageName) {
        try {
            Drawable icon = packageManager.getApplicationIcon(packageName);
            // Math.max(1, ...) is needed because a drawable with no intrinsic size reports -1, and
            // createBitmap throws for a width or height below 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            // Without bounds the drawable would not know where to draw; matching them to the
            // bitmap makes the icon fill it.
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            return bitmap;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives null, which GetNotification accepts by leaving the large
            // icon unset.
            return null;
        }
    }

    public static Intent createIntent(String action, Class<?> cls, int requestCode, boolean removeType, Context context) {
        // The remove type goes under Constants.DX_MALWARE_REMOVE_TYPE, the key DialogUnInstall
        // reads, with true as its default when the extra is absent.
        return new Intent(context, cls).setAction(action).putExtra(Constants.DX_MALWARE_REMOVE_TYPE, removeType)
                .putExtra(EXTRA_REQUEST_CODE, requestCode);
    }

    public static PendingIntent createPendingIntent(PENDING_DEST_TYPE type, Intent intent, Context context) {
        // FLAG_UPDATE_CURRENT lets a later PendingIntent with the same request code and matching
        // intent replace the extras of the earlier one; the platform requires a mutability flag
        // for apps targeting Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // An Intent not made by createIntent gets request code 0, so such PendingIntents of one
        // destination type can replace one another.
        int requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (type == PENDING_DEST_TYPE.ACTIVITY) return PendingIntent.getActivity(context, requestCode, intent, flags);
        if (type == PENDING_DEST_TYPE.SERVICE) return PendingIntent.getService(context, requestCode, intent, flags);
        // BROADCAST, and a null type too, since neither check above matches it, end here.
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    public static Notification.Action createNotificationAction(Icon icon, CharSequence title, PendingIntent intent) {
        return ApiModelOutline.createActionBuilder(icon, title, intent).build();
    }

    public static Notification GetNotification(Context context, String channelId, Bitmap largeIcon, CharSequence title,
                                               CharSequence ticker, CharSequence text, int smallIcon, boolean isSummary,
                                               String groupKey, Notification.Action first, Notification.Action second,
                                               PendingIntent deleteIntent, PendingIntent contentIntent) {
        Notification.Builder builder = ApiModelOutline.createNotificationBuilder(context, channelId)
                .setSmallIcon(smallIcon).setContentTitle(title).setTicker(ticker).setContentText(text)
                .setGroup(groupKey).setGroupSummary(isSummary).setDeleteIntent(deleteIntent).setContentIntent(contentIntent);
        // Each optional part is set only when given, so null icons and actions leave the builder
        // unchanged; actions keep the order first, second.
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        if (first != null) builder.addAction(first);
        if (second != null) builder.addAction(second);
        return builder.build();
    }

    /**
     * Compares only ids among this app's active notifications, so any active notification with
     * that id counts, whatever its tag.
     */
    public static boolean IsActiveGroupSummaryNotification(Context context, int id) {
        for (StatusBarNotification active : context.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (active.getId() == id) return true;
        }
        return false;
    }

    /** Fewer warnings shown than a group needs. */
    public static boolean UnderCountNotification(Context context) {
        // Counts every active notification of the app, a group summary included. Example: one
        // warning shown gives length 1, below 2, so true.
        return context.getSystemService(NotificationManager.class).getActiveNotifications().length < GROUP_MINIMUM;
    }
}
