/*
 * Stand-in for io.github.tapcard.emvnfccard.log.Logger (tapcard EMV library, not served by any
 * registry): writes to the Android log under the name it was made for.
 */
package io.github.tapcard.emvnfccard.log;

import android.util.Log;

public final class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
