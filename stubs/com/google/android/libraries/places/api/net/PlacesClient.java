/*
 * Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK; the served
 * 6.x lacks the called API). Places.createClient gives one that asks the stub backend.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
