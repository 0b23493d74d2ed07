/*
 * Checks Anna's completed order 4001 at the stub backend, both as it is reached from the order
 * history and in its receipt dialog. The first test goes from the main menu to
 * OrderHistoryActivity and then to OrderDetailsActivity, building each screen from the intent that
 * the one before it recorded. The second test opens the details directly with the history flag,
 * through pastOrder4001, and drives the e-mail field of the receipt dialog. Content arrives from
 * the backend, so every check waits with idleUntil for a known text to appear first.
 */
package se.belvato.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.belvato.MainActivity;
import se.belvato.StubBackend;
import se.belvato.user.AccountSteps;
import se.evvinor.pej.R;
import se.evvinor.pej.databinding.InputFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    @BeforeClass
    public static void backend() throws Exception {
        AccountSteps.device();
    }

    @Before
    public void annaLoggedIn() throws Exception {
        AccountSteps.loggedOut();
        AccountSteps.loggedInAs(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);
    }

    /** The menu's order history lists Anna's completed order 4001; tapping it shows the order as a receipt. */
    @Test
    public void showsHistoryAndPastOrder() throws Exception {
        MainActivity main = AccountSteps.startApp();
        // Page 0 holds the menu entry for the order history.
        main.setPage(0);
        AccountSteps.click(main, main.getString(R.string.client_menu_order_history));
        // The tap only records the intent for OrderHistoryActivity, so the test builds that
        // activity from it.
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.orderList);
        // row waits until order 4001 is in the list and has been laid out before the click.
        OrderSteps.row(list, 4001).itemView.performClick();

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        View screen = details.getWindow().getDecorView();
        // "Margherita" appearing marks the order as loaded, so the checks after it need no further
        // waiting.
        StubBackend.idleUntil(() -> AccountSteps.find(screen, "Margherita") != null);
        // The stub backend gives order 4001 the verification number 100.
        assertNotNull(AccountSteps.find(screen, details.getString(R.string.order_verification_header_format, 100L)));
        assertNotNull(AccountSteps.find(screen, "Lemon soda"));
        assertEquals(details.getString(R.string.send_receipt_order_button), ((TextView) details.findViewById(R.id.receiptButton)).getText().toString());
    }

    /** The receipt button asks for the e-mail, filled in from users/me, and the backend mails the receipt; an invalid e-mail can't be sent. */
    @Test
    public void sendsReceiptByEmail() throws Exception {
        OrderDetailsActivity details = pastOrder4001();
        details.findViewById(R.id.receiptButton).performClick();
        InputFragmentBinding input = details.getUserInput().getInputBinding();
        // The dialog fills the field from users/me asynchronously, so the test waits until it
        // holds Anna's address.
        StubBackend.idleUntil(() -> AccountSteps.ANNA.equals(input.loginEmail.getText().toString()));

        // An address without a domain must show the invalid-e-mail error and disable the send
        // button.
        input.loginEmail.setText("anna.berg@");
        // Idling lets the validation run on the main looper before the error is read.
        AccountSteps.idle();
        assertEquals(details.getString(R.string.error_invalid_email), String.valueOf(input.emailLayout.getError()));
        assertFalse(input.btnAction.isEnabled());

        input.loginEmail.setText("receipts@example.com");
        AccountSteps.idle();
        input.btnAction.performClick();
        TextView button = details.findViewById(R.id.receiptButton);
        // The button switches to its sent text only after the backend has answered.
        StubBackend.idleUntil(() -> details.getString(R.string.send_receipt_order_button_sent).equals(button.getText().toString()));
        // The stub backend's _mail endpoint lists the mails sent to an address. Exactly one mail
        // shows that the click sent one receipt.
        JsonNode mails = AccountSteps.api("GET", "_mail?to=receipts@example.com", null, null);
        assertEquals(1, mails.size());
        assertTrue(mails.get(0).path("subject").asText().contains("4001"));
    }

    private static OrderDetailsActivity pastOrder4001() throws InterruptedException {
        // With the history key set to true, the details open as a past order without going through
        // the history list.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra(OrderDetailsActivity.Companion.getORDER_ID_KEY(), 4001L)
                .putExtra(OrderDetailsActivity.Companion.getORDER_IS_HISTORY_KEY(), true);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Returns only once the order has loaded, so callers can use the screen at once.
        StubBackend.idleUntil(() -> AccountSteps.find(details.getWindow().getDecorView(), "Margherita") != null);
        return details;
    }
}
