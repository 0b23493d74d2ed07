package se.belvato.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import io.github.tapcard.emvnfccard.model.EmvCard;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import se.belvato.StubBackend;
import se.belvato.services.listeners.ObjectListener;

/** Reading a bank card over NFC: the system starts NfcActivity with the tag, NfcManager reads it and tells its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardTest.PaymentCard.class)
public class NfcCardTest {
    private static final int ISO_DEP = 3; // TagTechnology.ISO_DEP

    /**
     * The Visa card held to the phone: it answers the SELECT of the payment environment (PPSE), of its application, GET
     * PROCESSING OPTIONS and READ RECORD of the record that the answer to the latter names, and other commands with 6A 88
     * (not found). Once taken away, it answers nothing.
     */
    @Implements(IsoDep.class)
    public static class PaymentCard extends ShadowIsoDep {
        static boolean present;
        static final String AID = "a0000000031010";
        static final Map<String, String> ANSWERS = Map.of(
                "00a404000e" + ascii("2PAY.SYS.DDF01"), tlv("6f", tlv("84", ascii("2PAY.SYS.DDF01")), tlv("a5", tlv("bf0c",
                        tlv("61", tlv("4f", AID), tlv("50", ascii("VISA")), tlv("87", "01"))))),
                "00a4040007" + AID, tlv("6f", tlv("84", AID), tlv("a5", tlv("50", ascii("VISA")))),
                "80a80000028300", tlv("77", tlv("82", "2000"), tlv("94", "08010100")), // AFL: record 1 of SFI 1
                "00b2010c", tlv("70", tlv("57", "4111111111111111d281220100000f"), tlv("5f20", ascii("BERG/ANNA"))));

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws IOException {
            if (!present) throw new TagLostException();
            String apdu = HexFormat.of().formatHex(command);
            return ANSWERS.entrySet().stream().filter(a -> apdu.startsWith(a.getKey())).findFirst()
                    .map(a -> HexFormat.of().parseHex(a.getValue() + "9000")).orElse(new byte[] {0x6A, (byte) 0x88});
        }

        private static String tlv(String tag, String... values) {
            String value = String.join("", values);
            return tag + String.format("%02x", value.length() / 2) + value;
        }

        private static String ascii(String text) {
            return HexFormat.of().formatHex(text.getBytes(StandardCharsets.US_ASCII));
        }
    }

    private final List<EmvCard> read = new ArrayList<>();
    private final ObjectListener<EmvCard> listener = read::add;

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start(); // also gives the JVM the default exception handler that Android has
    }

    @After
    public void stopListening() {
        NfcManager.nfcManager().removeListener(listener);
    }

    @Test
    public void readsTheCardThatTheSystemHandsOver() throws Exception {
        PaymentCard.present = true;
        NfcManager.nfcManager().addListener(listener);
        Intent discovered = tagIntent(ISO_DEP);
        assertEquals(NfcActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(discovered, 0).activityInfo.name);

        NfcActivity activity = Robolectric.buildActivity(NfcActivity.class, discovered).setup().get();
        assertTrue(activity.isFinishing());
        StubBackend.idleUntil(() -> !read.isEmpty());
        assertEquals("4111111111111111", read.get(0).getCardNumber());
        assertEquals("12/28", new SimpleDateFormat("MM/yy").format(read.get(0).getExpireDate()));
    }

    /** A tag that is no IsoDep card, or an intent without a tag, is dropped; a card taken away before it answers gives null. */
    @Test
    public void unsuitableIntentsAreDroppedAndAFailedReadGivesNull() throws Exception {
        PaymentCard.present = false;
        NfcManager.nfcManager().addListener(listener);
        Robolectric.buildActivity(NfcActivity.class, tagIntent(1 /* NFC_A only */)).setup();
        Robolectric.buildActivity(NfcActivity.class, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)).setup();
        Robolectric.buildActivity(NfcActivity.class, tagIntent(ISO_DEP)).setup();
        StubBackend.idleUntil(() -> !read.isEmpty());
        assertEquals(Arrays.asList((EmvCard) null), read);
    }

    private static Intent tagIntent(int tech) {
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {tech}, new Bundle[] {new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
