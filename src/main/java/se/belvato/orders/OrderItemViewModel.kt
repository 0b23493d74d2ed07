/*
 * Supplies the row binding with an item's title, option flag and delivery text, given the
 * order-wide status and an optional timestamp.
 */
package se.belvato.orders

import android.content.Context
import se.belvato.helpers.StatusStringHelper
import se.belvato.models.OrderItem
import se.belvato.models.enums.OrderStatus

class OrderItemViewModel(val currency: String,
                         var orderItem: OrderItem,
                         var showStatuses: Boolean,
                         var orderStatus: OrderStatus,
                         var timestamp: Long? = null) {

    /**
     * Computed once at construction, so reassigning orderItem later does not update it.
     */
    val hasOptions = (orderItem.options ?: emptyList()).isNotEmpty()

    /**
     * Delivery text is hidden when statuses are off or the whole order is delivered.
     */
    fun isItemDeliveryVisible(): Boolean = showStatuses && orderStatus != OrderStatus.delivered

    fun getDeliveryMessage(context: Context): String {
        // A null or empty message falls back to a string built from the delivery option, the item
        // status and the timestamp.
        return if (orderItem.deliveryMessage.isNullOrEmpty()) {
            StatusStringHelper.getStatusString(context, orderItem.deliveryOption, orderItem.status, timestamp)
        } else {
            orderItem.deliveryMessage!!
        }
    }

    fun orderItemTitle(): String {
        // Uses the item name first, then the description, and an empty string when both are null.
        return when {
            orderItem.item?.name != null -> orderItem.item!!.name
            orderItem.description != null -> orderItem.description!!
            else -> ""
        }
    }
}
