/*
 * Fills the action buttons row by handing the whole actions view model to its layout binding.
 */
package se.belvato.membercard.adapter

import se.evvinor.pej.databinding.MemberCardDetailsActionButtonsBinding

class MemberCardDetailsActionButtonsViewHolder(
    private val binding: MemberCardDetailsActionButtonsBinding
) : MemberCardDetailsViewHolder(binding) {

    override fun bind(model: MemberCardDetailsActionsViewModel) {
        binding.model = model
    }
}
