/*
 * Reports whether the device can advertise over Bluetooth LE: a default adapter must exist, the
 * system must declare the LE feature, and the adapter must support multiple advertisement.
 */
package se.belvato.helpers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

public class BluetoothHelper {

	public static boolean haveBroadcastingBluetooth(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// The null check comes first so the adapter is never queried on a device without
		// Bluetooth.
		return bluetoothAdapter != null &&
				packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
				bluetoothAdapter.isMultipleAdvertisementSupported();
	}
}
