/*
 * Tests that an NFC tag carrying an instant order moves the app from the scanner into shop
 * checkout with the encoded place and items, and that other tag text is refused. The stub backend
 * starts once for the class. Before each test, shop 1's cart is cleared and a user logs in, and
 * after each test the screens are closed and the user logged out. The first test hands the
 * scanner's result back to MainActivity itself, then launches the ShopActivity intent that
 * MainActivity started.
 */
package se.belvato.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.checkout.OrderConfirmationFragment;
import se.belvato.models.local.CartItem;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.services.ShopCart;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class InstantOrderTest {
    /** Table 2 of shop 1 with two lattes with oat milk. */
    static final String TABLE_2 = "PejInstantOrder:{\"shopId\":1,\"placeIds\":[\"eat-in\",\"table-2\"],"
            + "\"items\":[{\"itemId\":101,\"quantity\":2,\"options\":[{\"groupId\":\"milk\",\"id\":\"milk-oat\",\"quantity\":1}]}]}";

    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void logIn() throws Exception {
        // Empties shop 1's cart first, so items left by an earlier test cannot change the line and
        // quantity checked below.
        CartService.INSTANCE.getShopCart(1).clear();
        PejAuthService.INSTANCE.login("anna.berg@example.com", "anna-secret-1");
        // Login finishes asynchronously against the stub backend, so this waits until the user is
        // logged in before any test runs.
        StubBackend.idleUntil(PejAuthService.INSTANCE::isLoggedIn);
    }

    @After
    public void logOut() {
        // Closes the launched screens before logging out, so the next test starts without them.
        Screen.closeAll();
        PejAuthService.INSTANCE.logout();
    }

    /** The intent of an NFC tag whose NDEF message holds one text record, as the tag reader hands it over. */
    static Intent tagWithText(String text) throws Exception {
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", text)));
        // The mock tag factory is looked up by reflection, so a change to its signature fails here
        // at runtime with an exception instead of at compile time.
        Tag tag = (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, new byte[] {1, 2, 3, 4}, new int[] {6 /* TagTechnology.NDEF */}, new Bundle[] {ndef}, 0L);
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    static ActivityController<ScanInstantOrderActivity> scanner(Intent intent) {
        return Screen.launch(ScanInstantOrderActivity.class, intent);
    }

    /** A table tag's order comes back to MainActivity, which opens the shop at checkout with that place and those items, with no other shop's place screen behind it. */
    @Test
    public void ordersFromATableTag() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Screen.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        Intent scan = new Intent(main, ScanInstantOrderActivity.class);
        main.startActivityForResult(scan, 5124);
        // The scanner is launched separately with the same intent, and its result is later
        // delivered back to MainActivity by hand.
        ActivityController<ScanInstantOrderActivity> scanner = scanner(scan);
        scanner.newIntent(tagWithText(TABLE_2));
        // The scanner finishes itself once it accepts the tag, after the background work that the
        // idle loop lets complete.
        StubBackend.idleUntil(() -> scanner.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());

        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
        Intent started;
        // MainActivity may start other activities first, so this skips them until it reaches the
        // ShopActivity intent.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!ShopActivity.class.getName().equals(started.getComponent().getClassName()));
        ShopActivity shop = Screen.launch(ShopActivity.class, started).get();
        StubBackend.idleUntil(() -> shop.primaryNavFragment() instanceof OrderConfirmationFragment);
        Screen.await(Screen.root(shop), "Pay SEK 100");
        assertNull(Screen.find(Screen.root(shop), shop.getString(R.string.delivery_warning_body)));
        // Shop 0's cart must still have no selected places, so the table's places went only to
        // shop 1.
        assertTrue(CartService.INSTANCE.getShopCart(0).getSelectedPlaces().isEmpty());

        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        assertEquals("[eat-in, table-2]", cart.getSelectedPlaces().stream().map(p -> p.id).toList().toString());
        CartItem line = cart.getItems().get(0);
        // The line key joins the shop id and the item id, so shop 1 and item 101 give "1-101".
        assertEquals("1-101", line.getKey());
        // The quantity of 2 and the single oat option come straight from the tag's payload.
        assertEquals(2, line.getQuantity());
        assertEquals("[milk-oat]", line.getOptions().stream().map(o -> o.getId()).toList().toString());
    }

    /** A tag with other text is not taken; one with the prefix but no order in it says the tag could not be read. */
    @Test
    public void refusesOtherPayloads() throws Exception {
        ActivityController<ScanInstantOrderActivity> scanner = scanner(new Intent());
        scanner.newIntent(tagWithText("https://kaffebaren.example"));
        // Gives the scanner a second to react, and it must stay open because the text lacks the
        // order prefix.
        Screen.settle(1000);
        assertFalse(scanner.get().isFinishing());

        // This text has the prefix but no order after it, so reading fails and the error shows
        // while the scanner stays open.
        scanner.newIntent(tagWithText("PejInstantOrder:table 2"));
        Screen.await(Screen.root(scanner.get()), scanner.get().getString(R.string.instant_order_nfc_read_tag_failed));
        assertFalse(scanner.get().isFinishing());
    }
}
