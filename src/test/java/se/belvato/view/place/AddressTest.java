/*
 * Robolectric tests of choosing a delivery address at shop 1 against StubBackend. Before each test
 * the shop's cart loses its items and its address; after each test every screen is closed. The
 * pick helper opens the shop, chooses delivery, types a street and taps a prediction. The tests
 * cover three outcomes: the address reaches the cart and the menu shows its fee, an out-of-reach
 * message, or an incomplete-address error.
 */
package se.belvato.view.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.belvato.services.CartService;
import se.belvato.services.ShopCart;
import se.belvato.services.utils.Optional;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.belvato.shop.ShopFragment;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @After
    public void close() {
        // Closing every screen after each test means the next one opens a fresh ShopActivity.
        Screen.closeAll();
    }

    @Before
    public void noAddress() {
        // Shop 1's cart is shared singleton state across tests; an address left from an earlier
        // test would change what the selector shows.
        CartService.INSTANCE.getShopCart(1).clear();
        CartService.INSTANCE.getShopCart(1).setAddress(Optional.empty());
    }

    /** Chooses delivery at shop 1, types the street and picks the prediction whose first line it is. */
    static ShopActivity pick(String typed, String prediction) throws Exception {
        ShopActivity a = Screen.open(1);
        Screen.tap(Screen.root(a), "Delivery");
        // Typing waits until the address selection container is visible.
        StubBackend.idleUntil(() -> a.findViewById(R.id.addressSelectionContainer).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.addressInput)).setText(typed);
        // The prediction is tapped by its text inside the prediction list only.
        Screen.tap(a.findViewById(R.id.predictionList), prediction);
        return a;
    }

    /** A prediction within reach becomes the cart's address, and the menu then shows its delivery fee and what is left to free delivery. */
    @Test
    public void setsTheAddressWithItsFee() throws Exception {
        ShopActivity a = pick("Drottninggatan 50", "Drottninggatan 50");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        // The address is set asynchronously after the tap, so the test waits for it.
        StubBackend.idleUntil(() -> cart.getAddress().isPresent());
        assertEquals("Drottninggatan 50", cart.getAddress().get().street);
        // The city is not typed; it comes with the chosen prediction.
        assertEquals("Stockholm", cart.getAddress().get().city);
        Screen.await(a.findViewById(R.id.addressConfirmContainer), "Drottninggatan 50");
        // After confirming the address, choosing "as soon as possible" in the time picker leads on
        // to the menu.
        Screen.tap(a.findViewById(R.id.timePickerContainer), a.getString(R.string.pej_time_requested_selector_asap));
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);
        Screen.tap(Screen.root(a), "Cinnamon bun");
        TextView fee = a.findViewById(R.id.deliveryFee);
        // Both amounts come from the backend's pricing for shop 1 and from the cart after one
        // cinnamon bun is added; the text must match in full.
        StubBackend.idleUntil(() -> fee.isShown() && fee.getText().toString().equals("Delivery fee SEK 49. Add SEK 365 more for free delivery."));
    }

    /** An address beyond the last pricing's distance is dropped with the out-of-reach message. */
    @Test
    public void refusesAnAddressOutOfReach() throws Exception {
        ShopActivity a = pick("Brommaplan 1", "Brommaplan 1");
        StubBackend.idleUntil(() -> a.findViewById(R.id.outOfReachContainer).getVisibility() == View.VISIBLE);
        // Only the start is compared, since the message may carry more text after the fixed error
        // string.
        assertTrue(((TextView) a.findViewById(R.id.outOfReachMessage)).getText().toString()
                .startsWith(a.getString(R.string.pej_address_selector_error_out_of_reach)));
    }

    /** An address without a street number shows the incomplete-address error and stays out of the cart. */
    @Test
    public void refusesAnIncompleteAddress() throws Exception {
        ShopActivity a = pick("Sergels torg", "Sergels torg");
        // Picking a street without a number leaves it in the input followed by a space; tapping
        // the prediction again then brings up the error.
        Screen.await(a.findViewById(R.id.addressInput), "Sergels torg ");
        Screen.tap(a.findViewById(R.id.predictionList), "Sergels torg");
        StubBackend.idleUntil(() -> a.findViewById(R.id.incompleteAddressError).isShown());
        // The address never reaches the cart.
        assertTrue(CartService.INSTANCE.getShopCart(1).getAddress().isEmpty());
    }
}
