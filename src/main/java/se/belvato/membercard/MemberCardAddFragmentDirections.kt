/*
 * Exposes the nav graph's three global actions as companion factories, each delegating to
 * MemCardNavGraphDirections. The private constructor keeps the class from being instantiated, and
 * the details and top-up actions carry the card id.
 */
package se.belvato.membercard

import androidx.navigation.NavDirections
import se.evvinor.pej.MemCardNavGraphDirections

class MemberCardAddFragmentDirections private constructor() {
    companion object {
        fun actionGlobalMemberCardAddFragment(): NavDirections {
            return MemCardNavGraphDirections.actionGlobalMemberCardAddFragment()
        }

        fun actionGlobalMemberCardDetailsFragment(cardId: Long): NavDirections {
            return MemCardNavGraphDirections.actionGlobalMemberCardDetailsFragment(cardId)
        }

        fun actionGlobalMemberCardTopUpFragment(cardId: Long): NavDirections {
            return MemCardNavGraphDirections.actionGlobalMemberCardTopUpFragment(cardId)
        }
    }
}
