package se.belvato.orders;

import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;
import se.belvato.StubBackend;
import se.belvato.user.AccountSteps;

/** Test support for the jobs after the order: orders placed at the stub backend as the app posts them, and moved on by the shop. */
final class OrderSteps {
    private OrderSteps() {
    }

    /** Anna's order of one lemon soda at shop 2 at the given place, posted as the app posts it and paid by Swish (the provider's report); its id. */
    static long paidOrder(String place) throws IOException {
        String token = AccountSteps.backendLogin(AccountSteps.ANNA, AccountSteps.ANNA_PASSWORD);
        long id = AccountSteps.api("POST", "v1.1/orders", token, "{\"shopId\":2,\"currency\":\"SEK\",\"paymentOption\":\"swish\",\"placeIds\":[\""
                + place + "\"],\"items\":[{\"itemKey\":\"2-203\",\"quantity\":1}]}").path("id").asLong();
        AccountSteps.api("POST", "_payments/" + id, null, "{\"result\":\"paid\"}");
        return id;
    }

    /** The shop's staff moves the order on. */
    static void shopMoves(long id, String status) throws IOException {
        String staff = AccountSteps.backendLogin("staff@kaffebaren.example", "staff-secret-1");
        AccountSteps.api("PUT", "v1.1/orders/" + id, staff, "{\"status\":\"" + status + "\"}");
    }

    /** The list's row of the order, once the list holds it and has laid it out. */
    static RecyclerView.ViewHolder row(RecyclerView list, long id) throws InterruptedException {
        StubBackend.idleUntil(() -> position(list, id) >= 0 && list.findViewHolderForAdapterPosition(position(list, id)) != null);
        return list.findViewHolderForAdapterPosition(position(list, id));
    }

    static int position(RecyclerView list, long id) {
        OrderListRecyclerAdapter adapter = (OrderListRecyclerAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getOrders().size(); i++) if (adapter.getOrders().get(i).id == id) return i;
        return -1;
    }
}
