/*
 * Compares two lists of rows of any type for DiffUtil, matching CartItemOptionGroup rows by their
 * group field and all other rows by equals.
 */
package se.belvato.services

import androidx.recyclerview.widget.DiffUtil
import se.belvato.models.local.CartItemOptionGroup

internal class CartItemOptionGroupDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as? CartItemOptionGroup
        val newItem = newList[newItemPosition] as? CartItemOptionGroup

        // The group field decides only when both positions hold groups, so a group whose contents
        // changed is updated in place. A group set against any other row type falls back to
        // equals.
        return if (oldItem != null && newItem != null) {
            oldItem.group == newItem.group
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
