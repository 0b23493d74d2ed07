/*
 * Stand-in for io.github.tapcard.emvnfccard.utils.BytesUtils (tapcard EMV library, not served by
 * any registry): hands on to bit-lib4j's, which the served EMV library uses.
 */
package io.github.tapcard.emvnfccard.utils;

public final class BytesUtils {

    private BytesUtils() {
    }

    /** {0x3B, 0x8F} -> "3B 8F"; null -> "". */
    public static String bytesToString(byte[] bytes) {
        return fr.devnied.bitlib.BytesUtils.bytesToString(bytes);
    }
}
