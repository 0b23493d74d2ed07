/*
 * Stand-in for io.github.tapcard.emvnfccard.parser.IProvider (tapcard EMV library, not served by
 * any registry): the channel to the card that EmvParser sends its commands through.
 */
package io.github.tapcard.emvnfccard.parser;

import io.github.tapcard.emvnfccard.exception.CommunicationException;

public interface IProvider {
    /** Sends one command APDU and returns the card's response, status word included. */
    byte[] transceive(byte[] command) throws CommunicationException;
}
