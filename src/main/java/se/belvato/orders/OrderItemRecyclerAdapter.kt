/*
 * Shows a mixed list of order items and offers for one order. getItemViewType chooses the row kind
 * from each element's type, and onCreateViewHolder builds the matching holder. The currency passed
 * in is given to both row kinds. Setting timestamp rebinds every row so that item rows pick up the
 * new value.
 */
package se.belvato.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.OrderItem
import se.belvato.models.OrderOffer
import se.belvato.models.enums.OrderStatus

class OrderItemRecyclerAdapter(var orderItems: ArrayList<Any>,
                               val currency: String,
                               var showStatuses: Boolean,
                               var orderStatus: OrderStatus?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 11
    private val VIEW_TYPE_OFFER = 12

    var timestamp: Long? = null
        set(value) {
            field = value
            // Rebinds the whole list, since each item's delivery text can depend on the timestamp.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the item type gets an offer row.
        return if (viewType == VIEW_TYPE_ITEM) {
            OrderItemViewHolder.createHolder(currency, inflater, parent)
        } else
            OrderDeductionViewHolder.createHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return orderItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = orderItems[position]
        return if (item is OrderItem) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_OFFER
        }
    }

    /**
     * Binding an OrderItem row needs a non-null orderStatus because of the !!, and offer elements
     * must be OrderOffer or the cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderDeductionViewHolder) {
            holder.bindItem(orderItems[position] as OrderOffer, currency)
        } else {
            (holder as OrderItemViewHolder).bindItem((orderItems)[position] as OrderItem,
                    showStatuses,
                    orderStatus!!,
                    timestamp)
        }
    }

}
