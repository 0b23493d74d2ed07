/*
 * Decides whether a Wi-Fi scan result belongs to one of the configured networks. A result must
 * first match a listed network by SSID or by BSSID (MAC address). It must then pass that network's
 * signal check, which is looked up by SSID only. Any null or empty input makes the checks return
 * false.
 */
package se.belvato.models;

import android.net.wifi.ScanResult;

import java.util.List;

public class DiscoverySettings {
    public Integer locationDistance;
    public Integer wifiDistance;
    public List<WifiNetwork> wifiNetworks;


    public boolean existsMacAddress(String mac) {
        if (mac == null || mac.isEmpty() || wifiNetworks == null || wifiNetworks.isEmpty())
            return false;
        for (WifiNetwork network : wifiNetworks)
            if (network.existsMacAddress(mac))
                return true;
        return false;
    }

    private boolean existsSSID(String SSID) {
        if (SSID == null || SSID.isEmpty() || wifiNetworks == null || wifiNetworks.isEmpty())
            return false;
        for (WifiNetwork network : wifiNetworks)
            if (SSID.equals(network.ssid))
                return true;
        return false;
    }

    public boolean hasWifiNetworks() {
        return wifiNetworks != null && !wifiNetworks.isEmpty();
    }

    /**
     * Iterates wifiNetworks without a null check. validNetwork calls it only after hasWifiNetworks
     * has confirmed the list exists. A BSSID-only match whose SSID is not listed fails here.
     */
    public boolean requiredSignalLevel(String ssid, int level) {
        if (ssid == null)
            return false;
        for (WifiNetwork network : wifiNetworks)
            if (ssid.equals(network.ssid) && network.requiredLevel(level))
                return true;
        return false;
    }

    /**
     * The checks short-circuit in order: a list must exist, the result must be non-null, the SSID
     * or MAC must match, and only then is the level tested.
     */
    public boolean validNetwork(ScanResult scanResult, int level) {
        return hasWifiNetworks()
                && scanResult != null
                && (existsSSID(scanResult.SSID) || existsMacAddress(scanResult.BSSID))
                && requiredSignalLevel(scanResult.SSID, level);
    }
}
