package se.belvato.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import io.github.tapcard.emvnfccard.model.EmvCard;

import java.io.IOException;

import se.belvato.services.listeners.ObjectListener;
import se.belvato.services.listeners.internal.ObjectListenerList;

/**
 * NfcManager is singleton instance
 * The instance keeps a list of listeners that react to nfc events
 *
 */
public class NfcManager {
    // be a singleton
    private static volatile NfcManager instance = null;
    private final ObjectListenerList<EmvCard> cardListeners = new ObjectListenerList<>();

    /**
     * Makes the same checks as readCardBlocking, up front, so that an unsuitable intent is dropped
     * instead of throwing later.
     */
    public static boolean isSuitableIntent(Intent intent) {
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tagFromIntent == null) {
            return false;
        }
        return IsoDep.get(tagFromIntent) != null;
    }

    // don't allow creating multiple instances of NfcManager
    public static NfcManager nfcManager() {

        if(instance == null) {
            synchronized(NfcManager.class) {
                // Checked again inside the lock so two threads cannot both create an instance.
                if(instance == null) {
                    instance = new NfcManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add a new listener of parsed card info.
     */
    public void addListener(ObjectListener<EmvCard> cardListener) {
        this.cardListeners.addNoDuplicates(cardListener);
    }

    /**
     * Checks that the intent is suitable for nfc before reading,
     * because the card reader will throw an exception if it's not.
     */
    public void processIntent(final Intent intent) {
        if (isSuitableIntent(intent)) {
            readCardDataAsync(intent);
        }
    }

    /**
     * Starts asynchronous reading of a card.
     *
     * @param intent for the card
     */
    protected void readCardDataAsync(final Intent intent) {
        // doInBackground runs off the main thread and onPostExecute runs on it, so listeners are
        // notified on the main thread.
        new AsyncTask<Intent, Object, EmvCard>() {

            @Override
            protected EmvCard doInBackground(Intent... intents) {
                try {
                    return NfcCardReader.readCardBlocking(intents[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NfcCardReader.WrongIntentException e) {
                    e.printStackTrace();
                } catch (NfcCardReader.WrongTagTech wrongTagTech) {
                    wrongTagTech.printStackTrace();
                }
                // After any read failure, listeners still receive null and must accept it.
                return null;
            }

            @Override
            protected void onPostExecute(EmvCard emvCard) {
                NfcManager.this.update(emvCard);
            }
        }.execute(intent);
    }

    public void removeListener(ObjectListener<EmvCard> cardListener) { this.cardListeners.remove(cardListener); }

    /**
     * Can also be called directly to push a card, or null, to every listener.
     */
    public void update(final EmvCard card) {
        this.cardListeners.notifyListeners(card);
    }
}
