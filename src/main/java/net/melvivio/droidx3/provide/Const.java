/*
 * Holds two integer flags and a helper that rebuilds a string by XOR-ing each character with one
 * of two keys, alternating from the end.
 */
package net.melvivio.droidx3.provide;

public final class Const {

    public static String xorDecodeLiteral(Object object) {
        String encryptedString = (String)object;
        int len = encryptedString.length();
        char[] chars = new char[len];
        // For a length of 2, index 1 is XOR-ed with 0x43 and index 0 with 0x37. The inner
        // decrement moves to the next character, and the break stops the second write when the
        // length is odd.
        for (int i=len-1; i>=0; i--) {
            chars[i] = (char)(encryptedString.charAt(i) ^ (char)0x43);
            i--;
            if (i<0) { break; }
            chars[i] = (char)(encryptedString.charAt(i) ^ (char)0x37);
        }
        return new String(chars);
    }

    public static final int FLAG_ROOTING_SCAN_LOG_WRITE_SUCCESS = 0x04000;
    public static final int FLAG_ROOTING_SCAN_DETECTED = 0x2403;
}
