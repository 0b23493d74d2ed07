/*
 * Exercises the app's push handling against the stub backend, which starts once for the class: it
 * registers the FCM token on start, on login and on token refresh, removes the registration
 * through deleteToken, and refreshes a cached order when an order message arrives. The app is
 * driven through its own services, activity and Firebase services. The test checks the backend's
 * side with raw HTTP requests from call, made under its own session for the same user.
 * deviceHasToken writes the token into Firebase's store, so it must run before the app reads the
 * token. The @After logout keeps the shared auth singleton from carrying a login into the next
 * test.
 */
package se.belvato.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.jdeferred.Promise;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.belvato.Constants;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.fcm.PejFirebaseInstanceIdService;
import se.belvato.fcm.PejFirebaseMessagingService;
import se.belvato.models.Order;
import se.belvato.models.enums.OrderStatus;
import se.belvato.services.OrderApi;
import se.belvato.services.PejAuthService;
import se.evvinor.pej.R;

/** Push messages: registering this device and receiving a message. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared by call to parse every non-empty response body into a tree.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @After
    public void logOut() {
        // The guard skips logout when a test failed before its login finished.
        if (PejAuthService.INSTANCE.isLoggedIn()) PejAuthService.INSTANCE.logout();
    }

    /** The token goes to the backend on start, again on each login, and a new token after onTokenRefresh. */
    @Test
    public void registersThisDeviceForPushMessages() throws Exception {
        // The token is stored before MainActivity starts, so the registration the app sends on
        // start carries fcm-token-1.
        deviceHasToken("fcm-token-1");
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The DELETE answers 204 only while a registration exists (404 otherwise, as the next test
        // shows). Polling it therefore waits for the app's asynchronous registration and also
        // removes it, so a later 204 can only come from a newer registration.
        String session = backendSession();
        // Each probe removes the registration it finds.
        StubBackend.idleUntil(() -> unregister(session, "fcm-token-1") == 204);

        PejAuthService.INSTANCE.logout();
        // The earlier probe removed the registration, so this second 204 proves that the login
        // registered the same token again.
        logIn();
        StubBackend.idleUntil(() -> unregister(session, "fcm-token-1") == 204);

        // The stored token is swapped before onTokenRefresh runs, so the service reads fcm-token-2
        // when Firebase would report a new token.
        deviceHasToken("fcm-token-2");
        Robolectric.buildService(PejFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        StubBackend.idleUntil(() -> unregister(session, "fcm-token-2") == 204);
    }

    /** On log-out: deleteToken removes this device's registration. */
    @Test
    public void deleteTokenRemovesTheRegistration() throws Exception {
        deviceHasToken("fcm-token-3");
        logIn();
        String session = backendSession();
        // The test registers the token itself, so the result depends only on deleteToken and not
        // on the app's own registration.
        call("POST", "v1.1/users/me/devices", session, "{\"deviceType\":\"fcm-android\",\"deviceId\":\"fcm-token-3\"}");

        Promise<Void, ?, Void> deleted = PejFirebaseInstanceIdService.deleteToken();
        // This waits until the promise settles either way. The next line tells resolved from
        // rejected, and the 404 shows that the backend no longer holds the registration.
        StubBackend.idleUntil(() -> !deleted.isPending());
        assertTrue(deleted.isResolved());
        assertEquals(404, unregister(session, "fcm-token-3"));
    }

    /** A push about an order makes the app fetch it anew, so the order it holds is the backend's current one. */
    @Test
    public void orderMessageRefreshesTheOrder() throws Exception {
        logIn();
        String session = backendSession();
        // The order is created under the test's session, and its id from the response is what the
        // push message will name.
        long id = call("POST", "v1.1/orders", session,
                "{\"shopId\":2,\"items\":[{\"itemKey\":\"2-203\"}],\"placeIds\":[\"take-away\"],\"paymentOption\":\"swish\"}").json.get("id").asLong();
        // The app reads the order, e.g. while the customer pays.
        Promise<Order, ?, ?> read = OrderApi.orderService().get(id, true);
        // The forced read fills the app's order cache, which heldStatus later reads without
        // forcing.
        StubBackend.idleUntil(read::isResolved);

        // The status changes only on the backend, so the cached copy still holds the order's first
        // status.
        call("PUT", "v1.1/orders/" + id, session, "{\"status\":\"customer_cancelled\"}");
        assertEquals("the app still holds the order as it was", OrderStatus.wait_customer_confirm, heldStatus(id));

        PejFirebaseMessagingService fcm = Robolectric.buildService(PejFirebaseMessagingService.class).create().get();
        // The data keys t and id, with the id as a string, are what onMessageReceived is given to
        // find the order.
        fcm.onMessageReceived(new RemoteMessage.Builder("000000000000@fcm.googleapis.com")
                .addData("t", "order").addData("id", String.valueOf(id)).build());
        // The loop ends only when the cache holds the backend's new status. Null, which heldStatus
        // returns while a fetch runs, just keeps it polling.
        StubBackend.idleUntil(() -> heldStatus(id) == OrderStatus.customer_cancelled);
    }

    /** The status of the order as the app holds it in its cache (kept an hour); null while a fetch of it runs. */
    private static OrderStatus heldStatus(long id) {
        // A one-element array lets the lambda hand back a value. If the promise is still pending,
        // done has not run yet and the method returns null.
        OrderStatus[] status = new OrderStatus[1];
        OrderApi.orderService().get(id, null).done(order -> status[0] = order.status);
        return status[0];
    }

    /** What Play services leaves when it issues this device's FCM token: the token in firebase-iid's store. */
    public static void deviceHasToken(String token) throws Exception {
        // getInstance runs first so that the static store field is set before reflection reads it.
        FirebaseInstanceId.getInstance();
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            // The field is chosen by its static modifier and the simple name of its type. The key
            // and the JSON value written below are in the form the store reads back.
            if (!Modifier.isStatic(field.getModifiers()) || !field.getType().getSimpleName().equals("zzat")) continue;
            field.setAccessible(true);
            Object store = field.get(null);
            for (Field prefs : store.getClass().getDeclaredFields()) {
                if (prefs.getType() != SharedPreferences.class) continue;
                // The write uses commit rather than apply, so it is synchronous and getToken sees
                // the token at once.
                prefs.setAccessible(true);
                ((SharedPreferences) prefs.get(store)).edit().putString("|T|000000000000|*",
                        "{\"token\":\"" + token + "\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
            }
        }
        // If no field matched, nothing was written, and the test fails here instead of at a later
        // probe.
        assertEquals(token, FirebaseInstanceId.getInstance().getToken());
    }

    private static void logIn() throws InterruptedException {
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        // login is asynchronous, so the test polls until the auth service reports a session.
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);
    }

    /** A session of the test's own for the same user, to look at the backend. */
    private static String backendSession() throws Exception {
        // The token field of the response is the session that call sends as X-Auth-Token.
        return call("POST", "v1.1/auth", null, "{\"action\":\"login\",\"email\":\"anna.berg@example.com\",\"password\":\"anna-secret-1\"}")
                .json.get("token").asText();
    }

    /**
     * Checked exceptions are rethrown as AssertionError, so this can run inside the idleUntil
     * conditions.
     */
    private static int unregister(String session, String token) {
        try {
            return call("DELETE", "v1.1/users/me/devices/" + token, session, null).status;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Holds the HTTP status and the parsed body, which is null when the body is empty.
     */
    private record Answer(int status, JsonNode json) {
    }

    private static Answer call(String method, String path, String session, String body) throws Exception {
        // Paths are appended to the same server base the app uses, so the test reaches the same
        // stub backend.
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.getServer() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("X-Api-Key", RuntimeEnvironment.getApplication().getString(R.string.LocalsApiKey));
        // The API key goes on every request; the session header goes only when a session is given.
        if (session != null) http.setRequestProperty("X-Auth-Token", session);
        if (body != null) {
            // setDoOutput must be set before getOutputStream for the request to carry a body.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and waits for the status.
        int status = http.getResponseCode();
        // HttpURLConnection.getInputStream throws for a status of 400 or above, so the error
        // stream is read instead. That stream may be null, which try-with-resources accepts.
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            // A 204 from a DELETE has no body and becomes Answer(204, null).
            return new Answer(status, bytes.length == 0 ? null : JSON.readTree(bytes));
        }
    }
}
