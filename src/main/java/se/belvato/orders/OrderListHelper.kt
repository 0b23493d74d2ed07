/*
 * Formats delivery times, animates a ticket background between two colors, and answers layout
 * questions about an Order for the list rows. The methods keep no state of their own.
 * animateTicket changes the passed AnimationDrawable and the view's background in place.
 */
package se.belvato.orders

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import se.belvato.models.Order

object OrderListHelper {
    fun estimatedTimeString(timestamp: Long?): String? {
        if (timestamp == null) {
            return null
        }

        val now = Calendar.getInstance(Locale.getDefault())
        val delivery = Calendar.getInstance(Locale.getDefault())
        delivery.timeInMillis = timestamp

        // A timestamp on today's calendar day shows only the time, e.g. "14:05". Any other day,
        // including the same day-of-year in another year, puts the year, month and day before it.
        val dateFormat: SimpleDateFormat = if (now.get(Calendar.YEAR) == delivery.get(Calendar.YEAR)
            && now.get(Calendar.DAY_OF_YEAR) == delivery.get(Calendar.DAY_OF_YEAR)) {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        }

        return dateFormat.format(timestamp)
    }

    fun animateTicket(
        view: View,
        ticketViewAnimation: AnimationDrawable,
        colorStartIn: String?,
        colorEndIn: String?
    ) {
        // Returns early while the animation runs, so no frames are added to a running drawable.
        if (ticketViewAnimation.isRunning) {
            return
        }

        // Missing colors, or a string that parseColor rejects, leave the view's background
        // untouched.
        if (colorStartIn == null ||
            colorEndIn == null
        )
            return

        val startColor: Int
        val endColor: Int

        try {
            startColor = Color.parseColor(colorStartIn)
            endColor = Color.parseColor(colorEndIn)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Row 132 -> " + e.message)
            return
        }

        // The two frames swap start and end colors, so the gradient fades back and forth. Each
        // frame is shown and cross-faded over GRADIENT_ANIMATION_DURATION milliseconds.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(startColor, endColor)
        )

        val gd2 = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(endColor, startColor)
        )

        ticketViewAnimation.addFrame(gd, GRADIENT_ANIMATION_DURATION)
        ticketViewAnimation.addFrame(gd2, GRADIENT_ANIMATION_DURATION)
        ticketViewAnimation.setEnterFadeDuration(GRADIENT_ANIMATION_DURATION)
        ticketViewAnimation.setExitFadeDuration(GRADIENT_ANIMATION_DURATION)
        ticketViewAnimation.start()
        view.background = ticketViewAnimation
        ticketViewAnimation.setVisible(true, true)
    }

    fun isQrLayout(order: Order): Boolean {
        // An explicit layout value wins. Only when it is null is a QR layout inferred from a QR
        // payload plus both gradient colors.
        return if (order.layout == null) {
            order.qr != null && order.colorEnd != null && order.colorStart != null
        } else {
            order.layout == "qr"
        }
    }

    fun orderHasDeliveryMessages(order: Order): Boolean {
        if (order.items == null || order.items.size < 1)
            return false

        // The first item's delivery option is the reference that every later item is compared
        // with.
        val iter = order.items.iterator()

        val item = iter.next()
        if (item.deliveryMessage != null && item.deliveryMessage != "") {
            return true
        }

        val deliveryOption = item.deliveryOption
        // A later item counts when its message is non-empty, or when it has no message and a
        // different delivery option from the first item. An empty-string message skips the option
        // check. E.g. options A, A, B with no messages give true, while A, A, A give false.
        while (iter.hasNext()) {
            val item = iter.next()
            if (item.deliveryMessage != null) {
                if (item.deliveryMessage != "")
                    return true
            } else {
                if (deliveryOption != item.deliveryOption)
                    return true
            }
        }
        return false
    }

    fun shouldShowEstimatedTime(order: Order): Boolean {
        return order.timeRequested != null
    }

}
