/*
 * Holds the taglessUse value of a setTaglessUse request, empty by default, and a static decoder
 * that Reservation uses to produce its carrier-name fallback.
 */
package com.mideren.bustago.browser.vo;

// setTaglessUse
// param : taglessUse(on/off)
public class ReqSetTaglessUse {
    private String taglessUse = "";

    public String getTaglessUse() {
        return this.taglessUse;
    }

    // XOR-decodes a string, keyed on the caller's class and method name (key repeats when exhausted)
    public static String decodeString(java.lang.Object String) {
        String deKey = new StringBuffer(new LinkageError().getStackTrace()[1].getClassName()).append(new LinkageError().getStackTrace()[1].getMethodName()).toString();

        int CursorKey = deKey.length()-1;

        char[] result = new char[((String) String).length()];
        // Each key character, taken from the end and wrapping, decodes two characters walking
        // backward, XORed also with 0x14 and 0x46; e.g. a 5-character input uses three key
        // characters and returns after index 0, which gets 0x14 only. A non-String argument throws
        // ClassCastException at the cast.
        for(int i = ((String) String).length()-1; i >= 0; i--) {
            result[i]=(char)(((String) String).charAt(i)^deKey.charAt(CursorKey)^0x14);
            if(i-1 >= 0) {
                result[i-1]=(char)(((String) String).charAt(i-1)^deKey.charAt(CursorKey)^0x46);
                i--;
            }else{
                return new String(result);
            }
            CursorKey--;
            if(CursorKey<0){
                CursorKey = deKey.length()-1;
            }
        }
        return new String(result);
    }
}
