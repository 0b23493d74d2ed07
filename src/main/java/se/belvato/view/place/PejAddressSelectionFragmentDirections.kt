/*
 * Navigation actions available from the address screen: one local action to the shop screen
 * carrying shopId, and two global actions delegated to MainNavDirections. The private constructor
 * leaves the companion factories as the only entry points.
 */
package se.belvato.view.place

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

class PejAddressSelectionFragmentDirections private constructor() {
        private data class ActionAddressSelectionFragmentToShopFragment(
                val shopId: Long
        ) : NavDirections {
                /**
                 * The action id comes from the app's R, not from the services module.
                 */
                override fun getActionId(): Int = R.id.action_address_selection_fragment_to_shopFragment

                /**
                 * Only "shopId" goes into the bundle.
                 */
                override fun getArguments(): Bundle {
                        val result = Bundle()
                        result.putLong("shopId", this.shopId)
                        return result
                }
        }

        companion object {
                public fun actionAddressSelectionFragmentToShopFragment(shopId: Long): NavDirections = ActionAddressSelectionFragmentToShopFragment(shopId = shopId)

                public fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections = MainNavDirections.actionGlobalOrderConfirmationFragment(shopId = shopId)

                public fun actionGlobalPlaceFragment(shopId: Long, navigateAfter: Int, selectedRoot:
                        String): NavDirections = MainNavDirections.actionGlobalPlaceFragment(shopId = shopId, navigateAfter
                        = navigateAfter, selectedRoot = selectedRoot)
        }
}
