/*
 * Builds navigation directions for the global place and order-confirmation actions. Each companion
 * factory wraps its arguments in a private data class that implements NavDirections. A
 * NavController reads the action ID and the argument Bundle from that object when navigating.
 * Being a data class, two directions built with equal arguments compare as equal.
 */
package se.evvinor.pej

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor means callers use only the companion factories.
 */
class MainNavDirections private constructor() {
  private data class ActionGlobalPlaceFragment(
    val shopId: Long,
    val navigateAfter: Int,
    val selectedRoot: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_place_fragment

    /**
     * These Bundle keys must match the argument names that the destination reads.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putInt("navigateAfter", this.navigateAfter)
      // A null selectedRoot is still written, so the key is present in the Bundle with a null
      // value.
      result.putString("selectedRoot", this.selectedRoot)
      return result
    }
  }

  private data class ActionGlobalOrderConfirmationFragment(
    val shopId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_orderConfirmationFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  companion object {
    fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String?
    ): NavDirections = ActionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)

    fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        ActionGlobalOrderConfirmationFragment(shopId)
  }
}
