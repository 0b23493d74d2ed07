package se.belvato.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import io.github.tapcard.emvnfccard.model.EmvCard;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.xmlpull.v1.XmlPullParser;
import se.belvato.StubBackend;
import se.belvato.services.listeners.ObjectListener;

/** Reading a bank card over NFC: the system starts NfcActivity with the tag, NfcManager reads it and tells its listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardTest.PaymentCard.class)
public class NfcCardTest {
    private static final int ISO_DEP = 3; // TagTechnology.ISO_DEP

    /** The card held to the phone: it answers the SELECT of the payment environment with 90 00, or else 6A 82 (not found). */
    @Implements(IsoDep.class)
    public static class PaymentCard extends ShadowIsoDep {
        static boolean isPaymentCard;
        static final List<String> received = new ArrayList<>();

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            received.add(new String(command, 5, command.length - 6, java.nio.charset.StandardCharsets.US_ASCII));
            return isPaymentCard ? new byte[] {0x6F, 0x00, (byte) 0x90, 0x00} : new byte[] {0x6A, (byte) 0x82};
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
        PaymentCard.received.clear();
    }

    @Test
    public void readsTheCardThatTheSystemHandsOver() throws Exception {
        PaymentCard.isPaymentCard = true;
        NfcManager.nfcManager().addListener(listener);
        Intent discovered = tagIntent(ISO_DEP);
        assertEquals(NfcActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(discovered, 0).activityInfo.name);
        // The system hands a tag over only when the activity's tech list names the tag's technology.
        assertEquals(List.of(IsoDep.class.getName()), techList());

        NfcActivity activity = Robolectric.buildActivity(NfcActivity.class, discovered).setup().get();
        assertTrue(activity.isFinishing());
        StubBackend.idleUntil(() -> !read.isEmpty());
        assertNotNull(read.get(0));
        assertEquals(List.of("2PAY.SYS.DDF01"), PaymentCard.received);
    }

    /** A tag that is no IsoDep card, or an intent without a tag, is dropped; a card that is no payment card gives null. */
    @Test
    public void unsuitableIntentsAreDroppedAndAFailedReadGivesNull() throws Exception {
        PaymentCard.isPaymentCard = false;
        NfcManager.nfcManager().addListener(listener);
        Robolectric.buildActivity(NfcActivity.class, tagIntent(1 /* NFC_A only */)).setup();
        Robolectric.buildActivity(NfcActivity.class, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)).setup();
        Robolectric.buildActivity(NfcActivity.class, tagIntent(ISO_DEP)).setup();
        StubBackend.idleUntil(() -> !read.isEmpty());
        assertEquals(Arrays.asList((EmvCard) null), read);
        assertEquals(1, PaymentCard.received.size());
    }

    /** The technologies in the tech list of NfcActivity's TECH_DISCOVERED meta-data. */
    private static List<String> techList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, NfcActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(info.metaData.getInt(NfcAdapter.ACTION_TECH_DISCOVERED));
        List<String> techs = new ArrayList<>();
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("tech")) techs.add(xml.nextText().trim());
        }
        return techs;
    }

    private static Intent tagIntent(int tech) {
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {tech}, new Bundle[] {new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
