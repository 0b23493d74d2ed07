/*
 * Navigation actions reachable from the message dialog, each forwarding its arguments unchanged to
 * the global action of the same name in MainNavDirections. The private constructor leaves only the
 * companion functions usable.
 */
package se.belvato.checkout

import androidx.annotation.MainThread
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections

class MessageDialogFragmentDirections private constructor() {
  companion object {
    @MainThread
    fun actionGlobalPlaceFragment(
      shopId: Long,
      navigateAfter: Int,
      selectedRoot: String?
    ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)

    @MainThread
    fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
        MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)
  }
}
