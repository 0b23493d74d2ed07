/*
 * Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK; the served 6.x
 * lacks Place.Field.LAT_LNG and getLatLng).
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field {
        ADDRESS_COMPONENTS, LAT_LNG
    }

    private final AddressComponents addressComponents;
    private final LatLng latLng;

    /** A field that was not fetched is null. */
    public Place(AddressComponents addressComponents, LatLng latLng) {
        this.addressComponents = addressComponents;
        this.latLng = latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
