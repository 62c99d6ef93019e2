/*
 * Static helpers that turn ints, longs and byte arrays into hex or decimal text, and hex text back
 * into bytes or characters. Each call works only on its argument, with no shared state. The hex
 * writers differ in letter case and padding. toHexString, toHexStringbyOneByte and byteArrayToHex
 * give lower case, while ByteArrayToHexString gives upper case like SEConstant's status words.
 */
package com.zalbenix.chipmanager2.support;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

public class SEUtil {
    // Static Method
    public static String transNum8b(int num) {
        return String.format(Locale.KOREAN, "%08X", num);
    }

    /**
     * Unlike transNum8b, the width here is only a minimum: 70000 gives "11170" and -1 gives
     * "FFFFFFFF".
     */
    public static String transNum4b(int num) {
        return String.format("%04X", num);
    }

    public static String transNum2b(int num) {
        return String.format(Locale.KOREAN, "%02X", num);
    }

    /**
     * Zero padding counts the sign, so -5 gives "-0000005". Nine-digit values are not cut to
     * eight.
     */
    public static String transLong8d(long num) {
        return String.format(Locale.getDefault(), "%08d", num);
    }

    public static String transLong10d(long num) {
        return String.format(Locale.getDefault(), "%010d", num);
    }

    public static String transLong10dNoZero(long num) {
        return String.format(Locale.getDefault(), "%d", num);
    }

    /**
     * Example: lpad("7", 3, "0") gives "007", but a two-character pad such as "ab" gives "abab7".
     * A string already at the target length comes back unchanged.
     */
    public static String lpad(String s, int length, String pad) {
        // number of pad prepends is fixed from the original length
        int padCount = length - s.length();
        for (int i = 0; i < padCount; i++) {
            s = pad + s;
        }
        return s;
    }

    public static void clearBuffer(byte[] buffer) {
        Arrays.fill(buffer, (byte) 0);
    }


    /**
     * Adding 0x100 forces three hex digits so substring(1) keeps a leading zero: byte 0x0A gives
     * 266, which is "10a", then "0a".
     */
    public static String toHexString(byte[] bytes) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            buf.append(Integer.toHexString((bytes[i] & 0xFF) + 0x100).substring(1));
        }

        return buf.toString();
    }


    /**
     * No zero padding here, so {0x01, 0x23} and {0x12, 0x03} both give "123".
     */
    public static String toHexStringbyOneByte(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++)
            ret.append(Integer.toHexString(bytes[i] & 0xFF));
        return ret.toString();
    }

    /**
     * toByteArray returns minimal two's complement: "0001" yields one byte, and "80" yields {0,
     * -128}, written as "0-128" with no separators.
     */
    public static String hexStringTobyteString(String hex) {

        StringBuilder sb = new StringBuilder();
        byte[] bArray = new BigInteger(hex, 16).toByteArray();
        for (int loop = 0; loop < bArray.length; loop++) {
            sb.append(bArray[loop]);
        }
        String result = sb.toString();
        return result;
    }

    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for (final byte b : a) {
            sb.append(String.format("%02x ", b & 0xff));
        }
        return sb.toString();
    }

    public static String ByteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Each hex pair becomes one char from 0 to 255, so "4869" gives "Hi". A string of odd length
     * throws at its last pair.
     */
    public static String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder();

        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }

        return output.toString();
    }
}
