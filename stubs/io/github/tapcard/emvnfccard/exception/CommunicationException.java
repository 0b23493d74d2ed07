/*
 * Stand-in for io.github.tapcard.emvnfccard.exception.CommunicationException (tapcard EMV library,
 * not served by any registry): the exchange with the card failed. It is the served EMV library's
 * CommunicationException (com.github.devnied.emvnfccard), so it passes through that library's reading.
 */
package io.github.tapcard.emvnfccard.exception;

public class CommunicationException extends com.github.devnied.emvnfccard.exception.CommunicationException {
    public CommunicationException(String message) {
        super(message);
    }
}
