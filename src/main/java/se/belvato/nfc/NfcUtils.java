package se.belvato.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

/**
 * Foreground dispatch of IsoDep tags to one activity: while enabled, a tag discovered by the
 * device is delivered to the given intent instead of to any other app.
 */
public class NfcUtils {

    private static final IntentFilter[] INTENT_FILTERS = new IntentFilter[] {
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    };

    private static final String[][] TECH_LISTS = new String[][] {
            new String[] { IsoDep.class.getName() }
    };

    private final Activity activity;
    // Null on a device without NFC; dispatch is then never turned on.
    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;

    public NfcUtils(Activity activity, Intent intent) {
        this.activity = activity;
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(activity);

        // SINGLE_TOP delivers the tag to the running activity through onNewIntent rather than a new
        // instance. The pending intent must be mutable, because the system adds the tag extras.
        Intent dispatchIntent = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        this.pendingIntent = PendingIntent.getActivity(activity, 0, dispatchIntent, flags);
    }

    /**
     * Must be called while the activity is resumed.
     */
    public void enableDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, INTENT_FILTERS, TECH_LISTS);
        }
    }

    /**
     * Must be called before the activity's onPause completes.
     */
    public void disableDispatch() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }
}
