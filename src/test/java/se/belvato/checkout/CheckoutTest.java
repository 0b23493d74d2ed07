package se.belvato.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.belvato.checkout.Shopper.checkout;
import static se.belvato.checkout.Shopper.dialog;
import static se.belvato.checkout.Shopper.payButton;
import static se.belvato.checkout.Shopper.row;
import static se.belvato.checkout.Shopper.tap;
import static se.belvato.checkout.Shopper.withText;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.membercard.MemberCardService;
import se.belvato.models.Item;
import se.belvato.models.enums.PreferredPaymentMethod;
import se.belvato.payment.PaymentHelper;
import se.belvato.payment.PaymentMethodListDialogFragment;
import se.belvato.payment.StripeHandOver;
import se.belvato.services.CartService;
import se.belvato.services.PejAuthService;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void logIn() throws Exception {
        Shopper.logIn();
    }

    /** The app's requests still in flight land before the next test, whose main looper would drop their answers. */
    @After
    public void letRequestsLand() throws Exception {
        Shopper.settle();
    }

    /** Cart at a table, method chosen in the list, a tip, the order priced and paid; 200 to MainActivity, which shows the active orders. */
    @Test
    public void checkOutPlacesAndPaysTheOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.idleUntil(() -> main.getPage() == 1);
        ShopActivity.start(main, 1L);
        Intent shopIntent = shadowOf(main).getNextStartedActivityForResult().intent;

        ShopActivity shop = checkout(shopIntent, 1L, List.of("eat-in", "table-1"), "103", 2);
        StubBackend.idleUntil(() -> withText(shop.getWindow().getDecorView(), "70") != null && payButton(shop).isEnabled());
        assertNotNull(withText(shop.getWindow().getDecorView(), "Cinnamon bun"));
        assertNotNull(withText(shop.getWindow().getDecorView(), "Table 1"));

        Shopper.settle();
        tap(payButton(shop));
        PaymentMethodListDialogFragment methods = dialog(shop, PaymentMethodListDialogFragment.class);
        View memberCard = row(methods, R.id.card_list, "Anna's member card");
        // The list learns that the e-mail is verified from its own request, which may land after the rows.
        Shopper.settle();
        tap(memberCard);
        TippingDialogFragment tipping = dialog(shop, TippingDialogFragment.class);
        tap(tipping.requireView().findViewById(R.id.ten_percent_view));
        tap(tipping.requireView().findViewById(R.id.tip_button));

        StubBackend.idleUntil(shop::isFinishing);
        assertEquals(200, shadowOf(shop).getResultCode());
        assertTrue(CartService.INSTANCE.getShopCart(1L).isEmpty());
        JsonNode order = Shopper.newestOrder();
        assertEquals("oracle_gift_and_loyalty_card", order.path("paymentOption").asText());
        assertEquals("wait_shop_confirm", order.path("status").asText());
        assertEquals(700, order.path("tipAmount").asLong());
        assertEquals(7700, order.path("total").asLong());
        assertEquals("Table 1", order.path("table").asText());

        shadowOf(main).receiveResult(shopIntent, 200, shadowOf(shop).getResultIntent());
        StubBackend.idleUntil(() -> main.getPage() == 2);
    }

    /** A card payment, and a failed one: the card id and the order's secret go to Stripe's SDK; its failure cancels the order. */
    @Test
    @Config(instrumentedPackages = "com.stripe.android.Stripe", shadows = StripeHandOver.class)
    public void cardPaymentHandsTheOrderToStripe() throws Exception {
        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        tap(payButton(shop));
        tap(row(dialog(shop, PaymentMethodListDialogFragment.class), R.id.card_list, "* 4242"));

        StubBackend.idleUntil(() -> StripeHandOver.confirmed != null);
        assertEquals("card_anna_visa", StripeHandOver.confirmed.getPaymentMethodId());
        String returnUrl = StripeHandOver.confirmed.getReturnUrl();
        long orderId = Long.parseLong(returnUrl.replaceAll(".*/orders/(\\d+)\\?paymentOption=stripe_payment_intent$", "$1"));
        JsonNode order = Shopper.api("GET", "orders/" + orderId, null);
        assertEquals(order.path("paymentIntentSecret").asText(), StripeHandOver.confirmed.getClientSecret());
        StubBackend.idleUntil(() -> "customer_cancelled".equals(Shopper.order(orderId).path("status").asText()));
        assertFalse(shop.isFinishing());
    }

    /** The member card chosen before pays; the backend captures the amount and the card's balance goes down. */
    @Test
    public void memberCardPaysAndItsBalanceGoesDown() throws Exception {
        preferMemberCard();
        long before = Shopper.memberCardBalance(1);
        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        StubBackend.idleUntil(() -> payButton(shop).isEnabled());
        Shopper.settle();
        tap(payButton(shop));

        StubBackend.idleUntil(shop::isFinishing);
        assertEquals(200, shadowOf(shop).getResultCode());
        assertEquals(before - 3200, Shopper.memberCardBalance(1));
    }

    /** A debit card whose balance is below the total is refused with the balance shown, before any order is made. */
    @Test
    public void memberCardWithTooLowABalanceIsRefused() throws Exception {
        preferMemberCard();
        long balance = Shopper.memberCardBalance(1), lastOrder = Shopper.lastOrderId();
        ShopActivity shop = checkout(1L, List.of("take-away"), "105", 3);
        StubBackend.idleUntil(() -> payButton(shop).isEnabled());
        Shopper.settle();
        tap(payButton(shop));

        String refused = shop.getString(R.string.membership_cards_insufficient_balance, Item.formatPrice(balance, "SEK"), Item.formatPrice(3 * 29900L, "SEK"));
        StubBackend.idleUntil(() -> withText(shop.findViewById(R.id.messageViewContainer), refused) != null);
        assertEquals(lastOrder, Shopper.lastOrderId());
        assertFalse(shop.isFinishing());
    }

    /** A phone that the place or Vipps needs and the profile lacks is asked for, and the order can't be paid. */
    @Test
    public void aMissingPhoneIsAskedFor() throws Exception {
        Shopper.api("PUT", "users/me", "{\"phone\":\"\"}");
        try {
            Shopper.logIn();
            ShopActivity delivery = checkout(1L, List.of("delivery"), "102", 1);
            Shopper.settle();
            assertEquals(View.VISIBLE, delivery.findViewById(R.id.userErrorIcon).getVisibility());

            Shopper.install("no.dnb.vipps");
            ShopActivity shop = checkout(2L, List.of("take-away"), "203", 1);
            Shopper.settle();
            tap(Shopper.paymentMethodsLink(shop));
            tap(row(dialog(shop, PaymentMethodListDialogFragment.class), R.id.card_list, "Vipps"));
            String phoneRequired = shop.getString(R.string.error_phone_is_required);
            StubBackend.idleUntil(() -> phoneRequired.equals(((TextView) shop.findViewById(R.id.warning)).getText().toString()));
            assertFalse(payButton(shop).isEnabled());
        } finally {
            Shopper.api("PUT", "users/me", "{\"phone\":\"+46701234567\"}");
        }
    }

    /** Checking out from the cart while logged out asks for the login first, then goes on to the confirmation. */
    @Test
    public void aLoggedOutUserLogsInFirst() throws Exception {
        PejAuthService.INSTANCE.logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop_id", 1L);
        ShopActivity shop = Shopper.shopWithCart(intent, 1L, List.of("take-away"), "102", 1);
        Bundle args = new Bundle();
        args.putLong("shopId", 1L);
        Navigation.findNavController(shop, R.id.nav_host_fragment).navigate(R.id.shopCartFragment, args);
        Shopper.settle();
        // One more of the item, added on the cart screen: the button follows the cart's total, which must change after the shop has loaded.
        CartService.INSTANCE.getShopCart(1L).addMerge(CartService.INSTANCE.getShopCart(1L).getItems().get(0).item, 1);
        StubBackend.idleUntil(() -> shop.findViewById(R.id.checkoutButton).isEnabled());
        tap(shop.findViewById(R.id.checkoutButton));

        View login = shop.findViewById(R.id.inputContainer);
        StubBackend.idleUntil(login::isShown);
        assertNull(Shopper.confirmation(shop));
        List<View> fields = new java.util.ArrayList<>();
        Shopper.find(login, v -> { if (v instanceof EditText && v.isShown()) fields.add(v); return false; });
        ((EditText) fields.get(0)).setText(Shopper.EMAIL);
        ((EditText) fields.get(1)).setText(Shopper.PASSWORD);
        Shopper.tapText(login, shop.getString(R.string.general_next));
        StubBackend.idleUntil(() -> Shopper.confirmation(shop) != null);
    }

    /** The member card as chosen in an earlier session: the preference the payment list saves. */
    private static void preferMemberCard() {
        PaymentHelper.setPreferredPaymentMethod(RuntimeEnvironment.getApplication(), PreferredPaymentMethod.oracle_gift_and_loyalty_card);
        MemberCardService.INSTANCE.savePreferredCardId(1L, "Anna's member card", RuntimeEnvironment.getApplication());
    }
}
