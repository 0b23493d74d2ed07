/*
 * Stand-in for io.github.tapcard.android.NFCCardReader (tapcard EMV library, not served by any
 * registry). The project names the class only, as the name of its logger; it reads cards itself
 * (se.belvato.nfc.NfcCardReader).
 */
package io.github.tapcard.android;

public final class NFCCardReader {

    private NFCCardReader() {
    }
}
