/*
 * Shows an active order row. createHolder inflates the binding, gives the nested items list a
 * vertical layout manager with prefetch, and keeps the ticket background animation. bindView wraps
 * the order in an OrderViewModel with the history flag. For QR layouts, bindView also runs the
 * ticket animation with the order's start and end colours.
 */
package se.belvato.orders

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.OrderActiveRowBinding
import se.belvato.models.Order
import se.belvato.view.util.PejLinearLayoutManager

class ActiveOrderViewHolder(var binding: OrderActiveRowBinding) : OrderListViewHolder(binding.root) {
    var order: Order? = null
    /**
     * This is set only in createHolder, so a holder built directly through the constructor would
     * fail on its first QR bind.
     */
    private lateinit var ticketViewAnimation: AnimationDrawable

    override fun bindView(order: Order, orderSelectListener: OrderSelectListener?, isHistory: Boolean) {
        val model = OrderViewModel(order, orderSelectListener)
        model.isHistory = isHistory
        binding.orderModel = model
        // Orders without the QR layout leave the animation untouched.
        if (model.isQRLayout) {
            val animationLayout = binding.animationLayout
            OrderListHelper.animateTicket(
                animationLayout,
                ticketViewAnimation,
                order.colorStart,
                order.colorEnd
            )
        }

    }


    companion object {
        fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ActiveOrderViewHolder {

            val binding = OrderActiveRowBinding.inflate(inflater, parent, false)

            val holder = ActiveOrderViewHolder(binding)

            val context = binding.root.context

            val layoutManager = PejLinearLayoutManager(context, RecyclerView.VERTICAL, 400)
            layoutManager.isItemPrefetchEnabled = true
            layoutManager.initialPrefetchItemCount = 5
            binding.items.layoutManager = layoutManager

            // The row's background must be an AnimationDrawable, or this cast throws; the
            // animation starts out hidden.
            holder.ticketViewAnimation = binding.animationLayout.background as AnimationDrawable
            holder.ticketViewAnimation.setVisible(false, false)


            return holder
        }
    }
}
