/*
 * Matches the current Wi-Fi scan results against each shop's discovery settings through a lazily
 * created singleton. Both methods read the scan results the system already holds rather than
 * starting a new scan. Each result's level is converted to a 0–99 scale, and validNetwork decides
 * whether that network counts.
 */
package se.belvato.discovery;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import se.belvato.models.Shop;

public class WifiDiscoverManager {

    /**
     * volatile lets the double-checked locking in wifiDiscoverManager() publish a fully built
     * instance.
     */
    private static volatile WifiDiscoverManager instance = null;

    public static WifiDiscoverManager wifiDiscoverManager() {
        if (instance == null) synchronized (WifiDiscoverManager.class) {
            if (instance == null) {
                instance = new WifiDiscoverManager();
            }
        }
        return instance;
    }

    /**
     * Returns the shops that are active, have discovery settings and match at least one scan
     * result. The list is empty when the Wi-Fi service or the scan results are missing. A shop is
     * added once for each matching result, so it can appear more than once.
     */
    public List<Shop> scanNearbyWifi(Context context, List<Shop> shops) {

        List<Shop> exploreShops = new ArrayList<>();

        // get the wifi manager
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiMan == null) return exploreShops;

        List<ScanResult> scanResults = wifiMan.getScanResults();

        if(scanResults == null || scanResults.isEmpty()) return exploreShops;

        for (Shop shop:shops) {

            if(shop.discoverySettings == null) continue;
            // active is a Boolean, so null counts as inactive.
            if(!Boolean.TRUE.equals(shop.active)) continue;

            // Iterate through WIFI scan results
            for (ScanResult result : scanResults) {

                // validNetwork returns a Boolean, and only TRUE counts as a match.
                if(Boolean.TRUE.equals(shop.discoverySettings.validNetwork(result, WifiManager.calculateSignalLevel(result.level, 100)))) {
                    exploreShops.add(shop);
                }
            }
        }

        return exploreShops;
    }

    /**
     * Returns at the first matching result. The shop's discoverySettings must be non-null here.
     */
    public boolean scanOpenableWifi(Context context, Shop shop) {

        // get the wifi manager
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        List<ScanResult> scanResults = wifiMan.getScanResults();

        // Iterate through WIFI scan results
        for (ScanResult result : scanResults) {
            if(Boolean.TRUE.equals(shop.discoverySettings.validNetwork(result, WifiManager.calculateSignalLevel(result.level, 100)))) {
                return true;
            }
        }

        return false;
    }
}
