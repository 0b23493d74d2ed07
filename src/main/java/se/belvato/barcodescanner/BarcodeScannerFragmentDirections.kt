/*
 * Builds the navigation actions that lead out of the barcode scanner screen. Each companion
 * factory wraps its ids in a NavDirections whose action id names the route and whose Bundle
 * carries the arguments. The three screen-specific actions are private data classes, so callers
 * only ever see NavDirections. The two global actions delegate straight to MainNavDirections.
 */
package se.belvato.barcodescanner

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

/**
 * The private constructor leaves the class as a namespace for its companion factories only.
 */
public class BarcodeScannerFragmentDirections private constructor() {
  private data class ActionBarcodeScannerFragmentToCategoryFragment(
    public val shopId: Long,
    public val categoryId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_barcodeScannerFragment_to_categoryFragment

    /**
     * A fresh Bundle is built on every call. The "shopId" key is the same one that
     * BarcodeScannerFragmentArgs.fromBundle reads.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      result.putLong("categoryId", this.categoryId)
      return result
    }
  }

  private data class ActionBarcodeScannerFragmentToShopCartFragment(
    public val shopId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_barcodeScannerFragment_to_shopCartFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  private data class ActionBarcodeScannerFragmentToOrderConfirmationFragment(
    public val shopId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_barcodeScannerFragment_to_orderConfirmationFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shopId", this.shopId)
      return result
    }
  }

  public companion object {
    public fun actionBarcodeScannerFragmentToCategoryFragment(shopId: Long, categoryId: Long):
        NavDirections = ActionBarcodeScannerFragmentToCategoryFragment(shopId, categoryId)

    public fun actionBarcodeScannerFragmentToShopCartFragment(shopId: Long): NavDirections =
        ActionBarcodeScannerFragmentToShopCartFragment(shopId)

    public fun actionBarcodeScannerFragmentToOrderConfirmationFragment(shopId: Long): NavDirections
        = ActionBarcodeScannerFragmentToOrderConfirmationFragment(shopId)

    public fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    /**
     * navigateAfter and the nullable selectedRoot are handed to MainNavDirections unchanged,
     * alongside shopId.
     */
    public fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String?
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter,
        selectedRoot)
  }
}
