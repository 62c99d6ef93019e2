/*
 * Declares the four channel operations, each returning a long status, that NFCSE implements over
 * an IsoDep connection.
 */
package com.zalbenix.chipmanager2;

public interface SEInterface {
    public long assignChannel();
    public long closeChannel();
    public long selectApplet(byte[] aid, String appName, byte[] responseApdu);
    public long transmit(byte[] commandApdu, byte[] responseApdu);
}
