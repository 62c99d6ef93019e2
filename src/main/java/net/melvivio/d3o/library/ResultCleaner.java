/*
 * clean calls GlobalValues.initMalwareStore once per key, in ascending order; what each reset
 * empties is decided by that method.
 */
package net.melvivio.d3o.library;

import android.content.Context;

import net.melvivio.droidx3.common.GlobalValues;

/** Forgets what the scans found: malware stores 1 to 4. */
public class ResultCleaner {
    final Context context;

    public ResultCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        for (int key = 1; key <= 4; key++) {
            GlobalValues.initMalwareStore(key);
        }
    }
}
