package se.belvato.checkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static se.belvato.checkout.Shopper.checkout;
import static se.belvato.checkout.Shopper.dialog;
import static se.belvato.checkout.Shopper.payButton;
import static se.belvato.checkout.Shopper.row;
import static se.belvato.checkout.Shopper.tap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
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
import se.belvato.StubBackend;
import se.belvato.UrlActivity;
import se.belvato.payment.PaymentMethodListDialogFragment;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

/** Payments that a provider's app or page completes: Swish, Vipps, BankID, and the return from them. */
@RunWith(RobolectricTestRunner.class)
public class ExternalPaymentTest {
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

    /** The order's Swish token opens the Swish app; the order is polled until Swish has paid it. */
    @Test
    public void swishPaysTheOrder() throws Exception {
        ShopActivity shop = swishCheckout();
        Intent toThreeDs = nextForResult(shop);
        long orderId = toThreeDs.getLongExtra("orderId", 0);
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
        Intent toSwish = shadowOf(threeDs).getNextStartedActivity();
        assertEquals("se.bankgirot.swish", toSwish.getPackage());
        assertEquals(Shopper.order(orderId).path("swishPaymentRequestToken").asText(), toSwish.getData().getQueryParameter("token"));
        assertEquals(shop.getString(R.string.url_payment_auth, orderId, "swish"), toSwish.getData().getQueryParameter("callbackurl"));

        Shopper.stub("POST", "_payments/" + orderId, "{\"result\":\"paid\"}");
        StubBackend.idleUntil(threeDs::isFinishing);
        shadowOf(shop).receiveResult(toThreeDs, shadowOf(threeDs).getResultCode(), null);
        StubBackend.idleUntil(shop::isFinishing);
        assertEquals(200, shadowOf(shop).getResultCode());
        assertEquals("wait_shop_confirm", Shopper.order(orderId).path("status").asText());
    }

    /** Swish reports a cancel, which shows with the way back instead of the waiting text. */
    @Test
    public void swishCancelShows() throws Exception {
        Intent toThreeDs = nextForResult(swishCheckout());
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();

        Shopper.stub("POST", "_payments/" + toThreeDs.getLongExtra("orderId", 0), "{\"result\":\"cancelled\"}");
        String cancelled = threeDs.getString(R.string.swish_failed_info);
        StubBackend.idleUntil(() -> cancelled.equals(((TextView) threeDs.findViewById(R.id.three_d_secure_retry_text)).getText().toString()));
    }

    /** The order's Vipps URL opens the Vipps app; once Vipps reports the payment, the order is authorised and the checkout ends. */
    @Test
    public void vippsPaysTheOrder() throws Exception {
        ShopActivity shop = vippsCheckout();
        Intent toThreeDs = nextForResult(shop);
        long orderId = toThreeDs.getLongExtra("orderId", 0);
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
        Intent toVipps = shadowOf(threeDs).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse(Shopper.order(orderId).path("vippsPaymentUrl").asText()), toVipps.getData());

        Shopper.stub("POST", "_payments/" + orderId, "{\"result\":\"paid\"}");
        shadowOf(threeDs).receiveResult(toVipps, Activity.RESULT_OK, null);
        StubBackend.idleUntil(threeDs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(threeDs).getResultCode());
        shadowOf(shop).receiveResult(toThreeDs, Activity.RESULT_OK, null);
        StubBackend.idleUntil(shop::isFinishing);
        assertEquals(200, shadowOf(shop).getResultCode());
        assertEquals("charge_authed", Shopper.order(orderId).path("status").asText());
    }

    /** Vipps reports a cancel, which shows. */
    @Test
    public void vippsCancelShows() throws Exception {
        Intent toThreeDs = nextForResult(vippsCheckout());
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
        Intent toVipps = shadowOf(threeDs).getNextStartedActivityForResult().intent;

        Shopper.stub("POST", "_payments/" + toThreeDs.getLongExtra("orderId", 0), "{\"result\":\"cancelled\"}");
        shadowOf(threeDs).receiveResult(toVipps, Activity.RESULT_CANCELED, null);
        String cancelled = threeDs.getString(R.string.payment_selector_user_cancelled_vipps);
        StubBackend.idleUntil(() -> cancelled.equals(((TextView) threeDs.findViewById(R.id.three_d_secure_retry_text)).getText().toString()));
    }

    /** A business entity's invoice is signed in BankID with the order's autostart token; the signature is collected at the backend, which invoices the order. */
    @Test
    public void invoiceIsSignedWithBankId() throws Exception {
        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        tap(payButton(shop));
        tap(row(dialog(shop, PaymentMethodListDialogFragment.class), R.id.card_list, "Berg Konsult AB"));

        Intent toBankId = nextForResult(shop);
        assertEquals("com.bankid.bus", toBankId.getPackage());
        long orderId = Shopper.lastOrderId();
        JsonNode order = Shopper.order(orderId);
        assertEquals("be_berg_konsult", order.path("businessEntityId").asText());
        assertEquals("bankid:///?autostarttoken=" + order.path("bankId").path("autoStartToken").asText() + "&redirect=null",
                toBankId.getDataString());

        assertEquals("wait_customer_confirm", Shopper.stub("POST", "_payments/" + orderId, "{\"result\":\"paid\"}").path("status").asText());
        shadowOf(shop).receiveResult(toBankId, Activity.RESULT_OK, null);
        StubBackend.idleUntil(shop::isFinishing);
        assertEquals(200, shadowOf(shop).getResultCode());
        assertEquals("wait_shop_confirm", Shopper.order(orderId).path("status").asText());
    }

    /** The payment return link opens ThreeDSecureActivity, which polls the order until it is paid. */
    @Test
    public void returnLinkFollowsTheOrderUntilPaid() throws Exception {
        long orderId = swishOrder();
        ThreeDSecureActivity threeDs = returnTo(orderId);
        Shopper.stub("POST", "_payments/" + orderId, "{\"result\":\"paid\"}");
        StubBackend.idleUntil(threeDs::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(threeDs).getResultCode());
    }

    /** A return link with a trailing slash opens its order too. */
    @Test
    public void returnLinkWithATrailingSlashOpensItsOrder() throws Exception {
        String link = RuntimeEnvironment.getApplication().getString(R.string.url_payment_auth, 4001L, "swish");
        UrlActivity url = Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("?", "/?")))).setup().get();
        StubBackend.idleUntil(() -> shadowOf(url).peekNextStartedActivity() != null);
        assertEquals(4001L, shadowOf(url).getNextStartedActivity().getLongExtra("orderId", 0));
    }

    /** A declined payment shows the failed text with the way back; leaving an unpaid order cancels its charge. */
    @Test
    public void returnWithoutPaymentFailsOrAborts() throws Exception {
        long declined = swishOrder();
        ThreeDSecureActivity failed = returnTo(declined);
        Shopper.stub("POST", "_payments/" + declined, "{\"result\":\"failed\"}");
        String failedText = failed.getString(R.string.three_d_secure_failed_info);
        StubBackend.idleUntil(() -> failedText.equals(((TextView) failed.findViewById(R.id.three_d_secure_retry_text)).getText().toString()));
        assertEquals(android.view.View.VISIBLE, failed.findViewById(R.id.three_d_secure_back_button).getVisibility());

        long left = swishOrder();
        ThreeDSecureActivity aborted = returnTo(left);
        aborted.findViewById(R.id.three_d_secure_back_button).performClick();
        StubBackend.idleUntil(aborted::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(aborted).getResultCode());
        assertEquals("customer_charge_cancelled", Shopper.order(left).path("status").asText());
    }

    private static Intent nextForResult(Activity activity) throws InterruptedException {
        StubBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Shop 1's checkout of one item, paid with Swish. */
    private static ShopActivity swishCheckout() throws InterruptedException {
        return appCheckout("se.bankgirot.swish", 1L, "102", "Swish");
    }

    /** Shop 2's checkout of one item, paid with Vipps. */
    private static ShopActivity vippsCheckout() throws InterruptedException {
        return appCheckout("no.dnb.vipps", 2L, "203", "Vipps");
    }

    /** A checkout of one item at the shop, paid with the method whose app is installed. */
    private static ShopActivity appCheckout(String app, long shopId, String item, String method) throws InterruptedException {
        Shopper.install(app);
        ShopActivity shop = checkout(shopId, List.of("take-away"), item, 1);
        Shopper.settle();
        tap(payButton(shop));
        tap(row(dialog(shop, PaymentMethodListDialogFragment.class), R.id.card_list, method));
        return shop;
    }

    /** A Swish order at the counter of shop 1, placed and confirmed through the REST API. */
    private static long swishOrder() throws Exception {
        return Shopper.api("POST", "orders", "{\"shopId\":1,\"currency\":\"SEK\",\"placeIds\":[\"take-away\"],\"paymentOption\":\"swish\","
                + "\"items\":[{\"itemKey\":\"1-103\",\"quantity\":1}]}").path("id").asLong();
    }

    /** The return link of the payment page, opened as the browser hands it to the app. */
    private static ThreeDSecureActivity returnTo(long orderId) throws InterruptedException {
        String link = RuntimeEnvironment.getApplication().getString(R.string.url_payment_auth, orderId, "swish");
        UrlActivity url = Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        StubBackend.idleUntil(() -> shadowOf(url).peekNextStartedActivity() != null);
        Intent toThreeDs = shadowOf(url).getNextStartedActivity();
        assertEquals(orderId, toThreeDs.getLongExtra("orderId", 0));
        assertEquals("swish", toThreeDs.getStringExtra("payment_option"));
        assertEquals(Shopper.order(orderId).path("swishPaymentRequestToken").asText(), toThreeDs.getStringExtra("swish_token"));
        return Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
    }
}
