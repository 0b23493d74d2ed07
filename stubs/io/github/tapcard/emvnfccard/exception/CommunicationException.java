/*
 * Stand-in for io.github.tapcard.emvnfccard.exception.CommunicationException (tapcard EMV library,
 * not served by any registry): the exchange with the card failed.
 */
package io.github.tapcard.emvnfccard.exception;

import java.io.IOException;

public class CommunicationException extends IOException {
    public CommunicationException(String message) {
        super(message);
    }
}
