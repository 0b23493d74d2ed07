/*
 * Stand-in for io.github.tapcard.emvnfccard.utils.BytesUtils (tapcard EMV library, not served by
 * any registry).
 */
package io.github.tapcard.emvnfccard.utils;

public final class BytesUtils {

    private BytesUtils() {
    }

    /** {0x3B, 0x8F} -> "3B 8F"; null -> "". */
    public static String bytesToString(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                if (out.length() > 0) out.append(' ');
                out.append(String.format("%02X", b & 0xFF));
            }
        }
        return out.toString();
    }
}
