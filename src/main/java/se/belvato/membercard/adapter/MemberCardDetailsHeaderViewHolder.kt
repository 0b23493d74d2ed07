/*
 * Binds the card-details header by giving its binding the MemberCardDetailsViewModel, overriding
 * only that overload of the base holder's bind.
 */
package se.belvato.membercard.adapter

import se.evvinor.pej.databinding.MemberCardDetailsHeaderBinding
import se.belvato.membercard.MemberCardDetailsViewModel

class MemberCardDetailsHeaderViewHolder(private val binding: MemberCardDetailsHeaderBinding) :
        MemberCardDetailsViewHolder(binding) {
    override fun bind(model: MemberCardDetailsViewModel) {
        binding.model = model
    }
}
