/*
 * Stand-in for io.github.tapcard.emvnfccard.parser.EmvParser (tapcard EMV library, not served by
 * any registry). It hands on to the served EMV library whose packages tapcard mirrors
 * (com.github.devnied.emvnfccard): its EmvTemplate reads the card (PPSE and application SELECT,
 * GET PROCESSING OPTIONS, READ RECORD) over a provider that forwards to the given one.
 */
package io.github.tapcard.emvnfccard.parser;

import com.github.devnied.emvnfccard.exception.CommunicationException;
import com.github.devnied.emvnfccard.parser.EmvTemplate;

import io.github.tapcard.emvnfccard.model.EmvCard;

public class EmvParser {
    private final EmvTemplate template;

    /** contactLess: the card is read over NFC. */
    public EmvParser(final IProvider provider, boolean contactLess) {
        this.template = EmvTemplate.Builder()
                .setProvider(new com.github.devnied.emvnfccard.parser.IProvider() {
                    @Override
                    public byte[] transceive(byte[] command) throws CommunicationException {
                        return provider.transceive(command);
                    }

                    /** Not asked for: readAt is off, since the app reads the ATS itself. */
                    @Override
                    public byte[] getAt() {
                        return null;
                    }
                })
                .setConfig(EmvTemplate.Config().setContactLess(contactLess).setReadAt(false))
                .build();
    }

    /** The card as the library read it; throws when the exchange with the card fails. */
    public EmvCard readEmvCard() throws CommunicationException {
        com.github.devnied.emvnfccard.model.EmvCard read = template.readEmvCard();
        EmvCard card = new EmvCard();
        card.setType(read.getType());
        card.setState(read.getState());
        card.setHolderFirstname(read.getHolderFirstname());
        card.setHolderLastname(read.getHolderLastname());
        card.setTrack1(read.getTrack1());
        card.setTrack2(read.getTrack2());
        card.setBic(read.getBic());
        card.setIban(read.getIban());
        card.setCplc(read.getCplc());
        card.getApplications().addAll(read.getApplications());
        return card;
    }
}
