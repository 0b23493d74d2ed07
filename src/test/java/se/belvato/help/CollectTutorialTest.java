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
import se.belvato.shop.ShopActivity;
import se.belvato.user.AccountSteps;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class CollectTutorialTest {
    @BeforeClass
    public static void backend() throws Exception {
        AccountSteps.device();
    }

    /** J33: after the shop returns 201 for a confirm-at-counter order, the tutorial starts with the order's pickup place and runs its four pages. */
    @Test
    public void offersTutorialAfterFirstCounterOrder() throws Exception {
        AccountSteps.loggedOut();
        String token = AccountSteps.backendLogin(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);
        long id = AccountSteps.api("POST", "v1.1/orders", token, "{\"shopId\":2,\"paymentOption\":\"swish\",\"placeIds\":[\"counter\"],"
                + "\"items\":[{\"itemKey\":\"2-203\",\"quantity\":1}]}").path("id").asLong();
        AccountSteps.api("POST", "_payments/" + id, null, "{\"result\":\"paid\"}");
        String table = AccountSteps.api("GET", "v1.1/orders/" + id, token, null).path("table").asText();
        AccountSteps.loggedInAs(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);

        MainActivity main = AccountSteps.startApp();
        ShopActivity.Companion.start(main, 2L);
        Intent shop = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(shop, 201, new Intent());
        StubBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent slider = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectSliderActivity.class.getName(), slider.getComponent().getClassName());
        assertEquals(table, slider.getStringExtra(CollectSliderActivity.ARG_PICKUP_PLACE));
        assertFalse(FirstOrderOverlayFragment.Companion.shouldShowCollectSliderOverlay(main));

        CollectSliderActivity tutorial = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        View screen = tutorial.getWindow().getDecorView();
        assertNotNull(AccountSteps.find(screen, tutorial.getString(R.string.collect_slider_reserved)));
        assertNotNull(AccountSteps.find(screen, String.format(tutorial.getString(R.string.collect_slider_goto), table)));
        for (int page = 0; page < 3; page++) AccountSteps.click(tutorial, tutorial.getString(R.string.collect_slider_next_button));
        AccountSteps.click(tutorial, tutorial.getString(R.string.collect_slider_finished_button));
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    }

    /** J33: the Bluetooth page asks to hold the phone to the reader only where BluetoothHelper finds LE advertising. */
    @Test
    public void bluetoothPageFollowsBluetoothHelper() {
        Intent slider = new Intent(RuntimeEnvironment.getApplication(), CollectSliderActivity.class)
                .putExtra(CollectSliderActivity.ARG_PICKUP_PLACE, "Counter");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(true);
        CollectSliderActivity withBle = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        assertNotNull(AccountSteps.find(withBle.getWindow().getDecorView(), withBle.getString(R.string.collect_slider_blipp)));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setIsMultipleAdvertisementSupported(false);
        CollectSliderActivity withoutBle = Robolectric.buildActivity(CollectSliderActivity.class, slider).setup().get();
        AccountSteps.idle();
        assertNotNull(AccountSteps.find(withoutBle.getWindow().getDecorView(), withoutBle.getString(R.string.collect_slider_no_ble)));
    }
}
