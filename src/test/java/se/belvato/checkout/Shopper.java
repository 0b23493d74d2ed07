package se.belvato.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import se.belvato.Constants;
import se.belvato.StubBackend;
import se.belvato.models.Item;
import se.belvato.models.PlaceSpec;
import se.belvato.models.local.CartItemOption;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.services.PejItemService;
import se.belvato.services.PejPlaceService;
import se.belvato.services.ShopCart;
import se.belvato.shop.ShopActivity;
import se.belvato.view.custom.PejButton;
import se.evvinor.pej.MainNavDirections;
import se.evvinor.pej.R;

/** Test support for the checkout, payment and member-card tests: the seed user, a cart at checkout, the backend's view. */
public final class Shopper {
    public static final String EMAIL = "anna.berg@example.com";
    public static final String PASSWORD = "anna-secret-1";
    private static final ObjectMapper M = new ObjectMapper();

    private Shopper() {
    }

    /** Logs the seed user in through the app's auth service, as its login form does. */
    public static void logIn() throws InterruptedException {
        logIn(EMAIL, PASSWORD);
    }

    /** Logs a user in through the app's auth service. */
    public static void logIn(String email, String password) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        PejAuthService.INSTANCE.login(email, password).done(x -> done.set(true));
        StubBackend.idleUntil(done::get);
    }

    /** ShopActivity for the shop with the cart filled, at the order confirmation. */
    public static ShopActivity checkout(Intent shopIntent, long shopId, List<String> placeIds, String itemId, int quantity) throws InterruptedException {
        ShopActivity activity = shopWithCart(shopIntent, shopId, placeIds, itemId, quantity);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(MainNavDirections.Companion.actionGlobalOrderConfirmationFragment(shopId));
        StubBackend.idleUntil(() -> confirmation(activity) != null && confirmation(activity).getView() != null);
        return activity;
    }

    /** ShopActivity for the shop, the cart filled as the shop screens fill it: places chosen, an item added. */
    public static ShopActivity shopWithCart(Intent shopIntent, long shopId, List<String> placeIds, String itemId, int quantity) throws InterruptedException {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        AtomicReference<Map<String, PlaceSpec>> places = new AtomicReference<>();
        AtomicReference<Map<String, Item>> items = new AtomicReference<>();
        PejPlaceService.INSTANCE.forShop(shopId).filter(m -> !m.isEmpty()).take(1).subscribe(places::set);
        PejItemService.INSTANCE.forShop(shopId).take(1).subscribe(items::set);
        StubBackend.idleUntil(() -> places.get() != null && items.get() != null);
        ShopCart cart = CartService.INSTANCE.getShopCart(shopId);
        cart.clear();
        List<PlaceSpec> chosen = new ArrayList<>();
        for (String id : placeIds) chosen.add(places.get().get(id));
        cart.setSelectedPlaces(chosen);
        cart.add(items.get().get(itemId), (List<CartItemOption>) null, quantity);
        return activity;
    }

    /** ShopActivity as ShopActivity.start opens it for the shop, with the cart filled, at the order confirmation. */
    public static ShopActivity checkout(long shopId, List<String> placeIds, String itemId, int quantity) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", shopId);
        return checkout(intent, shopId, placeIds, itemId, quantity);
    }

    /** The order confirmation when it is the screen shown, else null. */
    public static OrderConfirmationFragment confirmation(ShopActivity activity) {
        Fragment f = activity.primaryNavFragment();
        return f instanceof OrderConfirmationFragment ? (OrderConfirmationFragment) f : null;
    }

    /** The pay button of the order confirmation. */
    public static View payButton(ShopActivity activity) {
        return find(confirmation(activity).requireView().findViewById(R.id.paymentLayout),
                v -> v instanceof PejButton);
    }

    /** Installs an outside app (Swish, Vipps) that the app looks for on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A user's tap: only on an enabled view. */
    public static void tap(View v) {
        assertTrue("enabled: " + v, v.isEnabled());
        v.performClick();
    }

    /** The first view under root, depth first, that passes the test. */
    public static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The first text view under root whose text holds the text. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** Taps the shown text with that exact wording, as a user does: the tap lands on its nearest ancestor that takes clicks. */
    public static void tapText(View root, String text) throws InterruptedException {
        frame();
        AtomicReference<View> hit = new AtomicReference<>();
        StubBackend.idleUntil(() -> {
            hit.set(find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)));
            return hit.get() != null;
        });
        View v = hit.get();
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** The link under the pay button that opens the payment methods. */
    public static View paymentMethodsLink(ShopActivity activity) {
        return (View) activity.findViewById(R.id.editText).getParent();
    }

    /** The dialog fragment shown under the app's "dialog" tag, once its view is there. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) throws InterruptedException {
        StubBackend.idleUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("dialog"))
                && activity.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** What a tap on the text in the dialog's list hits: the text's nearest ancestor that takes clicks. */
    public static View row(DialogFragment dialog, int listId, String text) throws InterruptedException {
        return row((RecyclerView) dialog.requireDialog().findViewById(listId), text);
    }

    /** What a tap on the text in the list hits: the text's nearest ancestor that takes clicks. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        frame();
        AtomicReference<View> hit = new AtomicReference<>();
        StubBackend.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            hit.set(withText(list, text));
            return hit.get() != null;
        });
        View v = hit.get();
        while (!v.hasOnClickListeners() && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    // ---- the backend's view, through its REST API as the seed user ----

    private static final Map<String, String> tokens = new HashMap<>();

    /** The REST API as the seed user. */
    public static JsonNode api(String method, String path, String body) {
        return apiAs(EMAIL, PASSWORD, method, path, body);
    }

    /** The REST API as the user with these credentials, registered first when the backend does not know them. */
    public static JsonNode apiAs(String email, String password, String method, String path, String body) {
        try {
            return callAs(email, password, method, path, body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonNode callAs(String email, String password, String method, String path, String body) throws IOException {
        if (!tokens.containsKey(email)) {
            String credentials = "\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
            JsonNode session;
            try {
                session = call("POST", Constants.getServer() + "v1.1/auth", "{\"action\":\"login\"," + credentials, null);
            } catch (IOException unknown) {
                session = call("POST", Constants.getServer() + "v1.1/auth", "{\"action\":\"register\"," + credentials, null);
            }
            tokens.put(email, session.get("token").asText());
        }
        return call(method, Constants.getServer() + "v1.1/" + path, body, tokens.get(email));
    }

    /** The stand-in paths outside the REST API (_payments/, _mail). */
    public static JsonNode stub(String method, String path, String body) {
        try {
            return send((HttpURLConnection) new URL(Constants.getServer() + path).openConnection(), method, body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonNode call(String method, String url, String body, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("X-Api-Key", RuntimeEnvironment.getApplication().getString(R.string.LocalsApiKey));
        if (token != null) c.setRequestProperty("X-Auth-Token", token);
        return send(c, method, body);
    }

    private static JsonNode send(HttpURLConnection c, String method, String body) throws IOException {
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        if (status == 204) return M.nullNode();
        JsonNode out = M.readTree(status < 400 ? c.getInputStream() : c.getErrorStream());
        if (status >= 400) throw new IOException(status + " " + out);
        return out;
    }

    /** The seed user's newest order. */
    public static JsonNode newestOrder() {
        JsonNode newest = null;
        for (String status : new String[]{"active", "completed"})
            for (JsonNode o : api("GET", "users/me/orders?status=" + status, null).path("items"))
                if (newest == null || o.path("id").asLong() > newest.path("id").asLong()) newest = o;
        return newest;
    }

    /** The order as the backend holds it. */
    public static JsonNode order(long id) {
        return api("GET", "orders/" + id, null);
    }

    /** The id of the seed user's newest order, paid or not: new ids follow in turn from 5001, so this looks past the listed ones. */
    public static long lastOrderId() {
        JsonNode newest = newestOrder();
        long last = Math.max(5000, newest == null ? 0 : newest.path("id").asLong());
        int misses = 0;
        for (long id = last + 1; misses < 20; id++) {
            try {
                api("GET", "orders/" + id, null);
                last = id;
                misses = 0;
            } catch (UncheckedIOException notHers) {
                misses++;
            }
        }
        return last;
    }

    /** The balance of the seed user's member card. */
    public static long memberCardBalance(long cardId) {
        return api("GET", "users/me/gnl-cards/" + cardId, null).path("balance").asLong();
    }

    /** Lets the views catch up with what changed (bindings run on the next frame), as they have before a user's next tap. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the answers in flight arrive, as the time a user takes to read the screen. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        StubBackend.idleUntil(() -> System.currentTimeMillis() > end);
    }
}
