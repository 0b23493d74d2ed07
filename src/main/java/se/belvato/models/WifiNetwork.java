/*
 * WifiNetwork describes a network by SSID, known MAC addresses and a minimum signal level.
 */
package se.belvato.models;

import java.util.List;

public class WifiNetwork {

    public Integer requiredLevel;

    public String ssid;
    public List<String> macAddresses;

    /**
     * Matching ignores case, so "AA:BB" matches "aa:bb". A null mac or an empty list gives false.
     */
    public boolean existsMacAddress(String mac) {
        if(mac == null)
            return false;
        if(macAddresses == null || macAddresses.isEmpty())
            return false;
        for(String macAddress : macAddresses) {
            if(mac.equalsIgnoreCase(macAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * requiredLevel must be set, since unboxing a null throws. A scan of -60 against a required
     * level of -70 passes.
     */
    public boolean requiredLevel(int scanLevel) {
        return scanLevel >= requiredLevel;
    }

}
