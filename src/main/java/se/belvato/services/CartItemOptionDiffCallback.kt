/*
 * Compares two lists of CartItemOption rows for DiffUtil, matching row identity by the item field
 * and contents by equals.
 */
package se.belvato.services

import androidx.recyclerview.widget.DiffUtil
import se.belvato.models.local.CartItemOption

internal class CartItemOptionDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>
): DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This is a hard cast, so any element that is not a CartItemOption throws
        // ClassCastException, unlike the safe casts in the other cart callbacks.
        val oldItem = oldList[oldItemPosition] as CartItemOption
        val newItem = newList[newItemPosition] as CartItemOption

        return oldItem.item == newItem.item
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition] as CartItemOption
        val newItem = newList[newItemPosition] as CartItemOption

        return oldItem == newItem
    }
}
