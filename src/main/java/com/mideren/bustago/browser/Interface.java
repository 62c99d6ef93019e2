package com.mideren.bustago.browser;

/**
 * Holder of the hidden-string decoders the browser and preference code call. Only their
 * signatures are given here: no decoding is written, each hands back what it is given.
 */
public class Interface {

    public static String decodeString(Object encoded) {
        return (String) encoded;
    }

    public static String i(Object encoded) {
        return (String) encoded;
    }
}
