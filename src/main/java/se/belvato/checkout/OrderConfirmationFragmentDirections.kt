/*
 * Builds the navigation actions that lead out of the order confirmation screen. Each route is a
 * private data class implementing NavDirections that pairs a fixed action id with a Bundle of its
 * arguments. Callers reach these only through the companion factories, which return the
 * NavDirections interface. Whoever navigates with a returned value reads getActionId for the route
 * and getArguments for the values. The two global routes are handed to MainNavDirections instead
 * of being built here.
 */
package se.belvato.checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

/**
 * The private constructor means this class is never instantiated; only the companion members are
 * used.
 */
class OrderConfirmationFragmentDirections private constructor() {
  /**
   * Being a data class gives equality by value, so two directions holding the same arguments
   * compare equal.
   */
  private data class ActionOrderConfirmationFragmentToProfileFragment(
    val isBackButtonHidden: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_orderConfirmationFragment_to_profileFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key string must match the argument name the profile destination reads. The flag is
      // written even when it is the default false, so the key is always present.
      result.putBoolean("isBackButtonHidden", this.isBackButtonHidden)
      return result
    }
  }

  private data class ActionOrderConfirmationFragmentToTimeRequestedDialogFragment(
    val shopId: Long,
    val navigateAfter: Int,
    val preOrderDays: Int
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderConfirmationFragment_to_timeRequestedDialogFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The value is written with putLong, so the receiving side must read it as a Long. Every
      // route here that takes a shop uses the same "shopId" key, and both routes that take
      // navigateAfter use the same "navigateAfter" key.
      result.putLong("shopId", this.shopId)
      result.putInt("navigateAfter", this.navigateAfter)
      result.putInt("preOrderDays", this.preOrderDays)
      return result
    }
  }

  private data class ActionOrderConfirmationFragmentToAddressSelectionFragment(
    val shopId: Long,
    val navigateAfter: Int
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderConfirmationFragment_to_address_selection_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putInt("navigateAfter", this.navigateAfter)
      return result
    }
  }

  private data class ActionOrderConfirmationFragmentToPromotionDialogFragment(
    val shopId: Long
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderConfirmationFragment_to_promotionDialogFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  private data class ActionOrderConfirmationFragmentToMessageDialogFragment(
    val shopId: Long
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_orderConfirmationFragment_to_messageDialogFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  companion object {
    /**
     * Callers that omit the flag get false, matching the data class default.
     */
    fun actionOrderConfirmationFragmentToProfileFragment(isBackButtonHidden: Boolean = false):
        NavDirections = ActionOrderConfirmationFragmentToProfileFragment(isBackButtonHidden)

    fun actionOrderConfirmationFragmentToTimeRequestedDialogFragment(
      shopId: Long,
      navigateAfter: Int,
      preOrderDays: Int
    ): NavDirections = ActionOrderConfirmationFragmentToTimeRequestedDialogFragment(shopId,
        navigateAfter, preOrderDays)

    fun actionOrderConfirmationFragmentToAddressSelectionFragment(shopId: Long, navigateAfter: Int):
        NavDirections = ActionOrderConfirmationFragmentToAddressSelectionFragment(shopId,
        navigateAfter)

    fun actionOrderConfirmationFragmentToPromotionDialogFragment(shopId: Long): NavDirections =
        ActionOrderConfirmationFragmentToPromotionDialogFragment(shopId)

    fun actionOrderConfirmationFragmentToMessageDialogFragment(shopId: Long): NavDirections =
        ActionOrderConfirmationFragmentToMessageDialogFragment(shopId)

    /**
     * These two factories do not build their own directions; they pass their arguments unchanged
     * to MainNavDirections.
     */
    fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter,
        selectedRoot)
  }
}
