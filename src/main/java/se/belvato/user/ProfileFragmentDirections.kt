/*
 * Exposes navigation actions from the profile screen by passing each call, with its arguments
 * unchanged, to the matching global action in MainNavDirections; the private constructor leaves
 * only the companion functions usable.
 */
package se.belvato.user

import androidx.navigation.NavDirections

import se.evvinor.pej.MainNavDirections

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionGlobalOrderConfirmationFragment(shopId: Long):
                NavDirections = MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

        fun actionGlobalPlaceFragment(
            shopId: Long,
            navigateAfter: Int,
            selectedRoot: String
        ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)
    }
}
