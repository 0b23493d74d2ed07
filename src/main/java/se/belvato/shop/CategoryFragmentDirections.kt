/*
 * Exposes this screen's global navigation actions by forwarding the same arguments to
 * MainNavDirections; the private constructor leaves the companion functions as the only entry
 * points.
 */
package se.belvato.shop

import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections

@Suppress("unused", "ClassName", "RedundantVisibilityModifier")
class CategoryFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    public fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String?,
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter,
            selectedRoot)
  }
}
