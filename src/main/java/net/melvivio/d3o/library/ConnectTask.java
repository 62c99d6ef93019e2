/*
 * Runnable that, run on its own thread, asks DroidXLibraryManager to show its notification for the
 * connection's manager.
 */
package net.melvivio.d3o.library;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ConnectTask implements Runnable {
    public final LibraryServiceConnection connection;

    public ConnectTask(LibraryServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        DroidXLibraryManager.callShowNotification(connection.manager);
    }
}
