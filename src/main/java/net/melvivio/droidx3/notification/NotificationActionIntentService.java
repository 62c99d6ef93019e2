/*
 * Runs each incoming intent on IntentService's worker thread and only writes its action to the
 * debug log.
 */
package net.melvivio.droidx3.notification;

import android.app.IntentService;
import android.content.Intent;

import net.melvivio.droidx3.common.DXLog;

/** Takes the real-time warning's delete and confirm actions. */
public class NotificationActionIntentService extends IntentService {

    public NotificationActionIntentService() {
        // The name given here names the worker thread.
        super("NotificationActionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, which the platform can pass when it restarts the service, logs null
        // instead of failing.
        DXLog.LOGD("NotificationActionIntentService", intent == null ? null : intent.getAction());
    }
}
