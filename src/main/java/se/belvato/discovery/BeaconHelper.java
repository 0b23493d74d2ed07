/*
 * Makes the device broadcast as a Bluetooth LE beacon through the AltBeacon library.
 * startAdvertising builds a beacon with the fixed UUID as its first id and the given major and
 * minor values, stops any transmitter already running, and starts a new one with the fixed layout.
 * One static transmitter is shared, so each start replaces the previous broadcast. Success or
 * failure of the start is only logged.
 */
package se.belvato.discovery;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

public class BeaconHelper {


    private static final String TAG = "BeaconHelper";
    private static final String BEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";

    private static final int MANUFACTURER = 0x004C;
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private static BeaconTransmitter beaconTransmitter;

    /**
     * Requires an earlier startAdvertising, because the transmitter is only created there. Before
     * that the field is null.
     */
    public static boolean isStarted() {
        return beaconTransmitter.isStarted();
    }

    public static void startAdvertising(Context context, String major, String minor, int
            powerTxLevel) {

        Beacon beacon = new Beacon
                .Builder()
                .setId1(UUID)
                .setId2(major)
                .setId3(minor)
                .setManufacturer(MANUFACTURER)
                .setTxPower(powerTxLevel)
                .setDataFields(Arrays.asList(new Long[]{0L}))
                .build();

        // The null check comes first, so the very first call never reaches isStarted on a missing
        // transmitter.
        if (beaconTransmitter != null && isStarted()) {
            stopTransmitting();
        }
        beaconTransmitter = new BeaconTransmitter(context, new BeaconParser().setBeaconLayout
                (BEACON_LAYOUT));
        beaconTransmitter.startAdvertising(beacon, new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                Log.e(TAG, "Advertisement start failed with code: " + errorCode);
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                Log.i(TAG, "Advertisement start succeeded.");
            }
        });
    }

    /**
     * Has the same precondition as isStarted: it needs a transmitter created by startAdvertising.
     */
    public static void stopTransmitting() {
        beaconTransmitter.stopAdvertising();
    }
}
