/*
 * Runnable that logs under the library service's tag, initializes three malware stores in
 * GlobalValues, then fetches the listener from the service's scan manager if one exists.
 */
package net.melvivio.d3o.library;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public class InitTask implements Runnable {
    public final ServiceMessageHandler callback;
    public final DroidXLibraryService service;

    public InitTask(ServiceMessageHandler handler, DroidXLibraryService service) {
        this.callback = handler;
        this.service = service;
    }

    @Override
    public void run() {
        DXLog.LOGT(DroidXLibraryService.getTag(), DroidXLibraryManager.decryptString(""));
        // Stores 1, 2 and 3 are initialized in this fixed order on whichever thread runs the task.
        GlobalValues.initMalwareStore(1);
        GlobalValues.initMalwareStore(2);
        GlobalValues.initMalwareStore(3);
        // getScanManager is called twice, and the null check guards only the second call, whose
        // getListener result is not kept.
        if (DroidXLibraryService.getScanManager(service) != null) {
            DroidXLibraryService.getScanManager(service).getListener();
        }
    }
}
