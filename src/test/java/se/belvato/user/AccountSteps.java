package se.belvato.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import se.belvato.Constants;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.services.PejAuthService;
import se.evvinor.pej.R;

/** Test support for the account and order jobs: the app's start, taps on shown texts, and the stub backend's REST API. */
public final class AccountSteps {
    public static final String ANNA = "anna.berg@example.com";
    public static final String ANNA_PASSWORD = "anna-secret-1";
    private static final ObjectMapper JSON = new ObjectMapper();

    private AccountSteps() {
    }

    /** Starts the stub backend and installs the device's keystore; call it from @BeforeClass. */
    public static void device() throws IOException {
        StubBackend.start();
        pej.stubs.DeviceKeyStore.install();
    }

    /** Starts MainActivity as the launcher does, with location granted, and waits for the shops page. */
    public static MainActivity startApp() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.idleUntil(() -> activity.getPage() == 1);
        return activity;
    }

    /** Logs in through the main menu's login input, as a user does. */
    public static void logInThroughMenu(MainActivity activity, String email, String password) throws InterruptedException {
        activity.setPage(0);
        activity.findViewById(R.id.loginMenuItem).performClick();
        UserInput input = activity.getUserInput();
        input.getInputBinding().loginEmail.setText(email);
        input.getInputBinding().password.setText(password);
        input.getInputBinding().btnAction.performClick();
        StubBackend.idleUntil(() -> PejAuthService.INSTANCE.isLoggedIn());
    }

    /** Logs in through PejAuthService, as the login input does, and waits for the session. */
    public static void loggedInAs(String email, String password) throws InterruptedException {
        PejAuthService.INSTANCE.login(email, password);
        StubBackend.idleUntil(() -> PejAuthService.INSTANCE.isLoggedIn());
    }

    /** Registers a new user at the backend with the given first name, last name "Ek" and a phone; returns the e-mail (password "test-secret-1"). */
    public static String newUser(String firstName) throws IOException {
        String email = firstName.toLowerCase() + ".ek" + System.nanoTime() + "@example.com";
        String token = api("POST", "v1.1/auth", null, "{\"action\":\"register\",\"email\":\"" + email + "\",\"password\":\"test-secret-1\"}")
                .path("token").asText();
        api("PUT", "v1.1/users/me", token, "{\"firstName\":\"" + firstName + "\",\"lastName\":\"Ek\",\"phone\":\"+46701112233\"}");
        return email;
    }

    /** Logs out of the app's session, if any, so that a test starts logged out. */
    public static void loggedOut() {
        if (PejAuthService.INSTANCE.isLoggedIn()) PejAuthService.INSTANCE.logout();
    }

    /** Taps the shown view whose text is the given one (or the clickable view holding it). */
    public static void click(android.app.Activity activity, String text) {
        idle();
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Runs what the main looper has queued, e.g. the data bindings' updates. */
    public static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView hit = find(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = first(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The feedback that the backend has received. */
    public static JsonNode feedback() {
        try {
            return api("GET", "_feedback", null, null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A session token of the stub backend for the user. */
    public static String backendLogin(String email, String password) throws IOException {
        return api("POST", "v1.1/auth", null, "{\"action\":\"login\",\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .path("token").asText();
    }

    /** Calls the stub backend as the app does (api key, optional session token) and reads the JSON answer (null for none). */
    public static JsonNode api(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.getServer() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Api-Key", RuntimeEnvironment.getApplication().getString(R.string.LocalsApiKey));
        if (token != null) c.setRequestProperty("X-Auth-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            if (status >= 400) throw new IOException(status + " " + new String(bytes, StandardCharsets.UTF_8));
            return bytes.length == 0 ? null : JSON.readTree(bytes);
        }
    }
}
