/*
 * Robolectric tests of choosing a pick-up time at shop 1 against StubBackend. Before each test the
 * cart is emptied and its requested time set to 0; afterwards screens are closed, the user is
 * logged out and the default time zone restored. preOrder opens the shop's pre-order time
 * selection. One test checks the exact epoch millis stored when the device zone differs from the
 * shop's. The other changes the time from the order confirmation back to "as soon as possible",
 * which stores 0.
 */
package se.belvato.view.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;
import se.belvato.StubBackend;
import se.belvato.checkout.OrderConfirmationFragment;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.services.ShopCart;
import se.belvato.shop.CartTest;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.belvato.shop.ShopFragment;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class TimeTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void emptyCart() {
        CartService.INSTANCE.getShopCart(1).clear();
        // 0 is the value "as soon as possible" stores, as the checkout test asserts.
        CartService.INSTANCE.getShopCart(1).setTimeRequested(0L);
    }

    @After
    public void logOut() {
        Screen.closeAll();
        PejAuthService.INSTANCE.logout();
        // setDefault(null) drops the override, so later code gets the system's default zone again.
        TimeZone.setDefault(null);
    }

    static ShopActivity preOrder() throws Exception {
        ShopActivity a = Screen.open(1);
        Screen.tap(Screen.root(a), "Pre-order for pick-up");
        // Returns only once the time selection container is shown.
        StubBackend.idleUntil(() -> a.findViewById(R.id.timeSelectionContainer).isShown());
        return a;
    }

    /**
     * On a device in another zone than the shop's, tomorrow's first slot, a quarter after shop 1 opens that day, is
     * chosen first; the wheel turned one row on makes the next slot the cart's requested time.
     */
    @Test
    public void picksTomorrowsSecondTime() throws Exception {
        // With the device in UTC, the slots must still follow the shop's zone, which is why the
        // expected time is built in Europe/Stockholm.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ShopActivity a = preOrder();
        View time = a.findViewById(R.id.timeSelectionContainer);
        // date_2 picks tomorrow, as the method's doc comment describes.
        time.findViewById(R.id.date_2).performClick();
        // Runs the work the click posted before the select button is polled.
        shadowOf(Looper.getMainLooper()).idle();
        StubBackend.idleUntil(() -> time.findViewById(R.id.select_button).isEnabled());
        NumberPicker wheel = time.findViewById(R.id.time_picker);
        // setValue alone does not notify, so the listener is taken from Robolectric's shadow and
        // called with the old and new values, as a user's turn would.
        wheel.setValue(wheel.getValue() + 1);
        ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, wheel.getValue() - 1, wheel.getValue());
        time.findViewById(R.id.select_button).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);

        // Tomorrow in Stockholm, at opening plus 30 minutes: 07:30 on weekdays, 09:30 Saturday,
        // 10:30 Sunday. For a Saturday the first slot would be 09:15 and one row on 09:30, which
        // is 08:30 UTC in winter.
        Calendar expected = Calendar.getInstance(TimeZone.getTimeZone("Europe/Stockholm"));
        expected.add(Calendar.DAY_OF_MONTH, 1);
        int day = expected.get(Calendar.DAY_OF_WEEK);
        expected.set(Calendar.HOUR_OF_DAY, day == Calendar.SATURDAY ? 9 : day == Calendar.SUNDAY ? 10 : 7);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        // The stored time is compared as epoch millis, so the zones cannot hide a shifted hour.
        assertEquals(expected.getTimeInMillis(), CartService.INSTANCE.getShopCart(1).getTimeRequested());
    }

    /** At checkout the time opens as its own screen, where "as soon as possible" clears the requested time. */
    @Test
    public void changesTheTimeAtCheckout() throws Exception {
        // The user is logged in before the flow, and the test waits for the login to finish before
        // opening the shop.
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);
        ShopActivity a = preOrder();
        View time = a.findViewById(R.id.timeSelectionContainer);
        time.findViewById(R.id.date_2).performClick();
        StubBackend.idleUntil(() -> time.findViewById(R.id.select_button).isEnabled());
        // Selecting without turning the wheel keeps tomorrow's first slot.
        time.findViewById(R.id.select_button).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);
        CartTest.addLatte(a);
        // The pay button is found by its label, which includes the latte's price.
        Screen.tap(Screen.root(a), "Pay SEK 50");
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof OrderConfirmationFragment);

        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        // On the confirmation screen, deliveryEdit opens the time as its own fragment.
        a.findViewById(R.id.deliveryEdit).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof PejTimeRequestedFragment);
        Screen.tap(Screen.root(a), a.getString(R.string.pej_time_requested_selector_asap));
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof OrderConfirmationFragment);
        // The cart is the same object fetched before the change; "as soon as possible" reset its
        // time to 0.
        assertEquals(0L, cart.getTimeRequested());
    }
}
