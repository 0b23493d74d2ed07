/*
 * Builds NavDirections for the actions that leave the place screen. Each private data class pairs
 * one action id from R with a Bundle of its arguments. The companion factories are the only way to
 * create these classes, and they return them typed as plain NavDirections. The two global actions
 * are handed on to MainNavDirections rather than defined here.
 */
package se.belvato.view.place

import android.os.Bundle
import androidx.navigation.NavDirections
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R

/**
 * The private constructor leaves only the companion factories usable; no instance of this class is
 * ever made.
 */
class PejPlaceFragmentDirections private constructor() {
    /**
     * As a data class, two directions built from the same three values compare equal.
     */
    private data class ActionPlaceFragmentToTimeRequestedDialogFragment(
        val shopId: Long,
        val navigateAfter: Int,
        val preOrderDays: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_place_fragment_to_timeRequestedDialogFragment

        /**
         * A fresh Bundle is built on each call, so a caller that changes it does not affect this
         * object; for example, shopId 7, navigateAfter 2 and preOrderDays 3 give a Bundle holding
         * those three entries.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shopId", this.shopId)
            result.putInt("navigateAfter", this.navigateAfter)
            result.putInt("preOrderDays", this.preOrderDays)
            return result
        }
    }

    private data class ActionPlaceFragmentToAddressSelectionFragment(
        val shopId: Long,
        val navigateAfter: Int
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_place_fragment_to_address_selection_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shopId", this.shopId)
            result.putInt("navigateAfter", this.navigateAfter)
            return result
        }
    }

    /**
     * Only the shop id travels to the shop screen.
     */
    private data class ActionPlaceFragmentToShopFragment(
        val shopId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_place_fragment_to_shopFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shopId", this.shopId)
            return result
        }
    }

    companion object {
        fun actionPlaceFragmentToTimeRequestedDialogFragment(
            shopId: Long,
            navigateAfter: Int,
            preOrderDays: Int
        ): NavDirections =
            ActionPlaceFragmentToTimeRequestedDialogFragment(shopId, navigateAfter, preOrderDays)

        fun actionPlaceFragmentToAddressSelectionFragment(shopId: Long,
                navigateAfter: Int): NavDirections =
            ActionPlaceFragmentToAddressSelectionFragment(shopId, navigateAfter)

        fun actionPlaceFragmentToShopFragment(shopId: Long): NavDirections =
            ActionPlaceFragmentToShopFragment(shopId)

        fun actionGlobalOrderConfirmationFragment(shopId: Long): NavDirections =
            MainNavDirections.actionGlobalOrderConfirmationFragment(shopId)

        /**
         * selectedRoot may be null and is passed through unchanged, matching the nullable field
         * that PejPlaceFragmentArgs reads.
         */
        fun actionGlobalPlaceFragment(
            shopId: Long,
            navigateAfter: Int,
            selectedRoot: String?
        ): NavDirections =
            MainNavDirections.actionGlobalPlaceFragment(shopId, navigateAfter, selectedRoot)
    }
}
