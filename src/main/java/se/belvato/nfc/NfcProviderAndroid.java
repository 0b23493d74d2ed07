package se.belvato.nfc;

import android.nfc.tech.IsoDep;

import io.github.tapcard.emvnfccard.exception.CommunicationException;
import io.github.tapcard.emvnfccard.parser.IProvider;

import java.io.IOException;

/**
 * Gives the EMV parser its channel to the card: each command goes to the connected IsoDep tag and
 * the card's response comes back. The tag must be set, and connected, before parsing.
 */
public class NfcProviderAndroid implements IProvider {

    private IsoDep mTagCom;

    public void setmTagCom(IsoDep mTagCom) {
        this.mTagCom = mTagCom;
    }

    @Override
    public byte[] transceive(byte[] pCommand) throws CommunicationException {
        try {
            return mTagCom.transceive(pCommand);
        } catch (IOException e) {
            // A lost tag or a failed exchange ends the read.
            throw new CommunicationException(e.getMessage());
        }
    }
}
