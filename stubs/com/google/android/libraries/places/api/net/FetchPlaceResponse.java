/*
 * Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse (Places SDK; the
 * served 6.x lacks the called API).
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
