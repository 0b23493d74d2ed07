/*
 * Checks where choosing a place on shop 1 leads: to the menu, to a table warning, to the address
 * step or to the time step. Screen opens the shop and taps views by their visible text while the
 * stub backend answers. Before each test the shop's selected places are emptied, so no choice
 * carries over between tests. After each test closeAll ends every activity it opened.
 */
package se.belvato.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.belvato.StubBackend;
import se.belvato.services.CartService;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class PlaceTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void noPlace() {
        CartService.INSTANCE.getShopCart(1).setSelectedPlaces(List.of());
    }

    @After
    public void close() {
        Screen.closeAll();
    }

    /** Take away at shop 1 leads to the menu, and the choice is kept for the shop. */
    @Test
    public void takeAwayLeadsToTheMenu() throws Exception {
        Screen.menu(1, "Take away");
        assertEquals("take-away", CartService.INSTANCE.getShopCart(1).getSelectedPlaces().get(0).id);
        // The choice must also be in the "PejSDK" preferences under a key that ends in the shop
        // id. The check uses contains, so it does not depend on how the stored string is laid out.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PejSDK", 0)
                .getString("pej:carts/selectedPlaces/1", "").contains("take-away"));
    }

    /** goToNext: a table warns while the shop is not close, delivery asks for the address, a pre-order for the time. */
    @Test
    public void eachPlaceLeadsOnAsGoToNextSays() throws Exception {
        ShopActivity a = Screen.open(1);
        Screen.tap(Screen.root(a), "Eat here");
        Screen.tap(Screen.root(a), "Table 2");
        // Choosing a table first shows a warning, and its resolve button must be tapped before the
        // menu appears.
        Screen.tap(Screen.root(a), a.getString(R.string.delivery_warning_resolve));
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);
        // Both taps count, the place and its table, which gives two selected places.
        assertEquals(2, CartService.INSTANCE.getShopCart(1).getSelectedPlaces().size());

        // Each case opens a new activity, and the earlier ones stay open until closeAll.
        ShopActivity b = Screen.open(1);
        Screen.tap(Screen.root(b), "Delivery");
        // Delivery does not go to the menu. It waits until the address selection container becomes
        // visible.
        StubBackend.idleUntil(() -> b.findViewById(R.id.addressSelectionContainer).getVisibility() == View.VISIBLE);

        ShopActivity c = Screen.open(1);
        Screen.tap(Screen.root(c), "Pre-order for pick-up");
        StubBackend.idleUntil(() -> c.findViewById(R.id.timeSelectionContainer).getVisibility() == View.VISIBLE);
    }
}
