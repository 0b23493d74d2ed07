/*
 * Feeds location fixes to a subclass's onLocationChanged. start() checks location permission. On a
 * grant it builds or reconnects a Google API client through setup(), and it checks the device's
 * location settings through askForLocation(), which may launch a resolution activity. When the
 * client connects, updates begin at high accuracy and the last known location is delivered first.
 * The first fix then switches the shared request to balanced power. When permission or settings
 * are refused, subclasses get a placeholder Location instead, and stop() removes the listener and
 * disconnects.
 */
package se.belvato.discovery;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;
import se.belvato.shared.promise.PermissionsFailTuple;
import se.belvato.shared.promise.PermissionsResultTuple;
import se.belvato.user.UserFlowHelper;

/**
 * Each instance keeps its own client, request and listener. setup() creates them once, and they
 * are reused across later start and stop cycles.
 */
public abstract class LocationObserver {
    private static final String TAG = "LocationObserver";
    /**
     * Null until the first setup(), and that null is what tells setup() to build everything.
     */
    private GoogleApiClient googleApiClient;
    /**
     * One object is shared by setup(), the connect callback and restartUpdatesPriorityBalanced(),
     * so changing it also changes what a later reconnect requests.
     */
    private LocationRequest locationRequest;
    /**
     * The same listener instance goes to both the remove and the request calls, so a removal
     * matches the earlier registration.
     */
    private LocationListener locationHandler;
    /**
     * Static, so it is shared by every instance. start() sets it to true before the permission
     * result arrives and a grant clears it again, so after a denial no later start() call in the
     * process runs the flow.
     */
    private static boolean isPermissionDenied = false;

    /**
     * True while the request is at high accuracy. The listener checks it so that the switch to
     * balanced power happens only on the first fix after setup.
     */
    private boolean usingHighAccuracy;

    /**
     * Receives real fixes, the last known location on connect, and a freshly constructed
     * placeholder Location when permission or settings are refused.
     */
    protected abstract void onLocationChanged(Location location);

    /**
     * Resolves when the device settings satisfy locationRequest, either at once or after the
     * resolution activity returns. It rejects, after first sending a placeholder location to
     * locationObserver, when the activity fails, the intent can't be sent or the settings can't be
     * changed. Any other status code leaves the promise unsettled.
     */
    public static Promise<Void, Throwable,Void> askForLocation(Activity activity, GoogleApiClient googleApiClient, LocationRequest locationRequest, LocationObserver locationObserver) {
        Deferred deferred = new DeferredObject();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        deferred.resolve(null);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {

                            // Any completed activity result resolves the promise, whatever the
                            // tuple contains; only a failure of ActivityPromise leads to
                            // rejection.
                            ActivityPromise.activityPromiseHandle() // returns instance of ActivityPromise
                                    .start(activity, status.getResolution().getIntentSender())  // start the resolution activity
                                    .then(new DoneCallback<ActivityResultTuple>() {
                                        @Override
                                        public void onDone(ActivityResultTuple activityResultTuple) {
                                            deferred.resolve(null);
                                        }
                                    }, new FailCallback<Throwable>() {
                                        @Override
                                        // if the user did NOT turn the location on, reject
                                        public void onFail(Throwable throwable) {
                                            locationObserver.reject(deferred);
                                        }
                                    });

                        } catch (IntentSender.SendIntentException e) {
                            locationObserver.reject(deferred);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix
                        // the settings so we won't show the dialog.
                        locationObserver.reject(deferred);
                        break;
                }
            }
        });
        return deferred.promise();
    }

    /**
     * The subclass gets a placeholder Location before the rejection, so a caller waiting on a
     * location still receives a callback. The rejection carries null rather than a Throwable.
     */
    private void reject(Deferred<Void,Throwable,Void> deferred) {
        // mock position
        onLocationChanged(new Location(""));
        deferred.reject(null);
    }

    /**
     * Removing and then requesting re-registers locationHandler with the new settings. When the
     * client is disconnected this only connects, and onConnected then requests updates with
     * locationRequest, so on that path the argument is not used.
     */
    private void restartUpdates(LocationRequest request) {
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationHandler);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, locationHandler);
            Log.i(TAG, "called LocationServices.FusedLocationApi.requestLocationUpdates()");
        } else googleApiClient.connect();
    }

    /**
     * Example: the fastest interval is 60 * 1000 = 60,000 ms (one minute) and the interval is 60 *
     * 60 * 1000 = 3,600,000 ms (one hour). Updates are requested hourly and accepted at most once
     * a minute.
     */
    public void restartUpdatesPriorityBalanced() {
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setFastestInterval(60 * 1000);
        locationRequest.setInterval(60 * 60 * 1000);
        // Cleared before the restart so that later fixes don't trigger the switch again.
        this.usingHighAccuracy = false;
        restartUpdates(locationRequest);
    }

    /**
     * Only the first call builds the request, listener and client. Later calls just reconnect a
     * disconnected client, keeping whatever priority locationRequest holds by then.
     */
    private void setup(final Activity activity) {

        if (googleApiClient == null) {
            locationRequest = LocationRequest.create();
            // Start with high accuracy; switched to balanced power after the first location
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Set the intervals for active location updates
            locationRequest.setInterval(5 * 1000);
            // Together with the 5,000 ms interval, updates are asked for every 5 s and accepted as
            // often as every 1 s until the first fix arrives.
            locationRequest.setFastestInterval(1 * 1000);
            this.usingHighAccuracy = true;

            locationHandler = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.i(TAG, "in locationHandler.onLocationChanged()");
                    LocationObserver.this.onLocationChanged(location);
                    // Only the first fix at high accuracy drops the shared request to balanced
                    // power.
                    if (usingHighAccuracy) {
                        restartUpdatesPriorityBalanced();
                    }
                }
            };

            GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    Log.i(TAG, "in connectionCallbacks.onConnected()");
                    // The synchronous check is needed because onConnected also fires after
                    // reconnects from setup() or restartUpdates(), not only after a granted
                    // start().
                    if (UserFlowHelper.haveLocationPermissionsSync(activity)) {
                        restartUpdates(locationRequest);
                        // getLastLocation can return null when no fix is cached, so only a
                        // non-null result is forwarded.
                        Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                        if (loc != null) {
                            LocationObserver.this.onLocationChanged(loc);
                        }
                    }
                }

                @Override
                public void onConnectionSuspended(int i) {
                }
            };

            GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                }
            };

            // The client is built on the activity passed to the first start(); later starts reuse
            // it even when they pass a different activity.
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener)
                    .build();

            googleApiClient.connect();
            Log.i(TAG, "called googleApiClient.connect()");
        } else {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
                Log.i(TAG, "called googleApiClient.connect()");
            }
        }
    }

    /**
     * The flag is set before the asynchronous check, so a second start() made while the check is
     * pending does nothing.
     */
    public void start(final Activity activity) {
        if (!isPermissionDenied) {
            isPermissionDenied = true;
            UserFlowHelper.haveLocationPermissions(activity)
                    .then(new DonePipe<PermissionsResultTuple, Void, Throwable,Void>() {
                        @Override
                        public Promise<Void, Throwable,Void> pipeDone(PermissionsResultTuple result) {
                            isPermissionDenied = false;
                            setup(activity);
                            // start() itself discards the piped promise, and the empty
                            // DoneCallback adds no behaviour.
                            return askForLocation(activity, googleApiClient, locationRequest, LocationObserver.this)
                                    .then(new DoneCallback<Void>() {
                                        @Override
                                        public void onDone(Void aVoid) {
                                        }
                                    });
                        }
                    }, new FailPipe<PermissionsFailTuple, Void, Throwable,Void>() {
                        @Override
                        public Promise<Void, Throwable,Void> pipeFail(PermissionsFailTuple result) {
                            // Subclasses get a placeholder Location in place of a fix.
                            isPermissionDenied = true;
                            // mock position
                            onLocationChanged(new Location(""));
                            return null;
                        }
                    });
        }
    }

    /**
     * Updates are removed only while the client is connected, but disconnect runs either way. The
     * client and request are kept, so a later start() reconnects them.
     */
    public void stop() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationHandler);
            }

            googleApiClient.disconnect();
        }
    }
}
