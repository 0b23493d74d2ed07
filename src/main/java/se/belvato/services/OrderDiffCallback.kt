package se.belvato.services

import androidx.recyclerview.widget.DiffUtil

import se.belvato.models.Order

/**
 * Orders are matched by id (Order.equals). Same-id orders that fail trackingEquals, after a status
 * change or a newer timeUpdated, are rebound in place.
 */
class OrderDiffCallback(private val oldList: List<Order>, private val newList: List<Order>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].trackingEquals(newList[newItemPosition])
    }

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
}
