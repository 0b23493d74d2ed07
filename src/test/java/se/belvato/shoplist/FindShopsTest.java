/*
 * Drives the shop lists of the home page and of the place list against the stub backend's three
 * shops, reading their rows' views directly. start grants location permission and waits for the
 * first list, which is searched from the placeholder (0, 0). locationFix then pushes a position
 * straight into MainActivity's observer. The app's outgoing intents are read from Robolectric's
 * shadow activity and are not launched, except the place list, which a test builds from its
 * intent. Favourites live in shared preferences and in LocalStore's memory. The @After clears only
 * the memory, as a restart does.
 */
package se.belvato.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.barcodescanner.ScanInstantOrderActivity;
import se.belvato.discovery.LocationObserver;
import se.belvato.helpers.LocalStore;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

/** Finding shops: nearby, list and search, favourites, directions, shop info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough to show every shop without scrolling
public class FindShopsTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /** What a restart of the app clears; stored favourites stay. A test that fails half-way leaves none behind. */
    @After
    public void forgetFavouritesInMemory() throws Exception {
        // Reflection nulls the private in-memory set. Stored favourites in preferences are left
        // for the app to read back.
        Field memory = LocalStore.class.getDeclaredField("shopFavorites");
        memory.setAccessible(true);
        memory.set(LocalStore.INSTANCE, null);
    }

    /** A location fix lists the shops nearest it first; an open shop opens, a closed one only shows its info. */
    @Test
    public void findsTheShopsNearMe() throws Exception {
        MainActivity activity = start();
        locationFix(activity, 59.3300, 18.0580); // by Stockholm Central
        // After the fix the list is ordered by distance from it, with the closed shop last.
        StubBackend.idleUntil(() -> shownShops(activity).equals(List.of("Kaffebaren Centralen", "Pizzeria Söder", "Deli Uppsala")));
        // A distance under a kilometre is shown in metres. The farther shop's text has a prefix
        // and one decimal in kilometres.
        assertEquals("490 m", text(row(activity, "Kaffebaren Centralen"), R.id.shopDistance));
        assertEquals("Stockholm: 1.8 km", text(row(activity, "Pizzeria Söder"), R.id.shopDistance));

        row(activity, "Kaffebaren Centralen").findViewById(R.id.bubbleButton).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // getSerializableExtra returns a boxed Long, so the expected value is 1L and not 1.
        assertEquals(1L, shop.getSerializableExtra("shop_id"));

        View closed = row(activity, "Deli Uppsala").findViewById(R.id.bubbleButton);
        // A closed shop's button is disabled and shows the inactive title instead of opening the
        // shop.
        assertFalse(closed.isEnabled());
        assertEquals(activity.getString(R.string.shop_list_inactive), text(closed, R.id.title));
        row(activity, "Deli Uppsala").findViewById(R.id.infoImage).performClick();
        assertEquals(3L, shownInfo(activity).getArguments().getLong("shop_id"));
        // The earlier call already took the ShopActivity intent, so null here proves that the info
        // tap started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The menu's list of all places, narrowed by typed text, with its text for no match. */
    @Test
    public void browsesAndSearchesAllShops() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.menu_button).performClick();
        assertEquals(0, main.getPage());
        // The menu entry is searched under the parent of the header, which also holds the entries.
        clickText((View) main.findViewById(R.id.menuHeader).getParent(), main.getString(R.string.client_menu_show_places));
        // The list is started for a result, so the test builds ShopListActivity itself from the
        // recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShopListActivity.class.getName(), started.intent.getComponent().getClassName());

        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, started.intent).setup().get();
        StubBackend.idleUntil(() -> shownShops(list).size() == 3);
        EditText search = list.findViewById(R.id.searchField);
        // "PIZZ" in capitals still matches, so the search ignores case.
        search.setText("PIZZ");
        StubBackend.idleUntil(() -> shownShops(list).equals(List.of("Pizzeria Söder")));
        search.setText("sushi");
        StubBackend.idleUntil(() -> shownShops(list).isEmpty());
        // When nothing matches, the list is empty and its no-shops text is shown.
        assertTrue(list.findViewById(R.id.no_shops_found_tv).isShown());
        search.setText("");
        StubBackend.idleUntil(() -> shownShops(list).size() == 3);
        assertFalse(list.findViewById(R.id.no_shops_found_tv).isShown());
        search.setText("PIZZ");
        StubBackend.idleUntil(() -> shownShops(list).size() == 1);
        list.findViewById(R.id.crossIcon).performClick();
        // The wait ends once the list has refilled. The assertion after it then catches a list
        // that grew beyond three.
        StubBackend.idleUntil(() -> shownShops(list).size() >= 3);
        assertEquals(3, shownShops(list).size());
    }

    /** A starred shop goes on top, even a closed one, and stays there after a restart; a second tap unpins it. */
    @Test
    public void favouriteShopIsPinnedOnTop() throws Exception {
        MainActivity activity = start();
        List<String> byDistance = shownShops(activity);
        // Seen from (0, 0), the closed shop is third, so pinning visibly moves it.
        assertEquals("Deli Uppsala", byDistance.get(2));
        clickText(row(activity, "Deli Uppsala"), activity.getString(R.string.shop_list_favourite_select));
        // The starred shop goes to the top, and the other two keep their distance order.
        StubBackend.idleUntil(() -> shownShops(activity).equals(List.of("Deli Uppsala", byDistance.get(0), byDistance.get(1))));

        // The app is ended and started again: only what it stored is left.
        Context app = RuntimeEnvironment.getApplication();
        // The test waits until the shop id "3" is in the stored set, so that the simulated restart
        // has something to read.
        StubBackend.idleUntil(() -> app.getSharedPreferences("se.evvinor.pej-preferences", Context.MODE_PRIVATE)
                .getStringSet("keyFavoriteShops", Set.of()).contains("3"));
        // Clearing memory and building a new MainActivity stands for a restart, so only the stored
        // favourite can put the shop on top.
        forgetFavouritesInMemory();
        MainActivity restarted = start();
        assertEquals("Deli Uppsala", shownShops(restarted).get(0));

        // The second tap clicks the label for a selected favourite, which unpins the shop and
        // restores the exact distance order.
        clickText(row(restarted, "Deli Uppsala"), restarted.getString(R.string.shop_list_favourite_selected));
        StubBackend.idleUntil(() -> shownShops(restarted).equals(byDistance));
    }

    /** The distance line sends the map intent with the shop's coordinates. */
    @Test
    public void directionsToAShop() throws Exception {
        MainActivity activity = start();
        row(activity, "Pizzeria Söder").findViewById(R.id.shopDistance).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URL is passed as the message, so a failure shows the intent that was actually sent.
        assertTrue(map.getDataString(), map.getDataString().startsWith("https://www.google.com/maps/search/?api=1&query="));
        String[] latLng = map.getData().getQueryParameter("query").split(",");
        assertEquals(59.3155, Double.parseDouble(latLng[0]), 1e-5); // the app keeps coordinates as floats
        assertEquals(18.0717, Double.parseDouble(latLng[1]), 1e-5);
        // The z parameter of the map query is pinned at 13.
        assertEquals("13", map.getData().getQueryParameter("z"));
    }

    /** The info shows the week's opening hours from the backend (a closed day as closed), the address and the links, which open outside. */
    @Test
    public void showsShopInfo() throws Exception {
        MainActivity activity = start();
        row(activity, "Pizzeria Söder").findViewById(R.id.infoButton).performClick();
        ShopInfoDialogFragment info = shownInfo(activity);
        View window = info.getDialog().getWindow().getDecorView();
        // "Sunday" is the last row, so finding it means the backend's hours have arrived and been
        // bound.
        StubBackend.idleUntil(() -> findText(window, "Sunday") != null);

        RecyclerView week = window.findViewById(R.id.week);
        List<String> days = new ArrayList<>();
        // Only rows that are laid out are children of the RecyclerView. The tall screen qualifier
        // lets all seven rows appear.
        for (int i = 0; i < week.getChildCount(); i++) {
            days.add(text(week.getChildAt(i), R.id.day) + " " + text(week.getChildAt(i), R.id.time));
        }
        // A day without hours shows "Closed" instead of a time range.
        assertEquals(List.of("Monday 11:00-14:00, 17:00-22:00", "Tuesday 11:00-14:00, 17:00-22:00", "Wednesday 11:00-14:00, 17:00-22:00",
                "Thursday 11:00-14:00, 17:00-22:00", "Friday 11:00-23:00", "Saturday 12:00-23:00", "Sunday Closed"), days);
        assertEquals("Götgatan 40", text(window, R.id.shopStreet));
        assertNotNull(window.findViewById(R.id.map));

        clickText(window, "Website");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link is opened outside the app with ACTION_VIEW on the shop's website address.
        assertEquals("https://pizzeriasoder.example", link.getDataString());
    }

    /** The list's instant-order button opens the scanner for its result. */
    @Test
    public void instantOrderButtonOpensTheScanner() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.instantOrderButton).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanInstantOrderActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The test pins the request code the app uses, which is what its result handling will
        // receive.
        assertEquals(5124, scan.requestCode);
    }

    /**
     * The app as a user opens it, with location allowed, once the home page lists the shops as searched from the
     * placeholder location (0, 0) that stands while no fix comes: Pizzeria Söder before Kaffebaren Centralen.
     */
    private static MainActivity start() throws InterruptedException {
        // Permission is granted before the activity is built, so it sees location as allowed from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Requiring this order shows that the list came from the search at (0, 0) and not from a
        // later fix.
        StubBackend.idleUntil(() -> {
            List<String> shops = shownShops(activity);
            return shops.size() == 3 && shops.indexOf("Pizzeria Söder") < shops.indexOf("Kaffebaren Centralen");
        });
        return activity;
    }

    /** A fix from the fused location provider of Play services, which is not here, handed to the app's observer. */
    private static void locationFix(MainActivity activity, double latitude, double longitude) throws Exception {
        // A plain Location object stands for what the fused provider would deliver.
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Field observer = MainActivity.class.getDeclaredField("locationObserver");
        observer.setAccessible(true);
        Method onLocationChanged = LocationObserver.class.getDeclaredMethod("onLocationChanged", Location.class);
        onLocationChanged.setAccessible(true);
        // The private observer field and its private onLocationChanged are reached by reflection
        // and invoked with the fix.
        onLocationChanged.invoke(observer.get(activity), fix);
    }

    private static ShopInfoDialogFragment shownInfo(FragmentActivity activity) throws InterruptedException {
        // The info dialog is found by its "dialog" tag, and the cast below expects a
        // ShopInfoDialogFragment under that tag.
        StubBackend.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ShopInfoDialogFragment info = (ShopInfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(info.getDialog().isShowing());
        return info;
    }

    /** The names on the shop list's rows, top to bottom. */
    private static List<String> shownShops(Activity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.shop_list);
        // A missing or hidden list gives an empty result, which the callers' waits treat as not
        // ready yet.
        if (list == null || !list.isShown()) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shopName);
            // Rows without a shopName view add nothing.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static View row(Activity activity, String shop) {
        RecyclerView list = activity.findViewById(R.id.shop_list);
        View name = findText(list, shop);
        assertNotNull(shop, name);
        while (name.getParent() != list) name = (View) name.getParent();
        return name;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView findText(View view, String text) {
        // Only shown TextViews whose text matches exactly are returned. contentEquals also
        // compares styled CharSequence text.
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
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
