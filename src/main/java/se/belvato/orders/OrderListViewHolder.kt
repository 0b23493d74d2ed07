/*
 * Base for the list's row holders, which the adapter binds with an order, listener and history
 * flag.
 */
package se.belvato.orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.Order

abstract class OrderListViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    abstract fun bindView(order: Order,
                  orderSelectListener: OrderSelectListener?,
                  isHistory : Boolean)
}
