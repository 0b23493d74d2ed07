/*
 * Shows a member card in the payment list by reusing the member-card row layout and its model, and
 * passes the interaction listener through.
 */
package se.belvato.shared.adapter

import android.widget.ImageView

import se.evvinor.pej.databinding.MemberCardAdapterRowBinding
import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.membercard.adapter.MemberCardAdapterRowModel
import se.belvato.models.UserOracleGnlCard

class PaymentMethodAdapterMemberCardViewHolder(
    val binding: MemberCardAdapterRowBinding
): PaymentMethodAdapterViewHolder(binding) {

    fun bind(memberCard: UserOracleGnlCard, interactionListener: MemberCardInteractionListener?) {
        binding.model = MemberCardAdapterRowModel(memberCard, interactionListener)
    }

    /**
     * The row has no checkmark or delete view, and bind(position) does nothing, so the adapter
     * must call the two-argument bind.
     */
    override fun getPreferred(): ImageView? = null

    override fun getDeleteView(): ImageView? = null

    override fun bind(position: Int) {}
}
