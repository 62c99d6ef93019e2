/*
 * Holds the openMail request's mail value, empty by default, and a static decoder that Reservation
 * calls to recover a comparison text at runtime.
 */
package com.mideren.bustago.browser.vo;

// openMail
// param : mail
public class ReqOpenMail {
    private String mail = "";

    public String getMail() {
        return this.mail;
    }

    // XOR-decodes a string, keyed on the caller's class and method name (key repeats when exhausted)
    public static String decodeString(Object String) {
        // Frame 1 of the stack trace is the caller, so the key is its class name followed by its
        // method name; renaming or moving the calling method changes every result it gets.
        String deKey = new StringBuffer(new LinkageError().getStackTrace()[1].getClassName()).append(new LinkageError().getStackTrace()[1].getMethodName()).toString();

        int CursorKey = deKey.length()-1;

        char[] result = new char[((String) String).length()];
        for(int i = ((String) String).length()-1; i >= 0; i--) {
            result[i]=(char)(((String) String).charAt(i)^deKey.charAt(CursorKey)^0x21);
            if(i-1 >= 0) {
                result[i-1]=(char)(((String) String).charAt(i-1)^deKey.charAt(CursorKey)^0x8);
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
