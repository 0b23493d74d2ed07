/*
 * Robolectric tests of the member-card screens: e-mail verification, adding and validating cards,
 * showing and removing them, and topping up. Each test works as the seed user or as a user of its
 * own. The app's screens are checked against the backend's state, read through Shopper's REST
 * helpers and stub paths. open builds MemberCardActivity from extras, and the extras decide
 * whether it shows the list, the add form, one card or that card's top-up.
 */
package se.belvato.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static se.belvato.checkout.Shopper.dialog;
import static se.belvato.checkout.Shopper.row;
import static se.belvato.checkout.Shopper.tap;
import static se.belvato.checkout.Shopper.tapText;
import static se.belvato.checkout.Shopper.withText;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
import se.belvato.checkout.Shopper;
import se.belvato.checkout.ThreeDSecureActivity;
import se.belvato.payment.PaymentMethodListDialogFragment;
import se.belvato.shop.Screen;
import se.belvato.user.ProfileActivity;
import se.evvinor.pej.R;

@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    @BeforeClass
    public static void backend() throws Exception {
        StubBackend.start();
    }

    @Before
    public void logIn() throws Exception {
        // The seed user is logged in before every test, even the tests that then log in as another
        // user.
        Shopper.logIn();
    }

    /** The app's requests still in flight land before the next test, whose main looper would drop their answers. */
    @After
    public void letRequestsLand() throws Exception {
        Shopper.settle();
    }

    /** An unverified user sends the validation e-mail; its link, opened in the app, validates the address and opens the member cards. */
    @Test
    public void emailIsVerifiedThroughTheLink() throws Exception {
        String email = "new.member@example.com", password = "member-secret-1";
        // apiAs registers an unknown user first, so this GET creates the new, unverified account.
        Shopper.apiAs(email, password, "GET", "users/me", null);
        Shopper.logIn(email, password);
        MemberCardActivity cards = open(new Intent());
        tapText(decor(cards), "Send email");

        // The stub's _mail path lists the mails sent to the address; polling waits until one has
        // been sent.
        StubBackend.idleUntil(() -> Shopper.stub("GET", "_mail?to=" + email, null).size() > 0);
        Matcher link = Pattern.compile("pej://auth\\S+").matcher(Shopper.stub("GET", "_mail?to=" + email, null).get(0).path("body").asText());
        assertTrue(link.find());
        StubBackend.idleUntil(() -> withText(decor(cards), "sent a verification link to " + email) != null);

        // The link is opened as an ACTION_VIEW intent in UrlActivity, as a tap outside the app
        // would deliver it.
        UrlActivity url = Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()))).setup().get();
        StubBackend.idleUntil(() -> shadowOf(url).peekNextStartedActivityForResult() != null);
        assertEquals(MemberCardActivity.class.getName(), shadowOf(url).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The validation is confirmed on the backend, not only on screen.
        assertTrue(Shopper.apiAs(email, password, "GET", "users/me", null).path("emailValidated").asBoolean());
    }

    /** Number and name are saved as a new member card, which then shows in the list. */
    @Test
    public void memberCardIsAddedAndListed() throws Exception {
        // ARG_ADD_CARD opens the add-card form.
        MemberCardActivity add = open(new Intent().putExtra("ARG_ADD_CARD", true));
        // Twelve digits is long enough to be saved, while the eight in numberAndNameAreChecked is
        // not.
        field(add, R.id.card_number_layout).setText("600100200301");
        field(add, R.id.card_name_layout).setText("Extra card");
        tapText(decor(add), add.getString(R.string.general_save));
        // The form finishes its activity once the save has gone through.
        StubBackend.idleUntil(add::isFinishing);
        assertTrue(Shopper.api("GET", "users/me/gnl-cards", null).toString().contains("\"Extra card\""));

        // A new activity without extras shows the list, loaded from the backend.
        MemberCardActivity list = open(new Intent());
        // row lays the list out at a fixed size so its rows are bound before the search.
        assertNotNull(row((RecyclerView) list.findViewById(R.id.cardList), "Extra card"));
    }

    /** An empty number or name shows its error; a number shorter than 9 characters is not saved. */
    @Test
    public void numberAndNameAreChecked() throws Exception {
        MemberCardActivity add = open(new Intent().putExtra("ARG_ADD_CARD", true));
        EditText number = field(add, R.id.card_number_layout), name = field(add, R.id.card_name_layout);
        // Each field is typed into and then emptied, so its check runs on an edit that leaves it
        // empty.
        number.setText("1");
        number.setText("");
        name.setText("S");
        name.setText("");
        // settle gives the checks time to set their errors.
        Shopper.settle();
        // String.valueOf turns a null error into "null", so a missing error fails this assertion
        // rather than throwing.
        assertEquals(add.getString(R.string.membership_cards_add_card_error_card_number), String.valueOf(number.getError()));
        assertEquals(add.getString(R.string.membership_cards_add_card_error_no_name), String.valueOf(name.getError()));

        // Eight digits, one short of nine, with a name that passes.
        number.setText("12345678");
        name.setText("Short");
        tapText(decor(add), add.getString(R.string.general_save));
        StubBackend.idleUntil(() -> withText(decor(add), add.getString(R.string.error_card)) != null);
        // The backend's list must not hold a card with this name.
        assertFalse(Shopper.api("GET", "users/me/gnl-cards", null).toString().contains("\"Short\""));
    }

    /** The list shows the cards with their balances; a card's details show; removing asks, then deletes it, with no error shown. */
    @Test
    public void cardIsShownAndRemoved() throws Exception {
        // The card is created through the API, so the app sees it only by loading from the
        // backend.
        Shopper.api("POST", "users/me/gnl-cards", "{\"cardNumber\":\"600100200303\",\"name\":\"Old card\"}");
        MemberCardActivity cards = open(new Intent());
        View oldCard = row((RecyclerView) cards.findViewById(R.id.cardList), "Old card");
        // The row shows the balance that the stub backend gives this new card, SEK 50.
        assertNotNull(withText(oldCard, "SEK 50"));
        // Tapping the row opens the card's details, recognised by the debit type text.
        tap(oldCard);
        StubBackend.idleUntil(() -> withText(decor(cards), cards.getString(R.string.membership_cards_details_type_debit)) != null);

        RecyclerView details = cards.findViewById(R.id.cardDetails);
        // Scrolling to the last item lays out the Remove card row, because tapText only taps text
        // that is shown.
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        tapText(decor(cards), "Remove card");
        tapText(decor(cards), cards.getString(R.string.general_yes));
        // The delete is polled on the backend because it completes asynchronously.
        StubBackend.idleUntil(() -> !Shopper.api("GET", "users/me/gnl-cards", null).toString().contains("\"Old card\""));
        // The screen returns to a list that still holds the seed user's own card.
        StubBackend.idleUntil(() -> withText(decor(cards), "Anna's member card") != null);
        assertNull(withText(decor(cards), "Old card"));
        // The deletion must not leave a network error on screen.
        assertNull(Screen.find(decor(cards), cards.getString(R.string.error_network)));
    }

    /** An amount of shop 0 is paid with the method chosen (Swish here) and the card's new balance is there. */
    @Test
    public void topUpRaisesTheBalance() throws Exception {
        // Swish is installed so that it is offered in the method list.
        Shopper.install("se.bankgirot.swish");
        long before = Shopper.memberCardBalance(1);
        // ARG_CARD_ID opens card 1 directly.
        MemberCardActivity cards = open(new Intent().putExtra("ARG_CARD_ID", 1L));
        // The action button appears only once the card has loaded.
        StubBackend.idleUntil(() -> cards.findViewById(R.id.actionButton) != null && cards.findViewById(R.id.actionButton).isShown());
        tap(cards.findViewById(R.id.actionButton));
        tapText(decor(cards), "Top up 200 kr");
        // The preset fills the amount; the test waits for 200 and an enabled button before
        // tapping.
        StubBackend.idleUntil(() -> "200".equals(field(cards, R.id.amount_layout).getText().toString()) && cards.findViewById(R.id.actionButton).isEnabled());
        tap(cards.findViewById(R.id.actionButton));
        tap(row(dialog(cards, PaymentMethodListDialogFragment.class), R.id.card_list, "Swish"));

        StubBackend.idleUntil(() -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        // The top-up starts ThreeDSecureActivity for a result, and its orderId names the payment
        // the stub then marks as paid.
        Intent toThreeDs = shadowOf(cards).getNextStartedActivityForResult().intent;
        ThreeDSecureActivity threeDs = Robolectric.buildActivity(ThreeDSecureActivity.class, toThreeDs).setup().get();
        Shopper.stub("POST", "_payments/" + toThreeDs.getLongExtra("orderId", 0), "{\"result\":\"paid\"}");
        StubBackend.idleUntil(threeDs::isFinishing);
        // The 3-D Secure result is handed back to the card screen by hand.
        shadowOf(cards).receiveResult(toThreeDs, shadowOf(threeDs).getResultCode(), null);

        String added = cards.getString(R.string.membership_cards_topup_success, "SEK 200");
        StubBackend.idleUntil(() -> withText(decor(cards), added) != null);
        // The balance counts hundredths, so SEK 200 raises it by 20000.
        assertEquals(before + 20000, Shopper.memberCardBalance(1));
    }

    /** Vipps needs a phone; without one the user is sent to the profile first. */
    @Test
    public void topUpWithoutAPhoneGoesToTheProfile() throws Exception {
        String email = "no.phone@example.com", password = "member-secret-2";
        // A user of its own is created through apiAs with one card, whose id is read from the
        // POST's answer.
        long cardId = Shopper.apiAs(email, password, "POST", "users/me/gnl-cards", "{\"cardNumber\":\"600100200304\",\"name\":\"My card\"}").path("id").asLong();
        Shopper.logIn(email, password);
        // ARG_TOPUP_CARD together with the card id opens that card's top-up.
        MemberCardActivity cards = open(new Intent().putExtra("ARG_CARD_ID", cardId).putExtra("ARG_TOPUP_CARD", true));
        tapText(decor(cards), "Top up 100 kr");
        StubBackend.idleUntil(() -> cards.findViewById(R.id.actionButton).isEnabled());
        tap(cards.findViewById(R.id.actionButton));
        tap(row(dialog(cards, PaymentMethodListDialogFragment.class), R.id.card_list, "Vipps"));

        // Confirming the notice is what starts ProfileActivity for a result.
        tapText(decor(cards), cards.getString(R.string.general_ok));
        StubBackend.idleUntil(() -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        assertEquals(ProfileActivity.class.getName(), shadowOf(cards).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Copies the given extras onto an explicit intent for MemberCardActivity and runs it through
     * setup to the resumed state.
     */
    private static MemberCardActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardActivity.class).putExtras(extras);
        return Robolectric.buildActivity(MemberCardActivity.class, intent).setup().get();
    }

    /**
     * The window's root view, where every text search in these tests starts.
     */
    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Fields are reached through their TextInputLayout id, and the EditText inside takes the text
     * and shows the errors.
     */
    private static EditText field(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }
}
