/*
 * Reads EMV payment card data from an NFC tag carried in an Android intent. An instance wraps
 * NfcUtils to turn dispatch of NFC events to an activity on and off. The static readCardBlocking
 * does the actual read: it takes the tag from the intent, opens an IsoDep connection and hands it
 * to an EMV parser through NfcProviderAndroid. It then attaches a description built from the tag's
 * answer-to-select bytes. A missing tag, or a tag without IsoDep, fails with one of the nested
 * exception types.
 */
package se.belvato.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import io.github.tapcard.android.NFCCardReader;
import io.github.tapcard.emvnfccard.log.Logger;
import io.github.tapcard.emvnfccard.log.LoggerFactory;
import io.github.tapcard.emvnfccard.model.EmvCard;
import io.github.tapcard.emvnfccard.parser.EmvParser;
import io.github.tapcard.emvnfccard.utils.AtrUtils;
import io.github.tapcard.emvnfccard.utils.BytesUtils;

import java.io.IOException;
import java.util.Collection;

/**
 * Handles Nfc card reading with emv
 */
public class NfcCardReader {

    private NfcUtils nfcUtils;
    private Logger logger;

    public NfcCardReader(Activity activity, Intent intent) {
        this.nfcUtils = new NfcUtils(activity, intent);
        this.logger = LoggerFactory.getLogger(NFCCardReader.class);
    }

    // tells android to dispatch nfc event to us
    public void enableDispatch() {
        this.nfcUtils.enableDispatch();
    }

    // tells android to _not_ dispatch nfc event to us
    public void disableDispatch() {
        this.nfcUtils.disableDispatch();
    }


    /**
     * Reads a card, blocking.
     */
    public static EmvCard readCardBlocking(final Intent intent)
                   throws IOException, WrongIntentException, WrongTagTech {
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent == null) {
            throw new WrongIntentException("No TAG in intent");
        }

        IsoDep tech = IsoDep.get(tagFromIntent);
        if (tech == null) {
            throw new WrongTagTech();
        }
        NfcProviderAndroid nfc = new NfcProviderAndroid();
        try {
            tech.connect();
            nfc.setmTagCom(tech);

            // New EMV parser
            EmvParser parser = new EmvParser(nfc, true);

            EmvCard card = parser.readEmvCard();
            // This must run before the finally block closes the connection, because
            // extractAtsDescription reads the bytes only while the tag is connected.
            card.setAtrDescription(extractAtsDescription(tech));
            return card;
        } finally {
            // The connection is closed whether parsing succeeds or throws.
            tech.close();
        }
    }

    private static Collection<String> extractAtsDescription(IsoDep isoDep) {
        byte[] atsBytes = null;
        // When the tag is not connected, atsBytes stays null and is passed on as is.
        if (isoDep.isConnected()) {
            atsBytes = isoDep.getHistoricalBytes();
            if (atsBytes == null) {
                // Historical bytes exist only for NFC-A tags; for NFC-B they are null, so the
                // higher-layer response is used instead.
                atsBytes = isoDep.getHiLayerResponse();
            }
        }
        return AtrUtils.getDescriptionFromAts(BytesUtils.bytesToString(atsBytes));
    }

    public static class WrongIntentException extends Exception{
        WrongIntentException(String msg) {
            super(msg);
        }
    }


    public static class WrongTagTech extends Exception{
        WrongTagTech() {
            super("IsoDep was not enumerated in getTechList()");
        }
    }
}
