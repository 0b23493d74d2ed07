/*
 * Stand-in for io.github.tapcard.emvnfccard.model.EmvCard (tapcard EMV library, not served by any
 * registry): what was read from a payment card, as the served EMV library's EmvCard
 * (com.github.devnied.emvnfccard) holds it.
 */
package io.github.tapcard.emvnfccard.model;

public class EmvCard extends com.github.devnied.emvnfccard.model.EmvCard {
}
