package se.belvato.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.belvato.common.WebViewActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @After
    public void close() {
        Screen.closeAll();
    }

    /** The menu lists the categories with their items; a popup category opens on its own screen; a footer opens its page. */
    @Test
    public void browsesCategoriesAndFooterLinks() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        View root = Screen.root(a);
        Screen.await(root, "Pastries & sandwiches");
        Screen.await(root, "Cheese sandwich");
        Screen.await(root, "SEK 69");
        assertNull(Screen.find(root, "Coffee beans, by weight"));

        Screen.tap(root, "Allergies");
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://kaffebaren.example/allergies", web.getStringExtra("url"));

        Screen.tap(root, "Coffee beans");
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof CategoryFragment);
        Screen.await(root, "Coffee beans, by weight");
    }

    /** PejItemFilter: where the shop filters by delivery group, an item for other places is left out at the counter of shop 2. */
    @Test
    public void leavesOutItemsForOtherPlaces() throws Exception {
        ShopActivity a = Screen.open(2);
        Screen.tap(Screen.root(a), "Pick up at the counter");
        Screen.tap(Screen.root(a), a.getString(R.string.delivery_warning_resolve));
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);
        Screen.await(Screen.root(a), "Lemon soda");
        assertNull(Screen.find(Screen.root(a), "Lager beer"));
    }
}
