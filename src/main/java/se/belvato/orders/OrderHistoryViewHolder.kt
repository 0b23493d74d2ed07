/*
 * Holds one history row; each bind wraps the order and listener in a new OrderHistoryRowViewModel
 * and sets it on the row binding, ignoring isHistory.
 */
package se.belvato.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import se.evvinor.pej.databinding.OrderHistoryRecycleRowBinding
import se.belvato.models.Order
import java.text.SimpleDateFormat

class OrderHistoryViewHolder(var binding: OrderHistoryRecycleRowBinding) : OrderListViewHolder(binding.root) {

    override fun bindView(order: Order, orderSelectListener: OrderSelectListener?, isHistory: Boolean) {
        binding.orderModel = OrderHistoryRowViewModel(order, orderSelectListener)
    }

    companion object {
        /**
         * One formatter is shared by every row label. It prints a two-digit day, the full month
         * name, the year, an en dash and 24-hour time, in the default locale.
         */
        val dateFormat = SimpleDateFormat("dd MMMM yyyy \u2013 HH:mm")

        fun createHolder(inflater: LayoutInflater, container: ViewGroup?): OrderHistoryViewHolder {
            val binding = OrderHistoryRecycleRowBinding.inflate(inflater, container, false)
            return OrderHistoryViewHolder(binding)
        }
    }
}
