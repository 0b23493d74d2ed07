/*
 * Exposes the cart screen's global navigation actions by forwarding them to MainNavDirections. The
 * private constructor leaves only the companion functions usable.
 */
package se.belvato.shop

import androidx.navigation.NavDirections

import se.evvinor.pej.MainNavDirections

class ShopCartFragmentDirections private constructor() {
    companion object {
        fun actionGlobalPlaceFragment(
                shopId: Long,
                navigateAfter: Int,
                selectedRoot: String?
        ): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)

        fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
                MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)
    }
}
