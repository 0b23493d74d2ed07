/*
 * Maps an order's layout flag, delivery option, status and final time to a message string,
 * background color and icon, then writes them into a text view, image view and layout. The
 * companion `create` builds a holder and runs the private `applyStatus` once. That method sends
 * control to one branch per delivery option, and the branch fills the shared fields
 * `statusMessage`, `statusColor`, `statusIcon` and sometimes `estimatedTime`. The public
 * `applyStatus` only reads those fields, so it relies on `create` having run first. The QR layout
 * wins over any delivery option, and unmatched or null options fall to `failed`.
 */
package se.belvato.orders

import android.content.Context
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import se.evvinor.pej.R
import se.belvato.models.Order
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.OrderStatus
import se.belvato.view.custom.getColor

class OrderStatusResourceHolder private constructor() {
    /**
     * Both formatters use the default locale's language and country and are read only by
     * `setStatusMessage` when it turns `estimatedTime` into text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(Locale.getDefault().language, Locale.getDefault().country))
    private val timeFormat = SimpleDateFormat("HH:mm", Locale(Locale.getDefault().language, Locale.getDefault().country))
    /**
     * Three states drive the message: null means the string takes no argument, -1L means the "as
     * soon as possible" text is inserted, and any other value is a millisecond timestamp formatted
     * into the string.
     */
    private var estimatedTime: Long? = null
    /**
     * Kept only for comparison in `setStatusIcon`, which loads this drawable as an animated GIF
     * instead of a static drawable.
     */
    private val iconBusy = R.drawable.gif_busy
    /**
     * -1 means no message; `setStatusMessage` reads a resource only when this is positive,
     * otherwise the text view is set to an empty string.
     */
    private var statusMessage = -1
    private var statusColor = R.color.orderStatusWaitShopConfirm
    private var statusIcon = R.drawable.gif_busy

    /**
     * The QR check comes first, so QR orders ignore the delivery option entirely. Options are
     * compared by identity, which works for enum constants, and a null option reaches `failed`,
     * which looks only at the status.
     */
    private fun applyStatus(option: DeliveryOption?, status: OrderStatus?, isQRLayout: Boolean, orderTimeFinal: Long?) {
        when {
            isQRLayout -> qrLayout(status)
            option === DeliveryOption.to_table -> toTable(status, orderTimeFinal)
            option === DeliveryOption.intracity -> intracity(status, orderTimeFinal)
            option === DeliveryOption.at_counter || option === DeliveryOption.take_away -> atCounter(status, orderTimeFinal)
            else -> failed(status)
        }
    }

    /**
     * Serves both `at_counter` and `take_away`. For `wait_packaging` with a final time it picks
     * the ETA string and stores the time; without one it picks a string with no argument and
     * leaves `estimatedTime` null. Any other status, null included, shows the waiting-for-shop
     * text.
     */
    private fun atCounter(status: OrderStatus?, orderTimeFinal: Long?) {
        when (status) {
            OrderStatus.wait_charge_capture -> waitChargeCapture()
            OrderStatus.wait_packaging -> {
                if (orderTimeFinal != null) {
                    statusMessage = R.string.order_status_pickup_eta_wait_packaging
                    estimatedTime = orderTimeFinal
                } else {
                    statusMessage = R.string.order_status_pickup_wait_packaging
                }
                statusColor = R.color.orderStatusWaitPackaging
                statusIcon = R.drawable.gif_busy
            }
            OrderStatus.wait_delivery_pickup -> {
                statusMessage = R.string.order_status_pickup_wait_delivery_pickup
                statusColor = R.color.orderStatusWaitDeliveryPickup
                statusIcon = R.drawable.ic_notification_bell
            }
            OrderStatus.delivered -> {
                statusMessage = R.string.order_status_pickup_delivered
                statusColor = R.color.orderStatusDelivered
                statusIcon = R.drawable.ic_checked
            }
            else -> {
                statusMessage = R.string.order_status_pickup_wait_shop_confirm
                statusColor = R.color.orderStatusWaitShopConfirm
                statusIcon = R.drawable.gif_busy
            }
        }
    }

    /**
     * Chooses by status alone for unmatched options: rejection and timeout share a color and the
     * error icon, and both refund states use the return arrow. Any other status shows the
     * customer-confirm text, still with the error icon.
     */
    private fun failed(status: OrderStatus?) {
        when (status) {
            OrderStatus.shop_rejected -> {
                statusMessage = R.string.order_status_shop_rejected
                statusColor = R.color.orderStatusShopRejected
                statusIcon = R.drawable.ic_error_x
            }
            OrderStatus.shop_timedout -> {
                statusMessage = R.string.order_status_shop_timedout
                statusColor = R.color.orderStatusShopRejected
                statusIcon = R.drawable.ic_error_x
            }
            OrderStatus.partially_refunded -> {
                statusMessage = R.string.order_status_partially_refunded
                statusColor = R.color.orderStatusPartiallyRefunded
                statusIcon = R.drawable.ic_arrow_return
            }
            OrderStatus.refunded -> {
                statusMessage = R.string.order_status_refunded
                statusColor = R.color.orderStatusRefunded
                statusIcon = R.drawable.ic_arrow_return
            }
            else -> {
                statusMessage = R.string.order_status_wait_customer_confirm
                statusColor = R.color.orderStatusWaitShopConfirm
                statusIcon = R.drawable.ic_error_x
            }
        }
    }

    /**
     * Unlike the other branches, `wait_packaging` and `wait_delivery_pickup` always set
     * `estimatedTime`, falling back to -1L. A missing final time therefore fills the message with
     * the ASAP text rather than dropping the argument.
     */
    private fun intracity(status: OrderStatus?, orderTimeFinal: Long?) {
        when (status) {
            OrderStatus.wait_charge_capture -> waitChargeCapture()
            OrderStatus.wait_packaging -> {
                estimatedTime = if (orderTimeFinal != null) orderTimeFinal else -1L
                statusMessage = R.string.order_status_delivery_eta_wait_packaging
                statusColor = R.color.orderStatusWaitPackaging
                statusIcon = R.drawable.gif_busy
            }
            OrderStatus.wait_delivery_pickup -> {
                estimatedTime = if (orderTimeFinal != null) orderTimeFinal else -1L
                statusMessage = R.string.order_status_delivery_wait_delivery_pickup
                statusColor = R.color.orderStatusWaitDeliveryPickup
                statusIcon = R.drawable.pej_ic_deliveryoption_intracity
            }
            OrderStatus.delivered -> {
                statusMessage = R.string.order_status_delivery_delivered
                statusColor = R.color.orderStatusDelivered
                statusIcon = R.drawable.ic_checked
            }
            else -> {
                statusMessage = R.string.order_status_delivery_wait_shop_confirm
                statusColor = R.color.orderStatusWaitShopConfirm
                statusIcon = R.drawable.gif_busy
            }
        }
    }

    /**
     * Has no `wait_packaging` case, so a packaging QR order shows the pickup waiting-for-shop text
     * with the busy icon, and no estimated time is ever set here.
     */
    private fun qrLayout(status: OrderStatus?) {
        when (status) {
            OrderStatus.wait_charge_capture -> waitChargeCapture()
            OrderStatus.wait_delivery_pickup -> {
                statusMessage = R.string.order_status_qr_wait_delivery_pickup
                statusColor = R.color.orderStatusWaitDeliveryPickup
                statusIcon = R.drawable.ic_notification_bell
            }
            OrderStatus.delivered -> {
                statusMessage = R.string.order_status_qr_delivered
                statusColor = R.color.orderStatusDelivered
                statusIcon = R.drawable.ic_checked
            }
            else -> {
                statusMessage = R.string.order_status_pickup_wait_shop_confirm
                statusColor = R.color.orderStatusWaitShopConfirm
                statusIcon = R.drawable.gif_busy
            }
        }
    }

    /**
     * `getColor` here is the extension from `view.custom`, resolving the color resource against
     * the view.
     */
    private fun setStatusColor(view: LinearLayout) {
        view.setBackgroundColor(view.getColor(statusColor))
    }

    /**
     * Only the busy drawable goes through Glide as a GIF; every other icon is set directly as a
     * static drawable.
     */
    private fun setStatusIcon(context: Context, displayStatusIcon: ImageView) {
        if (statusIcon == iconBusy) {
            Glide.with(context).asGif().load(statusIcon).into(displayStatusIcon)
        } else {
            displayStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, statusIcon))
        }
    }

    /**
     * Example: `estimatedTime` on today's date at 14:05 gives "14:05" as the argument, while a
     * time on another day gives the date, a space, then "14:05". `isToday` checks against the
     * device's current date.
     */
    private fun setStatusMessage(context: Context, displayStatusMessage: TextView) {
        var statusMessageString = ""
        if (statusMessage > 0) {
            val msg = if (estimatedTime != null) {
                // -1L is the sentinel set by `intracity` when the order has no final time.
                if (estimatedTime != -1L) {
                    val date: String = if (DateUtils.isToday(estimatedTime!!)) {
                        timeFormat.format(estimatedTime)
                    } else {
                        "${dateFormat.format(estimatedTime)} ${timeFormat.format(estimatedTime)}"
                    }
                    context.getString(statusMessage, date)
                } else {
                    val asapString = context.getString(R.string.general_asap)
                    context.getString(statusMessage, asapString)
                }
            } else {
                context.getString(statusMessage)
            }
            statusMessageString = msg
        }

        displayStatusMessage.text = statusMessageString
    }

    /**
     * Mirrors `atCounter` using the served-at-table strings, and `wait_delivery_pickup` shows the
     * served icon instead of the bell.
     */
    private fun toTable(status: OrderStatus?, orderTimeFinal: Long?) {
        when (status) {
            OrderStatus.wait_charge_capture -> waitChargeCapture()
            OrderStatus.wait_packaging -> {
                if (orderTimeFinal != null) {
                    statusMessage = R.string.order_status_served_eta_wait_packaging
                    estimatedTime = orderTimeFinal
                } else {
                    statusMessage = R.string.order_status_served_wait_packaging
                }
                statusColor = R.color.orderStatusWaitPackaging
                statusIcon = R.drawable.gif_busy
            }
            OrderStatus.wait_delivery_pickup -> {
                statusMessage = R.string.order_status_served_wait_delivery_pickup
                statusColor = R.color.orderStatusWaitDeliveryPickup
                statusIcon = R.drawable.ic_served
            }
            OrderStatus.delivered -> {
                statusMessage = R.string.order_status_served_delivered
                statusColor = R.color.orderStatusDelivered
                statusIcon = R.drawable.ic_checked
            }
            else -> {
                statusMessage = R.string.order_status_served_wait_shop_confirm
                statusColor = R.color.orderStatusWaitShopConfirm
                statusIcon = R.drawable.gif_busy
            }
        }
    }

    /**
     * Shared by every branch except `failed`. It leaves `estimatedTime` untouched, so the
     * charge-capture message must take no argument.
     */
    private fun waitChargeCapture() {
        statusMessage = R.string.order_status_wait_charge_capture
        statusColor = R.color.orderStatusWaitShopConfirm
        statusIcon = R.drawable.gif_busy
    }

    /**
     * Only reads the fields, so it can be called again for the same order without changing the
     * result.
     */
    fun applyStatus(context: Context, displayStatusMessage: TextView, displayStatusIcon: ImageView, displayStatusColor: LinearLayout) {
        setStatusMessage(context, displayStatusMessage)
        setStatusIcon(context, displayStatusIcon)
        setStatusColor(displayStatusColor)
    }

    companion object {
        /**
         * The order's layout must equal the literal "qr" to select the QR branch. Each holder
         * describes one order, because its fields are set only here.
         */
        fun create(order: Order): OrderStatusResourceHolder {
            val resourceHolder = OrderStatusResourceHolder()
            val isQrLayout = order.layout == "qr"
            resourceHolder.applyStatus(order.deliveryOption, order.status, isQrLayout, order.timeFinal)
            return resourceHolder
        }
    }
}
