/*
 * Stand-in for io.github.tapcard.emvnfccard.parser.EmvParser (tapcard EMV library, not served by
 * any registry). A plain one: it checks that the card answers as an EMV payment card (SELECT of
 * the proximity payment system environment, "2PAY.SYS.DDF01") and parses no card data.
 */
package io.github.tapcard.emvnfccard.parser;

import io.github.tapcard.emvnfccard.exception.CommunicationException;
import io.github.tapcard.emvnfccard.log.Logger;
import io.github.tapcard.emvnfccard.log.LoggerFactory;
import io.github.tapcard.emvnfccard.model.EmvCard;
import io.github.tapcard.emvnfccard.utils.BytesUtils;

import java.nio.charset.StandardCharsets;

public class EmvParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(EmvParser.class);
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private final IProvider provider;

    /** contactLess: the card is read over NFC. */
    public EmvParser(IProvider provider, boolean contactLess) {
        this.provider = provider;
    }

    /** Throws CommunicationException when the card does not answer the SELECT with 90 00. */
    public EmvCard readEmvCard() throws CommunicationException {
        byte[] select = new byte[PPSE.length + 6];
        select[1] = (byte) 0xA4; // SELECT
        select[2] = 0x04; // by name
        select[4] = (byte) PPSE.length;
        System.arraycopy(PPSE, 0, select, 5, PPSE.length);
        LOGGER.debug("send: " + BytesUtils.bytesToString(select));
        byte[] response = provider.transceive(select);
        LOGGER.debug("resp: " + BytesUtils.bytesToString(response));
        int n = response == null ? 0 : response.length;
        if (n < 2 || response[n - 2] != (byte) 0x90 || response[n - 1] != 0x00) {
            throw new CommunicationException("Not an EMV payment card");
        }
        return new EmvCard();
    }
}
