/*
 * Callbacks a shop list row uses to report taps and to read the current location.
 */
package se.belvato.shoplist

import android.location.Location
import se.belvato.models.Shop

interface ShopListInteractionListener {
    fun onEnterClicked(shop: Shop)
    fun onNavigationClicked(shop: Shop)
    fun onFavoriteClicked(shop: Shop)
    fun onInfoClicked(shop: Shop)

    fun getLastLocation(): Location?
}
