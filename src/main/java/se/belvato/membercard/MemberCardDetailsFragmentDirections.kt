/*
 * Exposes the global member card navigation actions from this screen by delegating each one to
 * MemCardNavGraphDirections. The private constructor leaves only the companion functions usable.
 */
package se.belvato.membercard

import androidx.navigation.NavDirections
import se.evvinor.pej.MemCardNavGraphDirections

class MemberCardDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMemberCardAddFragment(): NavDirections = MemCardNavGraphDirections.actionGlobalMemberCardAddFragment()

    fun actionGlobalMemberCardDetailsFragment(cardId: Long): NavDirections =
        MemCardNavGraphDirections.actionGlobalMemberCardDetailsFragment(cardId)

    fun actionGlobalMemberCardTopUpFragment(cardId: Long): NavDirections =
        MemCardNavGraphDirections.actionGlobalMemberCardTopUpFragment(cardId)
  }
}
