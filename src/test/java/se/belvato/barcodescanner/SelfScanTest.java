package se.belvato.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.View;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import se.belvato.StubBackend;
import se.belvato.models.inputs.OrderInputItem;
import se.belvato.models.local.CartItem;
import se.belvato.services.CartService;
import se.belvato.services.ShopCart;
import se.belvato.shop.CategoryFragment;
import se.belvato.shop.Screen;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class SelfScanTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @After
    public void close() {
        Screen.closeAll();
    }

    @Before
    public void emptyCarts() {
        CartService.INSTANCE.getShopCart(1).clear();
        CartService.INSTANCE.getShopCart(2).clear();
    }

    /** Opens the scanner from take away at shop 1 (self_scanning) with the camera permission granted and a back camera; its preview stays empty. */
    static ShopActivity scanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).addCamera("0", back);
        ShopActivity a = Screen.menu(1, "Take away");
        Screen.tap(Screen.root(a), "Scan");
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof BarcodeScannerFragment);
        return a;
    }

    /**
     * Hands a decoded value to the scanner as the camera and ML Kit would: processBarcode reads the barcode's
     * displayValue with processCodeString and analyze gives the result to handleResult.
     */
    static void decoded(ShopActivity a, String displayValue) throws Exception {
        Method read = BarcodeScannerHelper.class.getDeclaredMethod("processCodeString", String.class);
        read.setAccessible(true);
        Object result = read.invoke(BarcodeScannerHelper.INSTANCE, displayValue);
        Method handle = BarcodeScannerFragment.class.getDeclaredMethod("handleResult", BarcodeScannerResult.class);
        handle.setAccessible(true);
        handle.invoke(a.primaryNavFragment(), result);
    }

    /** The first scan of a code that adds to the cart, once the scanner holds the shop's items. */
    static void firstScan(ShopActivity a, String displayValue) throws Exception {
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        StubBackend.idleUntil(() -> {
            try {
                decoded(a, displayValue);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !cart.getItems().isEmpty();
        });
    }

    /** The scan button opens the scanner, and an item's barcode puts the item in the cart. */
    @Test
    public void scansAnItemIntoTheCart() throws Exception {
        ShopActivity a = scanner();
        firstScan(a, "7310865001234");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        assertEquals(1, cart.getItems().size());
        assertEquals("1-103", cart.getItems().get(0).getKey());
        Screen.await(Screen.root(a), "Pay SEK 35");
    }

    /** An in-store weight code adds its weight's price, an unknown code adds nothing, a Storefront code opens its category. */
    @Test
    public void handlesWeightUnknownAndStorefrontCodes() throws Exception {
        ShopActivity a = scanner();
        firstScan(a, "2300105002508");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        CartItem beans = cart.getItems().get(0);
        assertEquals("1-105", beans.getKey());
        assertEquals(7475L, beans.getTotal());
        // Once priced, the line still orders its weight in grams.
        OrderInputItem line = beans.build();
        assertEquals("g", line.unit);
        assertEquals("250", line.units);

        decoded(a, "7310865000000");
        assertEquals(1, cart.getItems().size());

        decoded(a, "Storefront:12");
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof CategoryFragment);
    }

    /** An item with an age limit in the cart shows the age warning instead of checking out. */
    @Test
    public void warnsOfTheAgeLimitBeforeCheckout() throws Exception {
        ShopActivity a = Screen.menu(2, "Take away");
        Screen.tap(Screen.root(a), "Lager beer");
        Screen.tap(Screen.root(a), "Pay SEK 59");
        Screen.await(Screen.root(a), a.getString(R.string.age_limit_title, "18"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardLayout).getVisibility());
    }
}
