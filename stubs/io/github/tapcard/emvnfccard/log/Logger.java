/*
 * Stand-in for io.github.tapcard.emvnfccard.log.Logger (tapcard EMV library, not served by any
 * registry). The app keeps one and logs nothing through it; the served EMV library that the
 * parser hands on to logs through slf4j.
 */
package io.github.tapcard.emvnfccard.log;

public final class Logger {

    Logger() {
    }
}
