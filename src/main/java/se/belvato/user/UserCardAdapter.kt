/*
 * Shows a user's saved cards in a RecyclerView, followed by one trailing row for adding a card.
 * Positions inside cards get the card layout, and any later position gets the add-card layout.
 * onBindViewHolder then chooses what to bind by checking the binding's concrete type. Card rows
 * get a UserCardViewModel built from the card, preferredCardId and the handler, while the add row
 * gets only the handler.
 */
package se.belvato.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import se.evvinor.pej.databinding.ProfileAddCardRowBinding
import se.evvinor.pej.databinding.ProfileCardRowBinding
import se.belvato.models.UserCard

class UserCardAdapter(
    var cards: List<UserCard>, var preferredCardId: String,
    var profileEventHandler: ProfileEventHandler? = null
) : RecyclerView.Adapter<UserCardViewHolder>() {

    private val VIEW_TYPE_CARD = 11
    private val VIEW_TYPE_ADD_CARD = 12

    /**
     * With 3 cards, positions 0 to 2 are card rows and position 3, the extra row counted by
     * getItemCount, is the add row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        in cards.indices -> VIEW_TYPE_CARD
        else -> VIEW_TYPE_ADD_CARD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCardViewHolder {
        val binding: ViewDataBinding = when (viewType) {
            VIEW_TYPE_CARD -> ProfileCardRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            else -> ProfileAddCardRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return UserCardViewHolder(binding)
    }

    // One extra row at the end for adding a new card.
    override fun getItemCount(): Int = cards.size + 1

    override fun onBindViewHolder(holder: UserCardViewHolder, position: Int) {
        when {
            holder.binding is ProfileCardRowBinding -> holder.binding.cardModel =
                UserCardViewModel(cards[position], preferredCardId, profileEventHandler)
            holder.binding is ProfileAddCardRowBinding -> holder.binding.profileEventHandler =
                profileEventHandler
        }
    }
}
