/*
 * Callback contract for library events: a start with context and bundle, state changes by stage,
 * and coded events with results.
 */
package net.melvivio.d3o.library;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public interface ServiceEventListener {

    void onLibraryStart(Context context, Bundle bundle);

    void onStateChanged(boolean result, int stage);

    void onEvent(int code, int errorCode, Map results);


}
