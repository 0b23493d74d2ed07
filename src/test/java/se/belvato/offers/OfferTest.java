package se.belvato.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.shop.CartTest;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.belvato.shop.ShopCartFragment;
import se.belvato.view.custom.PejButton;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    /** Anna holds four stamps and one charge of the coffee card of shop 1. */
    @Before
    public void logIn() throws Exception {
        CartService.INSTANCE.getShopCart(1).clear();
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);
    }

    @After
    public void logOut() {
        Screen.closeAll();
        PejAuthService.INSTANCE.logout();
    }

    /** The coffee card shows on the menu, the promo code not; activating it takes the latte off the total, removing it puts it back. */
    @Test
    public void activatesAndRemovesTheCoffeeCard() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        View root = Screen.root(a);
        Screen.await(root, "Coffee card");
        Screen.await(root, "Show");
        assertNull(Screen.find(root, "20% welcome discount"));
        CartTest.addLatte(a);
        Screen.tap(root, "Activate");
        Screen.await(root, "You save SEK 45");
        Screen.await(root, "Pay SEK 5");
        assertEquals("[5]", CartService.INSTANCE.getShopCart(1).getAppliedOfferIds().toString());
        Screen.tap(root, "Remove");
        Screen.await(root, "Pay SEK 50");
        assertEquals("[]", CartService.INSTANCE.getShopCart(1).getAppliedOfferIds().toString());
    }

    /** At checkout from the cart screen an offer that applies to the cart opens the offer dialog first, whose button goes on as the checkout button. */
    @Test
    public void checkoutShowsAnApplicableOffer() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        CartTest.addLatte(a);
        Screen.await(Screen.root(a), "Activate");
        ((View) a.findViewById(R.id.itemCount).getParent()).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopCartFragment);
        Screen.tap(Screen.root(a), "Pay SEK 50");
        View dialog = Screen.dialog(a, OfferItemDialogFragment.class);
        assertEquals("Pay SEK 50", ((PejButton) dialog.findViewById(R.id.back_button)).getTitle());
    }
}
