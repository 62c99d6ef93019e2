/*
 * Holds a fixed flag and six string keys, each computed only once, when the class is first
 * initialized, by a call to DroidXLibraryManager.decryptString.
 */
package net.melvivio.d3o.library;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public final class Constants2 {
    /**
     * As a compile-time constant false, this value is inlined into every class that reads it.
     */
    public static final boolean ENABLED = false;
    public static final String KEY_A = DroidXLibraryManager.decryptString("");
    public static final String KEY_B = DroidXLibraryManager.decryptString("");
    public static final String KEY_C = DroidXLibraryManager.decryptString("");
    public static final String KEY_D = DroidXLibraryManager.decryptString("");
    public static final String KEY_E = DroidXLibraryManager.decryptString("");
    public static final String KEY_F = DroidXLibraryManager.decryptString("");
}
