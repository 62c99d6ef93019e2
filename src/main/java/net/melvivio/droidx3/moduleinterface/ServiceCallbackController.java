/*
 * Keeps one process-wide ServiceCallback that other classes read before handing work to it, plus a
 * helper that turns a string back into text by XOR-ing its characters with two alternating keys.
 */
package net.melvivio.droidx3.moduleinterface;

public class ServiceCallbackController {

    /**
     * Static and unsynchronized, so it is shared by every caller in the process and stays null
     * until setServiceCallback is called.
     */
    private static ServiceCallback mServiceCallback;

    public static void setServiceCallback(ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
    }

    public static ServiceCallback getServiceCallback() {
        return mServiceCallback;
    }

    public static String xorDecodeString(Object obj) {
        String encryptedString = (String)obj;
        int len = encryptedString.length();
        char[] chars = new char[len];
        // Walks backward two characters per pass, starting with key 0x57 on the last character;
        // for a length of 3, index 2 and index 0 use 0x57 and index 1 uses 0x4F. A non-String
        // argument throws ClassCastException.
        for (int i=len-1; i>=0; i--) {
            chars[i] = (char)(encryptedString.charAt(i) ^ (char)0x57);
            i--;
            if (i<0) {
                break;
            }
            chars[i] = (char)(encryptedString.charAt(i) ^ (char)0x4F);
        }
        return new String(chars);
    }
}
