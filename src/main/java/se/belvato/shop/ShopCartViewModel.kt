/*
 * Adds the cart's header-click listener to the action-button state inherited from
 * ShopBaseViewModel.
 */
package se.belvato.shop

import android.view.View

class ShopCartViewModel(val interactionListener: ShopCartInteractionListener, onClickAction: View.OnClickListener, actionTitle: String) :
        ShopBaseViewModel(onClickAction, actionTitle)
