package net.melvivio.droidx3.library.com.mideren.bustago;

import net.melvivio.d3o.library.LibraryServiceInterface;

public class DroidXLibraryService extends net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService implements LibraryServiceInterface {
}
