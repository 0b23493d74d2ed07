/*
 * Keeps the server's device list in step with this app's FCM token. onTokenRefresh posts the new
 * token through postToken, which retries with exponential backoff, and deleteToken removes the
 * current token from the server. Neither method calls the server unless a token exists and the
 * user is logged in.
 */
package se.belvato.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.jdeferred.Promise;

import se.belvato.models.inputs.DeviceInput;
import se.belvato.services.PejAuthService;
import se.belvato.services.PejUserService;
import se.belvato.services.core.ApiError;
import se.belvato.services.utils.PromiseHelper;

public class PejFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = "PejFirebaseInstanceIdService";

    /**
     * When no server call is made, it returns an already resolved promise, so callers can chain on
     * the result either way.
     */
    public static Promise<Void, ApiError, Void> deleteToken() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        if(refreshedToken != null && PejAuthService.INSTANCE.isLoggedIn()) {
            return PejUserService.INSTANCE.myDevicesDelete(refreshedToken);
        } else {
            return PromiseHelper.resolve(null);
        }
    }

    public static void postToken() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        if(refreshedToken != null && PejAuthService.INSTANCE.isLoggedIn()) {
            // Each retry calls this factory again, which builds a new DeviceInput holding the
            // token captured above.
            PromiseHelper.exponentialBackoff(new PromiseHelper
                    .ExponentialBackoff<Void,ApiError,Void>() {
                @Override
                public Promise<Void, ApiError, Void> call() {
                    DeviceInput deviceInput = new DeviceInput();
                    deviceInput.deviceType = "fcm-android";
                    deviceInput.deviceId = refreshedToken;

                    return PejUserService.INSTANCE.myDevicesPost(deviceInput);
                }
            }, -1);
        }
    }

    /**
     * Runs when the FCM token changes, so the server receives the new token.
     */
    @Override
    public void onTokenRefresh() {
        postToken();
    }
}
