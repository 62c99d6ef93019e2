/*
 * Holds a withoutQuestion flag, false by default and exposed only through a getter, plus a static
 * helper that XORs a string against a key taken from the caller's class and method names.
 */
package com.mideren.bustago.browser.vo;

public class ReqFinish {
    private boolean withoutQuestion = false;

    public boolean getWithoutQuestion() {
        return withoutQuestion;
    }

    // Decodes a string, keyed by the calling method and class names
    public static String i(Object encoded) {
        // Frame 1 is the direct caller of i, so the output changes if the call moves to another
        // method or class.
        StackTraceElement caller = new LinkageError().getStackTrace()[1];
        String key = caller.getMethodName() + caller.getClassName();
        String text = (String) encoded;
        char[] chars = new char[text.length()];
        int keyIndex = key.length() - 1;
        // Two characters per key character, walking both strings backwards
        for (int index = text.length() - 1; index >= 0; index -= 2) {
            chars[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ 0x10);
            if (index - 1 >= 0) {
                chars[index - 1] = (char) (text.charAt(index - 1) ^ key.charAt(keyIndex) ^ 0x18);
            }
            keyIndex--;
            if (keyIndex < 0) {
                keyIndex = key.length() - 1;
            }
        }
        return new String(chars);
    }
}
