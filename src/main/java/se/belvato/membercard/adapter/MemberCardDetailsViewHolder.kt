/*
 * Base holder that routes an untyped row model to a type-specific bind overload, so each subclass
 * overrides only the overload for its own model.
 */
package se.belvato.membercard.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import se.belvato.membercard.MemberCardDetailsViewModel

abstract class MemberCardDetailsViewHolder(binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Checks run in order; a model matching none of the types is skipped, and the row keeps its
     * previous binding.
     */
    fun bind(model: Any) {
        if (model is MemberCardDetailsViewModel) {
            bind(model)
        } else if (model is MemberCardDetailsActionsViewModel) {
            bind(model)
        } else if (model is MemberCardDetailsTransactionViewModel) {
            bind(model)
        }
    }

    protected open fun bind(model: MemberCardDetailsViewModel) {}

    protected open fun bind(model: MemberCardDetailsActionsViewModel) {}

    protected open fun bind(model: MemberCardDetailsTransactionViewModel) {}
}
