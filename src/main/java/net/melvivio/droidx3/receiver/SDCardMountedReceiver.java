/*
 * Turns a mount broadcast into a message for the library service: a Bundle with action code 65 and
 * the path of the intent's data URI, passed to sendMessage on the receiving context.
 */
package net.melvivio.droidx3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.melvivio.d3o.library.LibraryServiceInterface;
import net.melvivio.droidx3.common.Constants;

/** Registered by the service: a mounted card's folder is scanned (action 65). */
public class SDCardMountedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.DX_ACTION, 65);
        bundle.putString(Constants.DX_FILE_PATH, intent.getData().getPath());
        ((LibraryServiceInterface) context).sendMessage(bundle);
    }
}
