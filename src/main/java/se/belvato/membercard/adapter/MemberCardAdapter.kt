/*
 * Lists one row per card, followed by a single trailing add-card row. Every row uses the same row
 * binding and view holder. The trailing row is bound with a null card.
 */
package se.belvato.membercard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.MemberCardAdapterRowBinding
import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.models.UserOracleGnlCard

class MemberCardAdapter(
    private val cards: List<UserOracleGnlCard>,
    val interactionListener: MemberCardInteractionListener,
) : RecyclerView.Adapter<MemberCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rowBinding = MemberCardAdapterRowBinding.inflate(inflater, parent, false)
        return MemberCardViewHolder(rowBinding)
    }

    /**
     * The extra slot is the add-card row, so an empty card list still shows one row.
     */
    override fun getItemCount() = cards.size + 1

    // 11: trailing "add card" row, 10: card row
    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last card is the add row. For example, with 3 cards,
        // positions 0 to 2 return 10 and position 3 returns 11.
        return if (position == cards.size) 11 else 10
    }

    override fun onBindViewHolder(holder: MemberCardViewHolder, position: Int) {
        if (position == cards.size) {
            // The trailing position has no card behind it, so null is bound there.
            holder.bind(null, interactionListener)
        } else {
            holder.bind(cards[position], interactionListener)
        }
    }

}
