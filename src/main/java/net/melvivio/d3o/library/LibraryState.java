/*
 * Static holder for a single ServiceEventListener and an initialized flag, shared by every caller
 * in the class loader; each setter replaces the previous value.
 */
package net.melvivio.d3o.library;

public class LibraryState {

    private static ServiceEventListener listener;
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static ServiceEventListener getListener() {
        return listener;
    }

    public static void setListener(ServiceEventListener listener) {
        LibraryState.listener = listener;
    }

    public static void setInitialized(boolean initialized) {
        LibraryState.initialized = initialized;
    }
}
