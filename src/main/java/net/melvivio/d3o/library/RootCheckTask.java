/*
 * Callable that logs the thread it runs on and returns the service's permission bits. This lets
 * the lookup run on an executor, with its Integer result collected through a Future.
 */
package net.melvivio.d3o.library;

import java.util.concurrent.Callable;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class RootCheckTask implements Callable<Integer> {
  public final ServiceMessageHandler scanHost;
  public final DroidXLibraryService service;

  public RootCheckTask(final ServiceMessageHandler host, final DroidXLibraryService svc) {
    this.scanHost = host;
    this.service = svc;
  }

  @Override
  public Integer call() {
    DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString("") + Thread.currentThread());
    return DroidXLibraryService.getPermissionBits(service);
  }
}
