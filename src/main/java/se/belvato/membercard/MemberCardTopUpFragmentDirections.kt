/*
 * Gives the top-up screen the graph's global add, details and top-up actions. Each companion
 * function only delegates to MemCardNavGraphDirections, and the private constructor leaves the
 * companion as the only entry point.
 */
package se.belvato.membercard

import androidx.navigation.NavDirections
import se.evvinor.pej.MemCardNavGraphDirections

class MemberCardTopUpFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMemberCardAddFragment(): NavDirections =
        MemCardNavGraphDirections.actionGlobalMemberCardAddFragment()

    fun actionGlobalMemberCardDetailsFragment(cardId: Long): NavDirections =
        MemCardNavGraphDirections.actionGlobalMemberCardDetailsFragment(cardId)

    fun actionGlobalMemberCardTopUpFragment(cardId: Long): NavDirections =
        MemCardNavGraphDirections.actionGlobalMemberCardTopUpFragment(cardId)
  }
}
