/*
 * Robolectric tests of how MainActivity starts against a stub backend that is started once for the
 * class: which page opens, the order of the shop list, the first-run location permission flow,
 * rebuilding after recreation, prefetching orders when logged in, and the version prompts driven
 * by the backend's config. Most tests go through startWithLocationGranted, which grants location,
 * builds the activity and waits until three shop rows are shown. StubBackend.idleUntil polls a
 * condition while the app's asynchronous work runs. The version tests change the backend's shared
 * config through publishConfig and restore 757/757/700 in a finally block, so later tests see no
 * prompt.
 */
package se.belvato.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.jdeferred.Promise;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import se.belvato.Constants;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.discovery.LocationObserver;
import se.belvato.models.Order;
import se.belvato.models.responses.ConfigResponse;
import se.belvato.models.shared.CollectionResponse;
import se.belvato.services.OrderApi;
import se.belvato.services.PejAuthService;
import se.belvato.services.UtilsApi;
import se.belvato.shared.LocationPermissionActivity;
import se.evvinor.pej.R;

/** Opening the app and the update prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough to show every shop without scrolling
public class AppStartTest {
    /**
     * Runs once before the first test, so every test in the class shares one backend and whatever
     * state the tests leave in it.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /**
     * PejAuthService.INSTANCE is a singleton, so a session opened by one test would otherwise
     * carry into the next; logout is only called when a session exists.
     */
    @After
    public void logOut() {
        if (PejAuthService.INSTANCE.isLoggedIn()) PejAuthService.INSTANCE.logout();
    }

    /** The app opens on the middle page, which lists the backend's shops nearest first, the closed one last. */
    @Test
    public void opensOnTheNearbyShopsNearestFirst() throws Exception {
        MainActivity activity = startWithLocationGranted();

        // Per the test's own description, index 1 is the middle page, the nearby shops.
        assertEquals(1, activity.getPage());
        // No fix comes without Play services, so the search runs from the app's placeholder location (0, 0).
        StubBackend.idleUntil(() -> shownShops(activity).equals(List.of("Pizzeria Söder", "Kaffebaren Centralen", "Deli Uppsala")));
    }

    /** First run: the app asks for the location permission before it builds its pages. */
    @Test
    public void firstRunAsksForTheLocationPermission() throws Exception {
        // Nothing is granted before setup, so MainActivity asks for the permission screen for a
        // result instead of building its pages; Robolectric records that intent rather than
        // starting the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recorded intent is kept so that the same intent can be handed back later through
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationPermissionActivity.class.getName(), asked.intent.getComponent().getClassName());
        // No shop list exists yet, which shows that the pages wait for the permission result.
        assertNull(activity.findViewById(R.id.shop_list));

        // The permission screen is built by hand from the intent MainActivity asked with, because
        // Robolectric does not start it.
        LocationPermissionActivity permission = Robolectric.buildActivity(LocationPermissionActivity.class, asked.intent).setup().get();
        permission.findViewById(R.id.accept_button).performClick();
        // The system's permission dialog: the user allows.
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The grant goes into the shadow application before the callback, so later permission
        // checks by the app see it as granted; the callback is then called directly because
        // Robolectric shows no system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The request code comes from the screen's last permission request, so the callback
        // matches the request it answers.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, location,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        // Delivering RESULT_OK lets MainActivity build its pages and search for shops.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        StubBackend.idleUntil(() -> shownShops(activity).size() == 3);
        assertEquals(1, activity.getPage());
    }

    /** First run, location refused and the app's explanation dismissed: the permission screen still moves on. */
    @Test
    public void firstRunMovesOnWhenTheLocationIsRefused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        LocationPermissionActivity permission = Robolectric.buildActivity(LocationPermissionActivity.class, asked).setup().get();
        permission.findViewById(R.id.accept_button).performClick();
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both permissions are reported as denied, and no grant is made in the shadow application.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, location,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The user backs out of the explanation instead of asking again.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // The screen finishes some time after the dialog is cancelled, so the test polls for it
        // instead of asserting right away.
        StubBackend.idleUntil(permission::isFinishing);
        // Even when location is refused, the screen returns RESULT_OK, so MainActivity carries on
        // as it does after a grant.
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
    }

    /** A start page built anew, as when the phone turns, observes the location again. */
    @Test
    public void recreatedStartObservesTheLocation() throws Exception {
        // The first start grants location in the shadow application; the recreated build below
        // relies on that grant still being in place.
        startWithLocationGranted();
        // recreate tears the activity down and builds a new one, as a configuration change does;
        // get returns the new instance, so the checks must use turned.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        StubBackend.idleUntil(() -> shownShops(turned).size() == 3);
        // Reflection reads two private fields: the rebuilt activity's observer, and that
        // observer's Google API client.
        Field observer = MainActivity.class.getDeclaredField("locationObserver");
        observer.setAccessible(true);
        Field client = LocationObserver.class.getDeclaredField("googleApiClient");
        client.setAccessible(true);
        // A non-null client shows that the new activity's observer set up location observing
        // again.
        assertNotNull(client.get(observer.get(turned)));
    }

    /** Logged in: the start fetches the user's orders, so the order lists open from the cache. */
    @Test
    public void loggedInStartFetchesTheOrders() throws Exception {
        // Login is asynchronous, so the next line waits for the session before the app starts.
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);

        // The start runs after login, so its order fetch fills the cache that is read below.
        startWithLocationGranted();

        Promise<CollectionResponse<Order>, ?, ?> history = OrderApi.orderService().listCustomerCompleted(null, null, false, null);
        // isResolved is checked without idling first, so a resolved promise here can only come
        // from the cache and not from a network call still in flight.
        assertTrue("served from the cache that the start filled", history.isResolved());
        List<Long> ids = new ArrayList<>();
        history.done(list -> list.items.forEach(order -> ids.add(order.id)));
        // In the stub backend, the logged-in user's only completed order is 4001.
        assertEquals(List.of(4001L), ids);
    }

    /** A minVersion above 757 blocks the app with a message whose button leads to the store. */
    @Test
    public void tooOldVersionIsSentToTheStore() throws Exception {
        // The arguments are latest 757, recommended 900 and min 800; because min 800 is above 757,
        // the app must block.
        publishConfig(757, 900, 800);
        try {
            MainActivity activity = startWithLocationGranted();
            StubBackend.idleUntil(() -> findText(activity.getWindow().getDecorView(), activity.getString(R.string.version_too_old_title)) != null);

            View message = activity.findViewById(R.id.messageBinding);
            // Pressing OK in the message should open the store and close the app.
            clickText(message, activity.getString(R.string.general_ok));

            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=se.evvinor.pej", store.getDataString());
            assertTrue(activity.isFinishing());
        } finally {
            // Restores the default config even when an assertion fails, because the backend is
            // shared with later tests.
            publishConfig(757, 757, 700);
        }
    }

    /** A recommendedVersion above 757 offers the update in a snackbar; 757 itself shows nothing. */
    @Test
    public void newerRecommendedVersionOffersTheUpdate() throws Exception {
        // Recommended 758 is above 757 while min 700 is not, so only the snackbar offer should
        // appear and not the block.
        publishConfig(758, 758, 700);
        try {
            MainActivity activity = startWithLocationGranted();
            String offer = activity.getString(R.string.version_recommended_text);
            StubBackend.idleUntil(() -> findText(activity.getWindow().getDecorView(), offer) != null);
            assertNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.version_too_old_title)));
        } finally {
            publishConfig(757, 757, 700);
        }
        // This start runs after the restore, in which recommended is 757, equal to the app's
        // version, so neither prompt may appear.
        MainActivity current = startWithLocationGranted();
        assertNull(findText(current.getWindow().getDecorView(), current.getString(R.string.version_recommended_text)));
        assertNull(findText(current.getWindow().getDecorView(), current.getString(R.string.version_too_old_title)));
    }

    private static MainActivity startWithLocationGranted() throws InterruptedException {
        // Both location permissions are granted before setup, so MainActivity skips the permission
        // screen and builds its pages at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.idleUntil(() -> shownShops(activity).size() == 3);
        return activity;
    }

    /** The names on the shop list's rows, top to bottom. */
    static List<String> shownShops(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.shop_list);
        // Returns an empty list while the list is missing or hidden, so idleUntil conditions stay
        // false instead of throwing.
        if (list == null || !list.isShown()) return names;
        // Only the rows that are laid out count as children, which is why the class config asks
        // for a screen tall enough to show all three.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shopName);
            // Children without a shopName view are skipped.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Depth-first search that returns the first shown TextView whose text matches exactly, or
     * null; isShown also checks the ancestors, so text in a hidden subtree is never found.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the clickable view that holds the text. */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        // Fails with the searched text as its message; the loop on the next line then climbs to
        // the nearest clickable ancestor, because the label itself is often not clickable.
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The operators publish a new android-client config; the app has it once its 3.6 s config cache runs out. */
    private static void publishConfig(long latest, long recommended, long min) throws Exception {
        // A PUT to the stub's _configs/android-client replaces the config that the app fetches.
        HttpURLConnection http = (HttpURLConnection) new URL(Constants.getServer() + "_configs/android-client").openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(String.format("{\"latestVersion\":%d,\"recommendedVersion\":%d,\"minVersion\":%d}", latest, recommended, min)
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The stub answers 200 when it accepts the new config.
        assertEquals(200, http.getResponseCode());
        // The app caches its config, so this polls until configGet returns the new min and
        // recommended values; latest is not compared.
        StubBackend.idleUntil(() -> {
            // A one-element array holds the answer because the lambda can only capture effectively
            // final variables.
            ConfigResponse[] seen = new ConfigResponse[1];
            UtilsApi.utilsService().configGet(false).done(config -> seen[0] = config);
            // Idling the main looper lets the done callback run before the check below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return seen[0] != null && Long.valueOf(min).equals(seen[0].minVersion) && Long.valueOf(recommended).equals(seen[0].recommendedVersion);
        });
    }
}
