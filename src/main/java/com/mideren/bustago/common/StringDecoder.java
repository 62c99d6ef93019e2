package com.mideren.bustago.common;

/**
 * Holder of a hidden-string decoder the security callbacks call. Only its signature is given
 * here: no decoding is written, it hands back what it is given.
 */
public class StringDecoder {

    public static String decodeString(Object encoded) {
        return (String) encoded;
    }
}
