/*
 * OrderTag labels an order with how the shop was found, or marks it as from the Android client.
 */
package se.belvato.models.enums;

public enum OrderTag {
    discovered_with_abubbl,
    discovered_with_location,
    discovered_with_wifi,
    android_client
}
