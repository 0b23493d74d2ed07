/*
 * A `LinearLayout` that inflates the active-order status layout into itself and shows the status
 * of one order, or hides itself when there is none.
 */
package se.belvato.orders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import se.evvinor.pej.databinding.OrderActiveStatusBinding
import se.belvato.models.Order

class OrderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: OrderActiveStatusBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = OrderActiveStatusBinding.inflate(inflater, this, true)
    }

    /**
     * A null order sets the view to GONE so it takes no space. Otherwise a new holder is built on
     * every call, and this view receives the status background color.
     */
    fun displayOrderStatus(currentOrder: Order?) {
        if (currentOrder == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            OrderStatusResourceHolder.create(currentOrder).applyStatus(context, binding.txtStatus, binding.icStatus, this)
        }
    }
}
