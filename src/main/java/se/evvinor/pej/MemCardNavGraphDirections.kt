/*
 * Builds navigation directions for the global member-card actions. The details and top-up actions
 * each carry a card ID in a Bundle under "cardId". The add action takes no arguments, so it needs
 * only its action ID.
 */
package se.evvinor.pej

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MemCardNavGraphDirections private constructor() {
  private data class ActionGlobalMemberCardDetailsFragment(
    val cardId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_memberCardDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("cardId", this.cardId)
      return result
    }
  }

  private data class ActionGlobalMemberCardTopUpFragment(
    val cardId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_memberCardTopUpFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("cardId", this.cardId)
      return result
    }
  }

  companion object {
    fun actionGlobalMemberCardDetailsFragment(cardId: Long): NavDirections =
        ActionGlobalMemberCardDetailsFragment(cardId)

    fun actionGlobalMemberCardTopUpFragment(cardId: Long): NavDirections =
        ActionGlobalMemberCardTopUpFragment(cardId)

    /**
     * ActionOnlyNavDirections supplies the action ID with an empty argument Bundle, so no private
     * wrapper class is needed here.
     */
    fun actionGlobalMemberCardAddFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_memberCardAddFragment)
  }
}
