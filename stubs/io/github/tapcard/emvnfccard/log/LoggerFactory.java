/*
 * Stand-in for io.github.tapcard.emvnfccard.log.LoggerFactory (tapcard EMV library, not served by
 * any registry).
 */
package io.github.tapcard.emvnfccard.log;

public final class LoggerFactory {

    private LoggerFactory() {
    }

    /** A logger for type. */
    public static Logger getLogger(Class<?> type) {
        return new Logger();
    }
}
