/*
 * Callbacks from shop header and offer rows; the offer callbacks carry the ids of the tapped offer
 * and, where needed, its shop.
 */
package se.belvato.offers

import android.view.View

interface ShopHeaderRowInteractionListener {
    fun onHeaderBackClicked()
    fun onShopHeaderFooterClicked(url: String, title: String)
    fun onOfferClicked(view: View, offerId: Long, shopId: Long)
    fun onShowClicked(offerId: Long, shopId: Long)
    fun onActivateClicked(offerId: Long)
    fun onRemoveClicked(offerId: Long)
}
