/*
 * Wraps the navigation graph's global actions behind a non-instantiable class. Each companion
 * function forwards to MemCardNavGraphDirections, passing cardId through where the action needs a
 * card.
 */
package se.belvato.membercard

import androidx.navigation.NavDirections
import se.evvinor.pej.MemCardNavGraphDirections

class MemberCardFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMemberCardDetailsFragment(cardId: Long) : NavDirections = MemCardNavGraphDirections.actionGlobalMemberCardDetailsFragment(cardId)

        fun actionGlobalMemberCardAddFragment() : NavDirections = MemCardNavGraphDirections.actionGlobalMemberCardAddFragment()

        fun actionGlobalMemberCardTopUpFragment(cardId: Long) : NavDirections = MemCardNavGraphDirections.actionGlobalMemberCardTopUpFragment(cardId)
    }
}
