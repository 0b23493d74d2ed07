/*
 * Forwards two global navigation actions to MainNavDirections so this screen can build them
 * through its own directions class. The private constructor leaves only the companion functions
 * usable.
 */
package se.belvato.checkout

import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections

class PromotionDialogFragmentDirections private constructor() {
  companion object {
    fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections = MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

    fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String?
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)
  }
}
