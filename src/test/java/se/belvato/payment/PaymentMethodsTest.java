/*
 * Tests the list of payment methods that opens from checkout, and the form for adding a card,
 * against the stub backend while Anna is logged in through Shopper. Most tests reach checkout with
 * the same Shopper.checkout call, then settle, open the list through paymentMethodsLink and look
 * for rows by their text with row, withText and count. settle also runs after each test, so
 * answers still in flight land before the next test's looper starts. The card test runs with
 * Stripe instrumented and shadowed by StripeHandOver, which keeps the card that the app hands
 * over. reopen and has cover opening the list a second time and asking the backend about its
 * lists.
 */
package se.belvato.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static se.belvato.checkout.Shopper.checkout;
import static se.belvato.checkout.Shopper.dialog;
import static se.belvato.checkout.Shopper.paymentMethodsLink;
import static se.belvato.checkout.Shopper.row;
import static se.belvato.checkout.Shopper.tap;
import static se.belvato.checkout.Shopper.tapText;
import static se.belvato.checkout.Shopper.withText;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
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
import se.belvato.checkout.Shopper;
import se.belvato.checkout.ThreeDSecureActivity;
import se.belvato.membercard.MemberCardActivity;
import se.belvato.models.UserCard;
import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.PreferredPaymentMethod;
import se.belvato.services.PejUserService;
import se.belvato.shop.ShopActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
    @BeforeClass
    public static void backend() throws Exception {
        // The stub backend is started once for the whole class.
        StubBackend.start();
    }

    @Before
    public void logIn() throws Exception {
        // Each test starts logged in as Anna.
        Shopper.logIn();
    }

    /** The app's requests still in flight land before the next test, whose main looper would drop their answers. */
    @After
    public void letRequestsLand() throws Exception {
        Shopper.settle();
    }

    /** Google Pay's ready check fails at start, so it is dropped as the preferred method and not offered; the others stay. */
    @Test
    public void googlePayIsNotOffered() throws Exception {
        // google_pay is stored as the preferred method before MainActivity starts, so the start-up
        // ready check has a preference it can clear.
        PaymentHelper.setPreferredPaymentMethod(RuntimeEnvironment.getApplication(), PreferredPaymentMethod.google_pay);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null preference shows that the failed Google Pay check removed it.
        StubBackend.idleUntil(() -> PaymentHelper.getPreferredPaymentMethod(main) == null);

        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        // Settling lets every answer land, so the list is built from complete data.
        Shopper.settle();
        tap(paymentMethodsLink(shop));
        PaymentMethodListDialogFragment methods = dialog(shop, PaymentMethodListDialogFragment.class);
        // row waits for the member card row. The rows checked after it are looked up directly in
        // the same list view.
        assertNotNull(row(methods, R.id.card_list, "Anna's member card"));
        View list = methods.requireDialog().findViewById(R.id.card_list);
        assertNotNull(withText(list, "* 4242"));
        assertNull(withText(list, "Google Pay"));
    }

    /** Number, expiry and CVC are checked as typed; the card goes to Stripe's createCardToken, whose failure shows. */
    @Test
    @Config(instrumentedPackages = "com.stripe.android.Stripe", shadows = StripeHandOver.class)
    public void addedCardGoesToStripe() throws Exception {
        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        tap(paymentMethodsLink(shop));
        PaymentMethodListDialogFragment methods = dialog(shop, PaymentMethodListDialogFragment.class);
        // Waits for the list to load before tapping the add-card entry.
        row(methods, R.id.card_list, "* 4242");
        tap(methods.requireDialog().findViewById(R.id.payCardLayout));
        CardCreateDialogFragment create = dialog(shop, CardCreateDialogFragment.class);
        View form = create.requireView();
        View submit = form.findViewById(R.id.submit);

        ((EditText) form.findViewById(R.id.card_create_number)).setText("4242424242424242");
        ((EditText) form.findViewById(R.id.card_create_expiry)).setText("12");
        ((EditText) form.findViewById(R.id.card_create_cvv)).setText("123");
        // Typing "12" as the expiry gets a slash appended, and with only a month the submit button
        // stays disabled.
        Shopper.settle();
        assertFalse(submit.isEnabled());
        assertEquals("12/", ((EditText) form.findViewById(R.id.card_create_expiry)).getText().toString());
        ((EditText) form.findViewById(R.id.card_create_expiry)).setText("1230");
        // "1230" makes a complete expiry of 12/30, and submit turns on once number, expiry and CVC
        // are all valid.
        StubBackend.idleUntil(submit::isEnabled);
        tap(submit);

        // StripeHandOver.tokenized is set when the app passes the card to createCardToken.
        StubBackend.idleUntil(() -> StripeHandOver.tokenized != null);
        // The number may be spaced for display, so the spaces are removed before comparing.
        assertEquals("4242424242424242", StripeHandOver.tokenized.getNumber().replace(" ", ""));
        assertEquals(Integer.valueOf(12), StripeHandOver.tokenized.getExpMonth());
        // The year reaches Stripe as the two digits typed, 30.
        assertEquals(Integer.valueOf(30), StripeHandOver.tokenized.getExpYear());
        assertEquals("123", StripeHandOver.tokenized.getCvc());
        String failed = shop.getString(R.string.error_card);
        // The error_card message appears in the form's message container after the handed-over
        // call fails.
        StubBackend.idleUntil(() -> withText(form.findViewById(R.id.messageViewContainer), failed) != null);
    }

    /** The list holds Swish, saved cards, business entities and member cards (once, also when opened again); deleting removes at the backend; the choice is kept and used next time. */
    @Test
    public void paymentMethodsAreListedDeletedAndChosen() throws Exception {
        // Swish's app is installed, so Swish is offered as a usable method.
        Shopper.install("se.bankgirot.swish");
        UserCard extra = new UserCard();
        extra.name = "* 1111";
        extra.token = "tok_visa_1111";
        AtomicBoolean saved = new AtomicBoolean();
        // A second card is saved at the backend before checkout so that the list shows it. done
        // flips the flag once the post has succeeded.
        PejUserService.INSTANCE.myCardsPost(extra).done(c -> saved.set(true));
        StubBackend.idleUntil(saved::get);

        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        tap(paymentMethodsLink(shop));
        PaymentMethodListDialogFragment methods = dialog(shop, PaymentMethodListDialogFragment.class);
        View dialogView = methods.requireDialog().getWindow().getDecorView();
        // The list must hold all six methods, and the assertion message names whichever one is
        // missing.
        for (String method : new String[]{"Swish", "* 4242", "* 1111", "Berg Konsult AB", "Berg Design HB", "Anna's member card"})
            assertNotNull(method, row(methods, R.id.card_list, method));

        // Deleting asks for confirmation, and yes is tapped in the same dialog window.
        tap(row(methods, R.id.card_list, "* 1111").findViewById(R.id.delete));
        tapText(dialogView, shop.getString(R.string.general_yes));
        // Waits until the backend's card list no longer holds the card.
        StubBackend.idleUntil(() -> !has("users/me/cards", "* 1111"));
        tap(row(methods, R.id.card_list, "Berg Design HB").findViewById(R.id.delete));
        tapText(dialogView, shop.getString(R.string.general_yes));
        StubBackend.idleUntil(() -> !has("users/me/payment-methods", "Berg Design HB"));
        // After the refreshes caused by the deletions, the member card must still appear only
        // once.
        Shopper.settle();
        assertEquals(1, count(methods, "Anna's member card"));

        // Choosing Swish stores it as the preferred method, which the checkout below picks up.
        tap(row(methods, R.id.card_list, "Swish"));
        StubBackend.idleUntil(() -> PaymentHelper.getPreferredPaymentMethod(shop) == PreferredPaymentMethod.swish);
        methods.dismiss();
        assertEquals(1, count(reopen(shop, methods), "Anna's member card"));
        // The shop screen is finished so that the next checkout builds a new activity.
        shop.finish();

        ShopActivity next = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        // With Swish preferred, paying starts ThreeDSecureActivity for a result, with
        // payment_option set to swish.
        tap(Shopper.payButton(next));
        // peek leaves the intent in place, so the get call on the next line still finds it.
        StubBackend.idleUntil(() -> shadowOf(next).peekNextStartedActivityForResult() != null);
        Intent toThreeDs = shadowOf(next).getNextStartedActivityForResult().intent;
        assertEquals(ThreeDSecureActivity.class.getName(), toThreeDs.getComponent().getClassName());
        assertEquals("swish", toThreeDs.getStringExtra("payment_option"));
    }

    /** A member card added from the list shows once, beside the one already there, when the list is opened again. */
    @Test
    public void memberCardAddedFromTheListShowsOnce() throws Exception {
        ShopActivity shop = checkout(1L, List.of("take-away"), "102", 1);
        Shopper.settle();
        tap(paymentMethodsLink(shop));
        PaymentMethodListDialogFragment methods = dialog(shop, PaymentMethodListDialogFragment.class);
        // Waits for the existing member card row before anything is added.
        row(methods, R.id.card_list, "Anna's member card");
        // The list learns that the e-mail is verified from its own request, which may land after the rows.
        Shopper.settle();
        // The member card entry starts MemberCardActivity for a result, and the test builds that
        // activity from the recorded intent.
        tap(methods.requireDialog().findViewById(R.id.memberCardLayout));
        StubBackend.idleUntil(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        MemberCardActivity add = Robolectric.buildActivity(MemberCardActivity.class, shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();
        ((TextInputLayout) add.findViewById(R.id.card_number_layout)).getEditText().setText("600100200303");
        ((TextInputLayout) add.findViewById(R.id.card_name_layout)).getEditText().setText("Majas kreditkort");
        tapText(add.getWindow().getDecorView(), add.getString(R.string.general_save));
        // The activity finishing marks the new card as saved.
        StubBackend.idleUntil(add::isFinishing);

        methods.dismiss();
        // Reopening builds the list again, which must show the new card and the old one once each.
        PaymentMethodListDialogFragment reopened = reopen(shop, methods);
        assertEquals(1, count(reopened, "Majas kreditkort"));
        assertEquals(1, count(reopened, "Anna's member card"));
    }

    /** Where Swish is the only way to pay and its app is missing, the list says so and offers Swish disabled. */
    @Test
    public void swishAloneWithoutItsAppIsShownMissing() throws Exception {
        // MemberCardActivity only serves as a host here. The list is started directly with Swish
        // as the only option, and no checkout is involved.
        MemberCardActivity host = Robolectric.buildActivity(MemberCardActivity.class).setup().get();
        PaymentMethodListDialogFragment.Companion.start(host, List.of(PaymentOption.swish), null, "Pay", "SEK 32.00", "SEK");
        PaymentMethodListDialogFragment methods = dialog(host, PaymentMethodListDialogFragment.class);
        // The not-installed notice is a row of its own, next to the Swish row.
        assertNotNull(row(methods, R.id.card_list, host.getString(R.string.pej_payment_selector_swish_not_installed)));
        assertNotNull(row(methods, R.id.card_list, "Swish"));
    }

    /** The list as the checkout's link opens it again once the earlier one is gone. */
    private static PaymentMethodListDialogFragment reopen(ShopActivity shop, PaymentMethodListDialogFragment earlier) throws InterruptedException {
        tap(paymentMethodsLink(shop));
        // Dismissing removes the earlier dialog asynchronously. Waiting until the "dialog" tag
        // names another fragment prevents the earlier instance from being returned.
        StubBackend.idleUntil(() -> shop.getSupportFragmentManager().findFragmentByTag("dialog") != earlier);
        return dialog(shop, PaymentMethodListDialogFragment.class);
    }

    /** How many rows of the open list show the text, once one does. */
    private static int count(PaymentMethodListDialogFragment methods, String text) throws InterruptedException {
        // row waits until at least one row shows the text, so the count is not taken before the
        // rows are bound.
        row(methods, R.id.card_list, text);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text views whose text contains the string, ignoring case, so a
        // row that merely includes the text is counted too.
        methods.requireDialog().findViewById(R.id.card_list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    /** Whether the backend's list at the path holds an entry of that name. */
    private static boolean has(String path, String name) {
        // The name is searched with its quotes, so it matches only a JSON string equal to the
        // name, not a longer text that contains it.
        return Shopper.api("GET", path, null).toString().contains("\"" + name + "\"");
    }
}
