/*
 * Single-method contract for objects that can supply a LibraryServiceInterface listener.
 */
package net.melvivio.d3o.library;

public interface ListenerProvider {
    LibraryServiceInterface getListener();
}
