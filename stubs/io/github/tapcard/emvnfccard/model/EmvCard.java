/*
 * Stand-in for io.github.tapcard.emvnfccard.model.EmvCard (tapcard EMV library, not served by any
 * registry): what was read from a payment card.
 */
package io.github.tapcard.emvnfccard.model;

import java.util.Collection;

public class EmvCard {
    private Collection<String> atrDescription;

    public void setAtrDescription(Collection<String> atrDescription) {
        this.atrDescription = atrDescription;
    }
}
