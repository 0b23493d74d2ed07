/*
 * Robolectric tests of promo codes at checkout against the stub backend. Each test starts with
 * shop 1's cart emptied and the seed user logged in, and ends with all screens closed and a
 * logout. checkout builds a one-latte order at SEK 50 and is shared with MessageTest. enterPromo
 * submits a code through the promotion dialog without waiting for the answer. The tests compare
 * the cart's promo and the pay-button text against those SEK 50.
 */
package se.belvato.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import se.belvato.shop.CartTest;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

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

    /** Takes a latte to the checkout screen of shop 1. */
    static ShopActivity checkout() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        CartTest.addLatte(a);
        // One latte makes SEK 50, the base that the 20 % code brings down to SEK 40.
        Screen.tap(Screen.root(a), "Pay SEK 50");
        // Tapping pay only opens the order confirmation, so callers get the activity once that
        // fragment is in front.
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof OrderConfirmationFragment);
        return a;
    }

    /**
     * Opens the promotion dialog, types the code and taps add. It returns the dialog so callers
     * can wait for text in it, since the backend's answer comes later.
     */
    static View enterPromo(ShopActivity a, String code) throws Exception {
        a.findViewById(R.id.promoLayout).performClick();

        View dialog = Screen.dialog(a, PromotionDialogFragment.class);
        ((EditText) dialog.findViewById(R.id.promo_input)).setText(code);
        dialog.findViewById(R.id.add_button).performClick();
        return dialog;
    }

    /** A valid code takes 20 % off the order. */
    @Test
    public void appliesAPromoCode() throws Exception {
        ShopActivity a = checkout();
        enterPromo(a, "welcome20");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        // The backend applies the promo asynchronously, so the test polls the cart before it
        // asserts.
        StubBackend.idleUntil(() -> cart.getPromo().isPresent());
        // The code typed as welcome20 is expected back in upper case.
        assertEquals("WELCOME20", cart.getPromo().get().code);
        Screen.await(Screen.root(a), "WELCOME20");
        // 50 less 20 % is 40.
        Screen.await(Screen.root(a), "Pay SEK 40");
    }

    /** An unknown code shows invalid_promo's text and leaves the cart without a promo. */
    @Test
    public void refusesAnUnknownCode() throws Exception {
        ShopActivity a = checkout();
        View dialog = enterPromo(a, "nope");
        // The error text is looked for in the dialog's own view, not the activity's.
        Screen.await(dialog, a.getString(R.string.promo_invalid));
        assertFalse(CartService.INSTANCE.getShopCart(1).getPromo().isPresent());
        // The price stays at the latte's SEK 50.
        Screen.await(Screen.root(a), "Pay SEK 50");
    }
}
