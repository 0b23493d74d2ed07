/*
 * Binds one option group row. Each bind builds a new view model for the group. It then brings the
 * row's inner option list in line with the group's items through a DiffUtil pass.
 */
package se.belvato.view.menuoption

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.CartItemOptionDiffCallback
import se.belvato.services.databinding.PejMenuOptionsGroupBinding

open class PejMenuOptionGroupViewHolder(binding: ViewDataBinding, protected val currency: String) :
    RecyclerView.ViewHolder(binding.root) {
    var binding: ViewDataBinding = binding

    open fun bind(data: CartItemOptionGroup) {
        (binding as? PejMenuOptionsGroupBinding)?.run {
                    this.model = PejMenuOptionGroupViewModel(currency, data)
                    bindOptionItems(this.items, data)
                }
    }

    protected fun bindOptionItems(recyclerView: RecyclerView, data: CartItemOptionGroup) {
        // Null when the inner adapter isn't a PejMenuOptionAdapter. The inner update is then
        // skipped. A group without items empties the inner list.
        val adapter = (recyclerView.adapter as? PejMenuOptionAdapter)?.apply { group = data }

        // The diff is computed against the old items before the list is cleared and refilled, so
        // the dispatched changes describe the move from old to new; the casts need the inner list
        // to be an ArrayList.
        adapter?.run {
            (DiffUtil.calculateDiff(CartItemOptionDiffCallback(adapter.items, data.items.orEmpty()))).apply {
                (adapter.items as ArrayList).clear()
                (adapter.items as ArrayList).addAll(data.items.orEmpty())
                dispatchUpdatesTo(adapter)
            }
        }
    }
}
