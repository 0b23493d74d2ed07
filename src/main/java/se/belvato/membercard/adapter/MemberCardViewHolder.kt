/*
 * Holds one row's binding and, on each bind, gives the row a fresh MemberCardAdapterRowModel built
 * from the card and listener.
 */
package se.belvato.membercard.adapter

import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.MemberCardAdapterRowBinding
import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.models.UserOracleGnlCard

class MemberCardViewHolder(val binding: MemberCardAdapterRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(card: UserOracleGnlCard?, interactionListener: MemberCardInteractionListener) {
        // A new model is set on every bind, so a recycled row shows the new card, which may be
        // null.
        binding.model = MemberCardAdapterRowModel(card, interactionListener)
    }
}
