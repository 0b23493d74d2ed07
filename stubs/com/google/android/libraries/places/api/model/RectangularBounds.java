/*
 * Stand-in for com.google.android.libraries.places.api.model.RectangularBounds (Places SDK; the
 * served 6.x lacks the called API). The stub backend takes no location bias, so it is never sent.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds {

    private RectangularBounds() {
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds();
    }
}
