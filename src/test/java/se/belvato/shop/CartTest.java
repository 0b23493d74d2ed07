package se.belvato.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.belvato.StubBackend;
import se.belvato.models.local.CartItem;
import se.belvato.services.CartService;
import se.belvato.services.ShopCart;
import se.belvato.shared.CartEditDialogFragment;
import se.belvato.view.menuoption.PejMenuOptionsFragment;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @After
    public void close() {
        Screen.closeAll();
    }

    @Before
    public void emptyCart() {
        CartService.INSTANCE.getShopCart(1).clear();
    }

    /** Taps the latte on the menu, picks oat milk and an extra shot (the first extra is included) and adds it. */
    public static void addLatte(ShopActivity a) throws Exception {
        Screen.tap(Screen.root(a), "Caffe latte");
        View dialog = Screen.dialog(a, PejMenuOptionsFragment.class);
        Screen.await(dialog, "Choose at least 1");
        Screen.tap(dialog, "Oat milk (SEK 5)");
        Screen.tap(dialog, "Extra shot (SEK 8)");
        Screen.tap(dialog, "Add to cart SEK 50");
        StubBackend.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /** The item's options go into the cart line, and the checkout button shows the new total. */
    @Test
    public void addsAnItemWithOptions() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        addLatte(a);
        Screen.await(Screen.root(a), "Pay SEK 50");
        CartItem line = CartService.INSTANCE.getShopCart(1).getItems().get(0);
        assertEquals("1-101", line.getKey());
        assertEquals(1, line.getQuantity());
        assertEquals("[milk-oat, extra-shot]", line.getOptions().stream().map(o -> o.getId()).toList().toString());
    }

    /** The cart screen lists the line; the edit dialog changes its quantity and removes it, and the total follows. */
    @Test
    public void editsAndRemovesALine() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        addLatte(a);
        ((View) a.findViewById(R.id.itemCount).getParent()).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopCartFragment);
        Screen.await(Screen.root(a), "1 × SEK 50");
        a.onBackPressed();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopFragment);

        Screen.tap(Screen.root(a), "Caffe latte");
        View edit = Screen.dialog(a, CartEditDialogFragment.class);
        edit.findViewById(R.id.editButton).performClick();
        View options = Screen.dialog(a, PejMenuOptionsFragment.class);
        Screen.tap(options, "+");
        Screen.tap(options, "Update cart SEK 100");
        Screen.await(edit, "2 × SEK 50");
        Screen.await(Screen.root(a), "Pay SEK 100");
        ShopCart cart = CartService.INSTANCE.getShopCart(1);
        assertEquals(2, cart.getItems().get(0).getQuantity());

        edit.findViewById(R.id.remove_button).performClick();
        Screen.await(Screen.root(a), a.getString(R.string.item_scanning_button_add_items));
        assertEquals(0, cart.getItems().size());
    }

    /** An item without options is not sold out on its edit screen, so its line on the cart screen is updated too. */
    @Test
    public void updatesALineWithoutOptions() throws Exception {
        ShopActivity a = Screen.menu(1, "Take away");
        Screen.tap(Screen.root(a), "Cinnamon bun");
        Screen.await(Screen.root(a), "Pay SEK 35");
        ((View) a.findViewById(R.id.itemCount).getParent()).performClick();
        StubBackend.idleUntil(() -> a.primaryNavFragment() instanceof ShopCartFragment);
        Screen.tap(Screen.root(a), "Cinnamon bun");
        View options = Screen.dialog(a, PejMenuOptionsFragment.class);
        Screen.tap(options, "+");
        Screen.tap(options, "Update cart SEK 70");
        Screen.await(Screen.root(a), "2 × SEK 35");
    }
}
