/*
 * DiffUtil callback comparing two item lists. Rows are the same item when their keys match, and
 * unchanged when trackingEquals holds, so DiffUtil rebinds only the rows whose contents changed.
 */
package se.belvato.services

import androidx.recyclerview.widget.DiffUtil

import se.belvato.models.Item

class ItemDiffCallback(private val oldList: List<Item>, private val newList: List<Item>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].key == newList[newItemPosition].key
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].trackingEquals(newList[newItemPosition])
    }

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
}
