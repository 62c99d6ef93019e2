/*
 * Keeps one boolean in a private preferences file: refresh writes true and clear deletes the key,
 * so after clear the flag is absent, not false. Both use apply, which writes to disk in the
 * background.
 */
package net.melvivio.d3o.library;

import android.content.Context;

/** Records whether the library's ongoing notification is shown. */
public class StatusHelper {
    private static final String PREFERENCES = "droidx_status";
    private static final String SHOWN = "notification_shown";
    final Context context;

    public StatusHelper(Context context) {
        this.context = context;
    }

    public void refresh() {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(SHOWN, true).apply();
    }

    public void clear() {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(SHOWN).apply();
    }
}
