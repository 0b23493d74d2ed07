/*
 * Data-binding adapters that turn order state into view appearance: status colors, verification
 * header text, the QR image and caption, visibility, and the nested list of an order's items. Each
 * adapter is attached to a view by its binding attribute name. Each one sets the view on every
 * call, null input included, so a recycled row does not keep values from an earlier order.
 * orderItemAdapter builds a fresh OrderItemRecyclerAdapter on each binding and uses
 * OrderListHelper to decide whether delivery messages are shown.
 */
@file:JvmName("OrderListHelperKt")

package se.belvato.orders

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.R
import se.belvato.common.getColor
import se.belvato.models.Order
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.OrderStatus

private const val TAG = "OrderListHelper"

/**
 * Milliseconds, used by OrderListHelper.animateTicket for both frame length and fades.
 */
internal const val GRADIENT_ANIMATION_DURATION = 2000

@BindingAdapter("displayOrderStatus")
fun displayOrderStatus(view: OrderStatusView, order: Order?) {
    view.displayOrderStatus(order)
}

@BindingAdapter("colorForStatus")
fun View.colorForStatus(status: OrderStatus?) {
    // A null status, or any status not listed here, falls back to transparent.
    val color = when (status) {
        OrderStatus.shop_rejected -> R.color.orderStatusShopRejected
        OrderStatus.wait_shop_confirm -> R.color.orderStatusWaitShopConfirm
        OrderStatus.wait_packaging -> R.color.orderStatusWaitPackaging
        OrderStatus.wait_charge_capture -> R.color.orderStatusChargeCapture
        OrderStatus.wait_delivery_pickup -> R.color.orderStatusWaitDeliveryPickup
        OrderStatus.wait_customer_confirm -> R.color.orderStatusWaitCustomerConfirm
        OrderStatus.delivered -> R.color.orderStatusDelivered
        OrderStatus.partially_refunded -> R.color.orderStatusPartiallyRefunded
        OrderStatus.refunded -> R.color.orderStatusRefunded
        else -> android.R.color.transparent
    }
    setBackgroundColor(this.getColor(color))
}

@BindingAdapter("itemStatusColor")
fun setStatusColor(view: TextView, orderModel: OrderItemViewModel?) {
    val deliveryOption = orderModel?.orderItem?.deliveryOption
    // Self-serve items always show the delivered color, whatever the order status.
    if (deliveryOption == DeliveryOption.self_serve) {
        view.setBackgroundColor(view.getColor(R.color.orderStatusDelivered))
    } else {
        view.colorForStatus(orderModel?.orderStatus)
    }
}

@BindingAdapter("orderHeaderWithDot")
fun orderHeaderWithDot(textView: TextView, verificationNumber: Long?) {
    // Elvis binds tighter than ==, so both null and 0 give an empty header.
    textView.text = if (verificationNumber ?: 0L == 0L) {
        ""
    } else {
        textView.context.getString(
            R.string.order_verification_header_format,
            verificationNumber
        )
    }
}

@BindingAdapter("orderItemAdapter")
fun orderItemAdapter(recyclerView: RecyclerView, orderViewModel: OrderViewModel?) {
    orderViewModel?.let { vm ->
        val items: ArrayList<Any> = ArrayList()
        items.addAll((vm.order.items))
        if (vm.order.offers != null) {
            items.addAll(vm.order.offers)
        }
        recyclerView.adapter = (OrderItemRecyclerAdapter(
            items,
            vm.order.currency ?: "SEK",
            OrderListHelper.orderHasDeliveryMessages(vm.order),
            vm.order.status
        ).apply {
            timestamp = vm.estimatedTime()
            setHasStableIds(true)
        })
    }
}

@BindingAdapter("orderQrImageView")
fun orderQrImageView(imageView: ImageView, qrBytes: ByteArray?) {
    // The view is hidden when there are no bytes or when decoding throws.
    if (qrBytes != null) {
        try {
            val imageBitmap = BitmapFactory.decodeByteArray(qrBytes, 0, qrBytes.size)
            imageView.setImageBitmap(imageBitmap)
            imageView.visibility = View.VISIBLE
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
            imageView.visibility = View.GONE
        }
    } else {
        imageView.visibility = View.GONE
    }
}

@BindingAdapter("orderQrStatus")
fun orderQrStatus(textView: TextView, order: Order?) {
    when (order?.status) {
        OrderStatus.wait_shop_confirm -> {
            textView.setBackgroundColor(textView.getColor(R.color.pej_x_light))
            textView.text = textView.context.getString(R.string.qr_code_ticket_scan)
        }
        OrderStatus.wait_packaging -> {
            textView.setBackgroundColor(textView.getColor(R.color.pej_x_light))
            textView.text = textView.context.getString(R.string.order_status_wait_packaging)
        }
        OrderStatus.wait_delivery_pickup -> {
            textView.setBackgroundColor(textView.getColor(R.color.pej_x_light))
            textView.text = textView.context.getString(R.string.qr_code_ticket_active)
        }
        // Only delivered uses a different background. Every other status, and null, keeps the
        // light one, and any status not listed gets an empty caption.
        OrderStatus.delivered -> {
            textView.setBackgroundColor(textView.getColor(R.color.orderStatusWaitCustomerConfirm))
            textView.text = textView.context.getString(R.string.qr_code_ticket_used)
        }
        else -> {
            textView.setBackgroundColor(textView.getColor(R.color.pej_x_light))
            textView.text = ""
        }
    }
}

@BindingAdapter("visibleOrGone")
fun View.setVisibleOrGone(isVisible: Boolean?) {
    // Null is treated as false, so the view becomes gone.
    this.visibility = if (isVisible == true) View.VISIBLE else View.GONE
}
