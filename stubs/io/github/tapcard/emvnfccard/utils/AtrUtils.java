/*
 * Stand-in for io.github.tapcard.emvnfccard.utils.AtrUtils (tapcard EMV library, not served by any
 * registry). The library looks the bytes up in its list of known cards; no such list is here, so
 * no card is known.
 */
package io.github.tapcard.emvnfccard.utils;

import java.util.ArrayList;
import java.util.Collection;

public final class AtrUtils {

    private AtrUtils() {
    }

    /** The descriptions of the card whose ATS is ats ("3B 8F ..."): none. */
    public static Collection<String> getDescriptionFromAts(String ats) {
        return new ArrayList<>();
    }
}
