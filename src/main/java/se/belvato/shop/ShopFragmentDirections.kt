/*
 * Builds the navigation actions that leave the shop screen, each pairing an action id from R with
 * a Bundle of long arguments. Callers go through the companion factories, which return private
 * data classes typed only as NavDirections. The private constructor stops the outer class from
 * being instantiated. Because the actions are data classes, two directions built with equal
 * arguments compare equal.
 */
package se.belvato.shop

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

class ShopFragmentDirections private constructor() {
  private data class ActionShopFragmentToCategoryFragment(
    public val shopId: Long,
    public val categoryId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shopFragment_to_categoryFragment

    /**
     * The keys "shopId" and "categoryId" must match the names the category destination reads back.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putLong("categoryId", this.categoryId)
      return result
    }
  }

  private data class ActionShopFragmentToBarcodeScannerFragment(
    public val shopId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shopFragment_to_barcodeScannerFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  private data class ActionShopFragmentToShopCartFragment(
    public val shopId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shopFragment_to_shopCartFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  /**
   * The first three factories build local actions. The last two delegate to MainNavDirections, so
   * those destinations are reached through global actions.
   */
  companion object {
    public fun actionShopFragmentToCategoryFragment(shopId: Long, categoryId: Long): NavDirections =
        ActionShopFragmentToCategoryFragment(shopId, categoryId)

    public fun actionShopFragmentToBarcodeScannerFragment(shopId: Long): NavDirections =
        ActionShopFragmentToBarcodeScannerFragment(shopId)

    public fun actionShopFragmentToShopCartFragment(shopId: Long): NavDirections =
        ActionShopFragmentToShopCartFragment(shopId)

    public fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    /**
     * Passes navigateAfter and selectedRoot through unchanged, together with the shop id.
     */
    public fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter,
        selectedRoot)
  }
}
