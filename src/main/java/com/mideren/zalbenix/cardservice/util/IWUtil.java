/*
 * Builds space-padded fixed-width byte fields, left-pads strings and splits ints into big-endian
 * bytes. The logic matches the same-named methods in HceUtility. getDataArray uses the default
 * charset and getDataEncodingArray uses KSC5601.
 */
package com.mideren.zalbenix.cardservice.util;

public class IWUtil {


    public static byte[] getDataArray(String str, int len){
        int srcLen      = 0;
        int spLen       = 0;
        byte src[]      = null;

        // Null or empty becomes one space, so the result is a space followed by len-1 more spaces.
        if(str == null || str.equals("")){
            str     = " ";
        }

        src     = new byte[len];

        srcLen  = str.getBytes().length;
        spLen   = len - srcLen;

        if(spLen < 0){
            System.arraycopy(str.getBytes(), 0, src, 0, len);
        }else {
            System.arraycopy(str.getBytes(), 0, src, 0, srcLen);
        }

        for(int j=0; j<spLen; j++){
            System.arraycopy(" ".getBytes(), 0, src, srcLen+j, 1);
        }

        return src;
    }

    public static byte[] getDataEncodingArray(String str, int len){
        int srcLen      = 0;
        int spLen       = 0;
        byte src[]      = null;

        if(str == null || str.equals("")){
            str     = " ";
        }

        src     = new byte[len];

        try {
            // If encoding fails, spLen stays 0 and the len-byte array is returned all zeros.
            srcLen  = str.getBytes("KSC5601").length;
            spLen   = len - srcLen;

            if(spLen < 0){
                System.arraycopy(str.getBytes("KSC5601"), 0, src, 0, len);
            }else {
                System.arraycopy(str.getBytes("KSC5601"), 0, src, 0, srcLen);
            }
        } catch (Exception e) {
        }

        for(int j=0; j<spLen; j++){
            System.arraycopy(" ".getBytes(), 0, src, srcLen+j, 1);
        }

        return src;
    }

    /**
     * lpad("7", 3, "0") gives "007"; a string already len long or longer comes back unchanged.
     */
    public static String lpad(String str, int len, String pad) {
        int spLen = len - str.length();

        for(int j=0; j<spLen; j++){
            str = pad + str;
        }
        return str;
    }

    public static byte[] int2Bytes(int value) {
        byte[] buff = new byte[4];
        // The most significant byte goes first, so 0x01020304 yields {1, 2, 3, 4}.
        buff[0] = (byte)((value & 0xFF000000) >> 24);
        buff[1] = (byte)((value & 0x00FF0000) >> 16);
        buff[2] = (byte)((value & 0x0000FF00) >> 8);
        buff[3] = (byte)((value & 0x000000FF));

        return buff;
    }

}
