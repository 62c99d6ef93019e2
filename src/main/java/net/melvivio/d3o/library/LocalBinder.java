/*
 * Binder that hands back the DroidXLibraryService it was created with, as the
 * LibraryServiceInterface that LibraryServiceConnection reads on connect.
 */
package net.melvivio.d3o.library;

import android.os.Binder;

import java.lang.ref.WeakReference;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

/**
 * DroidXLibraryService 를 약한 참조로 보관하고
 * ListenerProvider 의 getListener 로 반환하는 Binder
 */
public final class LocalBinder extends Binder implements ListenerProvider {

    private final WeakReference<DroidXLibraryService> serviceRef;

    public LocalBinder(DroidXLibraryService param) {
        super();
        this.serviceRef = new WeakReference<>(param);
    }

    @Override
    public LibraryServiceInterface getListener() {
        // Returns null once the service has been garbage collected, and the connection treats that
        // null as a failed bind.
        return serviceRef.get();
    }
}
