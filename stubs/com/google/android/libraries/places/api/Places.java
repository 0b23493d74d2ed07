/*
 * Stand-in for com.google.android.libraries.places.api.Places (Places SDK; the served 6.x lacks
 * TypeFilter, setTypeFilter, setCountry(String), Place.Field.LAT_LNG and getLatLng, so the whole
 * called API stands here). Its client asks the stub backend (_places/ paths, see StubClient),
 * which matches the typed text against its addresses.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pej.stubs.StubClient;

/**
 * Each client call becomes a GET on the stub backend, run through StubClient.background, and the
 * reply body is read into the SDK response types, so results come only from what that backend
 * holds.
 */
public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    /** The stub backend asks for no key, so apiKey goes nowhere. */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void deinitialize() {
        initialized = false;
    }

    /**
     * Gives a client whether or not initialize was called, unlike the Places SDK, which throws an
     * IllegalStateException until Places is initialized.
     */
    public static PlacesClient createClient(Context context) {
        return new Client();
    }

    /** Answers off the main thread; fails with an ApiException. */
    private static final class Client implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            String path = "_places/autocomplete?query=" + StubClient.encode(request.getQuery())
                    + (request.getCountry() != null ? "&country=" + StubClient.encode(request.getCountry()) : "");
            return ask(path, body -> {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Object item : (List<?>) body) {
                    Map<?, ?> prediction = (Map<?, ?>) item;
                    predictions.add(new AutocompletePrediction((String) prediction.get("placeId"),
                            (String) prediction.get("primaryText"), (String) prediction.get("secondaryText"),
                            request.getQuery()));
                }
                return new FindAutocompletePredictionsResponse(predictions);
            });
        }

        /** Fills only the fields asked for; the others stay null. */
        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return ask("_places/details/" + StubClient.encode(request.getPlaceId()), body -> {
                Map<?, ?> details = (Map<?, ?>) body;
                AddressComponents components = null;
                if (request.getPlaceFields().contains(Place.Field.ADDRESS_COMPONENTS)) {
                    List<AddressComponent> list = new ArrayList<>();
                    for (Object item : (List<?>) details.get("addressComponents")) {
                        Map<?, ?> component = (Map<?, ?>) item;
                        List<String> types = new ArrayList<>();
                        for (Object type : (List<?>) component.get("types")) types.add((String) type);
                        list.add(new AddressComponent((String) component.get("name"), types));
                    }
                    components = new AddressComponents(list);
                }
                LatLng latLng = null;
                if (request.getPlaceFields().contains(Place.Field.LAT_LNG)) {
                    latLng = new LatLng(((Number) details.get("lat")).doubleValue(), ((Number) details.get("lng")).doubleValue());
                }
                return new FetchPlaceResponse(new Place(components, latLng));
            });
        }

        private interface Reading<T> {
            T read(Object body);
        }

        private static <T> Task<T> ask(String path, Reading<T> reading) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            StubClient.background(() -> {
                StubClient.Reply reply;
                try {
                    reply = StubClient.get(path);
                } catch (IOException e) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, String.valueOf(e.getMessage()))));
                    return;
                }
                if (reply.status != 200) {
                    source.setException(new ApiException(new Status(CommonStatusCodes.ERROR, reply.message())));
                    return;
                }
                source.setResult(reading.read(reply.body));
            });
            return source.getTask();
        }
    }
}
