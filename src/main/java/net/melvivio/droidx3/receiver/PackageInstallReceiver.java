/*
 * Turns a package broadcast into a message for the library service: a Bundle with action code 64
 * and the intent's data string, passed to sendMessage on the receiving context.
 */
package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melvivio.d3o.library.LibraryServiceInterface;
import net.melvivio.droidx3.common.Constants;

/** Registered by the service: a newly installed package is scanned (action 64). */
public class PackageInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 64);
        // getDataString gives the whole data URI text, for a package broadcast something like
        // package:com.example.notes, not the bare name.
        bundle.putString(Constants.DX_PACKAGE_NAME, intent.getDataString());
        ((LibraryServiceInterface) context).sendMessage(bundle);
    }
}
