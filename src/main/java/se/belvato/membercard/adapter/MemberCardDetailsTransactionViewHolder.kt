/*
 * Binds one transaction history row by giving its binding the transaction model, overriding only
 * the transaction overload of bind.
 */
package se.belvato.membercard.adapter

import se.evvinor.pej.databinding.MemberCardDetailsHistoryRowBinding

class MemberCardDetailsTransactionViewHolder(private val binding: MemberCardDetailsHistoryRowBinding) :
        MemberCardDetailsViewHolder(binding) {
    override fun bind(model: MemberCardDetailsTransactionViewModel) {
        binding.model = model
    }
}
