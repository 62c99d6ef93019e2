/*
 * Declares a single callback that receives an integer status result.
 */
package net.melvivio.d3o.library;

public interface ServiceCallback {
    void onResult(int status);
}
