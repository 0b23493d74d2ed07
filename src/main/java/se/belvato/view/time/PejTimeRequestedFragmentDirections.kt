/*
 * Lists the navigation actions that leave the time-requested destination: one to the shop screen
 * with a shop id, and two global ones passed through to MainNavDirections. The class cannot be
 * instantiated, so only the companion functions build directions.
 */
package se.belvato.view.time

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

public class PejTimeRequestedFragmentDirections private constructor() {
  private data class ActionTimeRequestedDialogFragmentToShopFragment(
    public val shopId: Long
  ) : NavDirections {
    /**
     * The action's resource id; getArguments puts only the shop id in the bundle.
     */
    public override fun getActionId(): Int = R.id.action_timeRequestedDialogFragment_to_shopFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  public companion object {
    public fun actionTimeRequestedDialogFragmentToShopFragment(shopId: Long): NavDirections =
        ActionTimeRequestedDialogFragmentToShopFragment(shopId)

    public fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    public fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(
      shopId,
      navigateAfter,
      selectedRoot
    )
  }
}
