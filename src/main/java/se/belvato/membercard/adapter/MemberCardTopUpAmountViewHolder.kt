package se.belvato.membercard.adapter

import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.MemberCardTopUpAmountButtonBinding
import se.belvato.models.Item

/**
 * Each bind builds a new model with isSelected false, so a recycled row loses any earlier
 * selection.
 */
class MemberCardTopUpAmountViewHolder(val binding: MemberCardTopUpAmountButtonBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Item, position:Int) {
        binding.model = MemberCardTopUpAmountViewModel(item, position)
    }
}
