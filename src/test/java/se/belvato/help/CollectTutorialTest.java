/*
 * Robolectric tests of the collect tutorial. One test reaches the tutorial from a real counter
 * order paid with Swish. The other checks the tutorial's Bluetooth page with and without LE
 * advertising. The first test drives each screen by hand: it takes the intent an activity started,
 * builds the next activity from it and hands results back with receiveResult, from shop to payment
 * to main screen to tutorial. The stub backend settles the payment through its _payments path, and
 * the order's table from the REST API is expected as the pickup place.
 */
package se.belvato.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.checkout.Shopper;
import se.belvato.checkout.ThreeDSecureActivity;
import se.belvato.payment.PaymentMethodListDialogFragment;
import se.belvato.services.CartService;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.belvato.user.AccountSteps;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class CollectTutorialTest {
    @BeforeClass
    public static void backend() throws Exception {
        AccountSteps.device();
    }

    /** From a logged-in app, a confirm-at-counter order paid in the shop's screens returns 201 and starts the tutorial with the order's pickup place; it runs its four pages. */
    @Test
    public void offersTutorialAfterFirstCounterOrder() throws Exception {
        // Logging out first makes the login that follows a fresh one.
        AccountSteps.loggedOut();
        AccountSteps.loggedInAs(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);
        MainActivity main = AccountSteps.startApp();
        // Lets the main screen's startup requests land before the shop opens.
        Shopper.settle();

        CartService.INSTANCE.getShopCart(2).clear();
        // Swish is installed so that it is offered among the payment methods.
        Shopper.install("se.bankgirot.swish");
        ShopActivity.Companion.start(main, 2L);
        // start launches the shop for a result. Its intent is taken from the shadow so the shop
        // can be built from it and its result later returned to main.
        Intent toShop = shadowOf(main).getNextStartedActivityForResult().intent;
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, toShop).setup().get();
        Screen.tap(Screen.root(shop), "Pick up at the counter");
        Screen.tap(Screen.root(shop), shop.getString(R.string.delivery_warning_resolve));
        Screen.tap(Screen.root(shop), "Lemon soda");
        Screen.tap(Screen.root(shop), "Pay SEK 25");
        // Both the confirmation and its view must exist before payButton looks inside it.
        StubBackend.idleUntil(() -> Shopper.confirmation(shop) != null && Shopper.confirmation(shop).getView() != null);
        Shopper.settle();
        Shopper.tap(Shopper.payButton(shop));
        Shopper.tap(Shopper.row(Shopper.dialog(shop, PaymentMethodListDialogFragment.class), R.id.card_list, "Swish"));
        // Choosing Swish starts ThreeDSecureActivity for a result, and its intent carries the
        // orderId.
        StubBackend.idleUntil(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent toThreeDs = shadowOf(shop).getNextStartedActivityForResult().intent;
        long id = toThreeDs.getLongExtra("orderId", 0);
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
        // Tells the stub backend that this order's payment succeeded; the 3-D Secure screen then
        // finishes by itself.
        Shopper.stub("POST", "_payments/" + id, "{\"result\":\"paid\"}");
        StubBackend.idleUntil(threeDs::isFinishing);
        // The 3-D Secure result is passed back to the shop by hand, since these activities are
        // built separately.
        shadowOf(shop).receiveResult(toThreeDs, shadowOf(threeDs).getResultCode(), null);
        StubBackend.idleUntil(shop::isFinishing);
        // The shop finishes with result code 201, which is handed on to main below.
        assertEquals(201, shadowOf(shop).getResultCode());
        // The order's table, read from the backend, is what the tutorial must show as pickup
        // place.
        String table = Shopper.order(id).path("table").asText();

        while (shadowOf(main).getNextStartedActivity() != null) ; // the shop's and Swish's, started before
        // Main receives the shop's result under the intent it started the shop with.
        shadowOf(main).receiveResult(toShop, 201, shadowOf(shop).getResultIntent());
        // Waits until main has started the next activity, expected to be the tutorial.
        StubBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectSliderActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(table, slider.getStringExtra(CollectSliderActivity.ARG_PICKUP_PLACE));
        // Once the tutorial has been launched, the overlay check answers false.
        assertFalse(FirstOrderOverlayFragment.Companion.shouldShowCollectSliderOverlay(main));

        CollectSliderActivity tutorial = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        View screen = tutorial.getWindow().getDecorView();
        assertNotNull(AccountSteps.find(screen, tutorial.getString(R.string.collect_slider_reserved)));
        // The goto text fills the table into collect_slider_goto's format.
        assertNotNull(AccountSteps.find(screen, String.format(tutorial.getString(R.string.collect_slider_goto), table)));
        // Three taps on next move from the first page to the fourth, and finished then closes with
        // RESULT_OK.
        for (int page = 0; page < 3; page++) AccountSteps.click(tutorial, tutorial.getString(R.string.collect_slider_next_button));
        AccountSteps.click(tutorial, tutorial.getString(R.string.collect_slider_finished_button));
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    }

    /** The Bluetooth page asks to hold the phone to the reader only where BluetoothHelper finds LE advertising. */
    @Test
    public void bluetoothPageFollowsBluetoothHelper() {
        Intent slider = new Intent(RuntimeEnvironment.getApplication(), CollectSliderActivity.class)
                .putExtra(CollectSliderActivity.ARG_PICKUP_PLACE, "Counter");
        // The LE feature stays on for both cases; only the advertisement support changes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        CollectSliderActivity withBle = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        assertNotNull(AccountSteps.find(withBle.getWindow().getDecorView(), withBle.getString(R.string.collect_slider_blipp)));

        // A new activity is built after the change so that the adapter setting is read again at
        // creation.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(false);
        CollectSliderActivity withoutBle = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        assertNotNull(AccountSteps.find(withoutBle.getWindow().getDecorView(), withoutBle.getString(R.string.collect_slider_no_ble)));
    }
}
