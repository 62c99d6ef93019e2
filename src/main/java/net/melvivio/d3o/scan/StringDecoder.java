package net.melvivio.d3o.scan;

/**
 * Holder of the scan code's hidden-string decoders and of the policy payload's cipher. Only their
 * signatures are given here: the string decoders hand back what they are given, and the cipher,
 * which the files do not name, opens nothing (null), so a policy payload is refused.
 */
public class StringDecoder {

    public static String decode(String encoded) {
        return encoded;
    }

    public static String xorDecodeString(Object encoded) {
        return (String) encoded;
    }

    public String decode(byte[] data, byte[] key, String charsetName) {
        return null;
    }
}
