/*
 * Feeds a list of orders to a RecyclerView, picks active or history row holders, and passes the
 * listener and history flag to each holder it binds. update diffs the new list against the current
 * one with OrderDiffCallback, dispatches the changes, then replaces the list contents in place.
 */
package se.belvato.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.Order
import se.belvato.services.OrderDiffCallback

class OrderListRecyclerAdapter(
    var orders: ArrayList<Order>,
    var orderSelectListener: OrderSelectListener?,
    var isHistory: Boolean = false
) : RecyclerView.Adapter<OrderListViewHolder>() {
    private val VIEW_TYPE_ACTIVE = 11
    private val VIEW_TYPE_COMPLETED = 12

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): OrderListViewHolder {
        // All rows in one adapter share one view type, because the type depends only on isHistory.
        if (viewType == VIEW_TYPE_ACTIVE) {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            return ActiveOrderViewHolder.createHolder(inflater, parent)
        } else {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            return OrderHistoryViewHolder.createHolder(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        val order = orders[position]
        // Fills a missing shop from the first entry of shops, which changes the Order object
        // itself.
        if (order.shop == null && order.shops != null && order.shops.size > 0) {
            order.shop = order.shops[0]
        }
        holder.bindView(order, orderSelectListener, isHistory);
    }

    override fun getItemCount(): Int {
        return orders.size;
    }

    override fun getItemViewType(position: Int): Int {
        return if (!isHistory)
            VIEW_TYPE_ACTIVE
        else
            VIEW_TYPE_COMPLETED
    }

    /**
     * Updates the adapter with the new list of orders, dispatching only the changes.
     * @param newOrders new list of orders
     * @return true if the new list has more items than the previous one.
     */
    fun update(newOrders: List<Order>): Boolean {
        // Taken before the list is replaced. E.g. 5 old and 7 new orders give 2 and return true,
        // while 5 and 5 return false even if the contents changed.
        val countDifference = newOrders.size - orders.size
        val diffCallback = OrderDiffCallback(orders, newOrders)
        val diff = DiffUtil.calculateDiff(diffCallback)
        diff.dispatchUpdatesTo(this)
        orders.clear()
        orders.addAll(newOrders)
        return countDifference > 0
    }
}
