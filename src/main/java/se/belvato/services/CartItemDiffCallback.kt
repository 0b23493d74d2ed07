/*
 * Tells DiffUtil how a list of rows of any type changed between two snapshots. CartItem rows are
 * matched specially, and all other rows are compared by equals.
 */
package se.belvato.services

import androidx.recyclerview.widget.DiffUtil
import se.belvato.models.local.CartItem

internal class CartItemDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as? CartItem
        val newItem = newList[newItemPosition] as? CartItem

        // Two CartItems are the same row when their item fields match, so an edited cart line is
        // reported as a change in place rather than a removal plus an insert. areContentsTheSame
        // then compares the whole objects.
        return if (oldItem != null && newItem != null) {
            oldItem.item == newItem.item
        } else {
            oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
