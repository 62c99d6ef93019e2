/*
 * Subtype of ZalbeNixListener that adds no methods, only a distinct type.
 */
package com.mideren.zalbenix.cardservice.hce.common;

public interface SavingZalbeNixListener extends ZalbeNixListener {
}
