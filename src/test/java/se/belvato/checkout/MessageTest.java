/*
 * Robolectric tests of the order-message field at checkout, run against the stub backend that
 * starts once per class. Each test starts with shop 1's cart emptied and the seed user logged in.
 * Each test ends with every screen closed and a logout, so carts and sessions do not carry over.
 * The first test reaches checkout through PromoTest's shared helper; the second walks shop 2's
 * screens itself.
 */
package se.belvato.checkout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.services.ShopCart;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void logIn() throws Exception {
        // Emptying shop 1's cart keeps a latte from an earlier test from changing the SEK totals
        // the tests wait for.
        CartService.INSTANCE.getShopCart(1).clear();
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        // The login answer arrives later, so the test waits until the session exists before it
        // starts.
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);
    }

    @After
    public void logOut() {
        Screen.closeAll();
        PejAuthService.INSTANCE.logout();
    }

    /** Take away offers order messages; the saved text shows at checkout and goes into the order input. */
    @Test
    public void addsAMessage() throws Exception {
        ShopActivity a = PromoTest.checkout();
        a.findViewById(R.id.messageLayout).performClick();
        View dialog = Screen.dialog(a, MessageDialogFragment.class);
        ((EditText) dialog.findViewById(R.id.message_text)).setText("No sugar, please");
        dialog.findViewById(R.id.save_button).performClick();
        // Waiting for the saved text on screen means the save has gone through before the cart is
        // read.
        Screen.await(Screen.root(a), "No sugar, please");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        // The order input is built from the same shop-1 cart the dialog saved to, and only its
        // message is compared.
        assertEquals("No sugar, please", OrderConfirmationHelper.INSTANCE.createOrderInput(cart, null, 5000L).message);
    }

    /** Pick-up at the counter of shop 2 does not offer order_messages: checkout has no message field. */
    @Test
    public void noMessageWhereThePlaceHasNone() throws Exception {
        // The @Before only empties shop 1's cart, so shop 2's is emptied here.
        CartService.INSTANCE.getShopCart(2).clear();
        ShopActivity a = Screen.open(2);
        Screen.tap(Screen.root(a), "Pick up at the counter");
        Screen.tap(Screen.root(a), a.getString(R.string.delivery_warning_resolve));
        Screen.tap(Screen.root(a), "Lemon soda");
        Screen.tap(Screen.root(a), "Pay SEK 25");
        // The pay tap only navigates, so the test waits for the confirmation to become the primary
        // fragment before it reads the views.
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof OrderConfirmationFragment);
        Screen.await(Screen.root(a), "Total SEK 25");
        // GONE, not INVISIBLE: the field takes no room on this checkout.
        assertEquals(View.GONE, a.findViewById(R.id.messageLayout).getVisibility());
    }
}
