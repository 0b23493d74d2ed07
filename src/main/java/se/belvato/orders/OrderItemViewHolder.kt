/*
 * Holds one order item row. bindItem builds a new OrderItemViewModel from the holder's fixed
 * currency plus the per-bind status values and sets it on the binding.
 */
package se.belvato.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.OrderItemRecycleRowBinding
import se.belvato.models.OrderItem
import se.belvato.models.enums.OrderStatus

/**
 * The currency is fixed when the holder is created, so every item bound to it shows that currency.
 */
class OrderItemViewHolder(var binding: OrderItemRecycleRowBinding,
                          val currency: String): RecyclerView.ViewHolder(binding.root) {

    fun bindItem(orderItem: OrderItem,
                 showStatuses: Boolean,
                 orderStatus: OrderStatus,
                 timestamp: Long? = null) {
        binding.orderItemModel = OrderItemViewModel(currency, orderItem, showStatuses, orderStatus, timestamp)
    }

    companion object {
        fun createHolder(currency: String, inflater: LayoutInflater, parent: ViewGroup): OrderItemViewHolder {
            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches the view itself.
            val binding = OrderItemRecycleRowBinding.inflate(inflater, parent, false)
            return OrderItemViewHolder(binding, currency)
        }
    }
}
