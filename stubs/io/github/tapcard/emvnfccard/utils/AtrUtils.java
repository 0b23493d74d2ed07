/*
 * Stand-in for io.github.tapcard.emvnfccard.utils.AtrUtils (tapcard EMV library, not served by any
 * registry): hands on to the served EMV library's (com.github.devnied.emvnfccard), which looks the
 * bytes up in its list of known cards.
 */
package io.github.tapcard.emvnfccard.utils;

import java.util.Collection;

public final class AtrUtils {

    private AtrUtils() {
    }

    /** The descriptions of the card whose ATS is ats ("3B 8F ..."); empty when none is known. */
    public static Collection<String> getDescriptionFromAts(String ats) {
        return com.github.devnied.emvnfccard.utils.AtrUtils.getDescriptionFromAts(ats);
    }
}
