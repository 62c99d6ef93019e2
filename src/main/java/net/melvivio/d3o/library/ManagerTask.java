/*
 * Runnable that, whenever it is run, calls DroidXLibraryManager.callShowNotification with the
 * manager it was built with.
 */
package net.melvivio.d3o.library;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class ManagerTask implements Runnable {
  public final DroidXLibraryManager manager;

  public ManagerTask(final DroidXLibraryManager mgr) {
    this.manager = mgr;
  }

  @Override
  public void run() {
    DroidXLibraryManager.callShowNotification(manager);
  }
}
