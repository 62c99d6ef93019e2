/*
 * Unchecked exception thrown by the crypto classes, carrying a message, a cause, or both.
 */
package com.mideren.zalbenix.cardservice.hce.crypto;

public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }

}
