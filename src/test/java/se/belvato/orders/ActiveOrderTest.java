/*
 * Follows one paid take-away order through the app's orders page. OrderSteps posts and pays it at
 * the stub backend and later moves it on as the shop's staff, and the test waits for the list row,
 * its status bar and the details screen to follow each move. The class setup runs once. Before
 * each test the session is logged out and then logged in as Anna, so no test inherits another's
 * login. assertShows checks a row's status bar for both the status text and the status colour.
 */
package se.belvato.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
public class ActiveOrderTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any @Before method.
        AccountSteps.device();
    }

    @Before
    public void annaLoggedIn() throws Exception {
        // Logging out first means the login below always starts without a session, whatever an
        // earlier test left.
        AccountSteps.loggedOut();
        AccountSteps.loggedInAs(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);
    }

    /** The orders page lists the paid order with its number; the shop's moves change its status text and colour there and in its details; delivered, it leaves the list. */
    @Test
    public void followsActiveOrderStatus() throws Exception {
        // The order is placed and paid before the app starts, so the first load of the list can
        // already hold it.
        long id = OrderSteps.paidOrder("take-away");
        MainActivity activity = AccountSteps.startApp();
        // Switches to page 2 before the order list is read; row then waits until the list holds
        // the order and has laid it out.
        activity.setPage(2);
        RecyclerView list = activity.findViewById(R.id.orderList);
        ActiveOrderViewHolder row = (ActiveOrderViewHolder) OrderSteps.row(list, id);
        // The verification number is read from the backend with a fresh login of Anna's, so the
        // row's header is compared with the backend's value rather than the app's.
        long verification = AccountSteps.api("GET", "v1.1/orders/" + id, AccountSteps.backendLogin(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD), null)
                .path("verification").asLong();
        assertTrue(row.getBinding().hdrFrameLayout.getText().toString().contains(String.valueOf(verification)));
        // A freshly paid pickup order is still waiting for the shop to confirm it.
        assertShows(row.itemView, activity.getString(R.string.order_status_pickup_wait_shop_confirm), R.color.orderStatusWaitShopConfirm);

        OrderSteps.shopMoves(id, "wait_packaging");
        // Waits for the new text anywhere in the list, then fetches the row again, because the
        // update may rebind the row or give it a new holder.
        StubBackend.idleUntil(() -> AccountSteps.find(list, activity.getString(R.string.order_status_pickup_wait_packaging)) != null);
        assertShows(OrderSteps.row(list, id).itemView, activity.getString(R.string.order_status_pickup_wait_packaging), R.color.orderStatusWaitPackaging);

        OrderSteps.row(list, id).itemView.performClick();
        // Robolectric records the started activity instead of launching it, so the details screen
        // is built from the recorded intent.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(id, details.getLongExtra(OrderDetailsActivity.Companion.getORDER_ID_KEY(), 0));
        OrderDetailsActivity detailsActivity = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        View screen = detailsActivity.getWindow().getDecorView();
        // The details load asynchronously, so the test waits for the status text before checking
        // the header.
        StubBackend.idleUntil(() -> AccountSteps.find(screen, detailsActivity.getString(R.string.order_status_pickup_wait_packaging)) != null);
        assertNotNull(AccountSteps.find(screen, detailsActivity.getString(R.string.order_verification_header_format, verification)));

        OrderSteps.shopMoves(id, "delivered");
        // position gives -1 once the adapter no longer holds the id, so this waits until the
        // delivered order has left the active list.
        StubBackend.idleUntil(() -> OrderSteps.position(list, id) < 0);
    }

    /** The status text is shown on the status bar in the status's colour. */
    private static void assertShows(View row, String status, int color) {
        // Takes the first OrderStatusView inside the row. The cast fails unless its background is
        // a ColorDrawable.
        OrderStatusView bar = AccountSteps.first(row, OrderStatusView.class);
        assertNotNull(AccountSteps.find(bar, status));
        assertEquals(row.getContext().getColor(color), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
