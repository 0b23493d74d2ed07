/*
 * Turns one Order into the strings for a history row: an ID and creation-date label, a shop name,
 * and either a cancel or reject status or the formatted total.
 */
package se.belvato.orders

import android.content.Context
import se.evvinor.pej.R
import se.belvato.models.Order
import se.belvato.models.enums.OrderStatus
import java.util.Date

class OrderHistoryRowViewModel(var order: Order, var orderSelectListener: OrderSelectListener? = null) {

    /**
     * A missing verification prints "n/a", but a null timeCreated makes the !! throw.
     */
    fun idAndCreated(): String =
            String.format("ID: %s (%s)",
                    order.verification?.toString() ?: "n/a",
                    OrderHistoryViewHolder.dateFormat.format(Date(order.timeCreated!!)))

    /**
     * Prefers the single shop, then the first entry of shops, and returns an empty string when
     * neither exists.
     */
    fun shopName(): String {
        val shop = order.shop
        if (shop != null) {
            return shop.name
        }
        val shops = order.shops
        if (shops != null && shops.size > 0) {
            return shops[0].name
        }
        return ""
    }

    fun statusOrTotal(context: Context): String {
        // Statuses are compared by identity, and any status other than these two shows the total.
        return if (order.status === OrderStatus.customer_cancelled) {
            context.getString(R.string.order_status_customer_cancelled)
        } else if (order.status === OrderStatus.shop_rejected) {
            context.getString(R.string.order_status_shop_rejected)
        } else {
            order.totalFormatted
        }
    }
}
