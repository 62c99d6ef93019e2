package net.melvivio.droidx3.notification;

/** Told about the notification channel the library creates; it has no call of its own. */
public interface DroidXNotificationChannelListener {
}
