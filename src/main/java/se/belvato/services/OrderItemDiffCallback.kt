/*
 * Supplies DiffUtil with a comparison of two order-item lists; every entry is cast to OrderItem,
 * so any other type throws ClassCastException.
 */
package se.belvato.services

import androidx.recyclerview.widget.DiffUtil
import se.belvato.models.OrderItem

class OrderItemDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as OrderItem
        val newItem = newList[newItemPosition] as OrderItem

        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as OrderItem
        val newItem = newList[newItemPosition] as OrderItem

        // Only status counts as content, so changes to other fields are not reported here.
        return oldItem.status == newItem.status
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
