/*
 * A row model that the shop list layout binds to. It copies display fields from a Shop at
 * construction, formats the distance from the listener's last known location to the shop, and
 * routes row taps, named by short string keys, to the interaction listener. The location is
 * fetched again on each distance request.
 */
package se.belvato.shoplist

import android.location.Location

import se.belvato.common.CloseStateEnum
import se.belvato.helpers.GeoPtUtils
import se.belvato.helpers.ModelHelper
import se.belvato.models.Shop
import se.belvato.models.shared.GeoPt
import se.belvato.models.shared.ServingImage

class ShopListRowModel(val shop: Shop, val closeState: CloseStateEnum, val isFavorite: Boolean, isFavoriteVisible: Boolean, interactionListener: ShopListInteractionListener?) {
    val isFavoriteVisible: Boolean
    val interactionListener: ShopListInteractionListener?
    val info = "info"
    val nav = "nav"
    val fav = "fav"
    val enter = "enter"
    val name: String?
    val shopTagline: String?
    val listImage: ServingImage?
    val city: String

    fun getDistanceDescription(): String {
        val location: Location? = interactionListener?.getLastLocation()
        // A missing location counts as 0.0, so a distance is shown only when latitude or longitude
        // is positive and the shop has a location; otherwise only the city is shown.
        if (((location?.getLatitude() ?: 0.0) > 0 || (location?.getLongitude() ?: 0.0) > 0)
                && shop.location != null) {
            val distance: Double = GeoPtUtils.distance(GeoPt.fromLocation(location), shop.location)
            return relativeDistance(distance, city)
        }
        return city
    }

    private fun relativeDistance(distance: Double, city: String?): String {
        // Above 100, the distance is rounded to whole km, so 152.6 gives "city: 153 km". Above 1,
        // it keeps one decimal. Otherwise it is shown in metres rounded to tens and without the
        // city, so 0.437 gives 44 times 10, which is 440 m.
        return if (distance > 100) String.format("%s: %d km", if (city != null) city else "", Math.round(distance)) else if (distance > 1) String.format("%s: %.1f km", if (city != null) city else "", distance) else String.format("%d m", Math.round(distance * 100) * 10)
    }

    fun onInteraction(interactionType: String) {
        if (interactionType == nav) {
            interactionListener?.onNavigationClicked(shop)
        } else if (interactionType == info) {
            interactionListener?.onInfoClicked(shop)
        } else if (interactionType == enter) {
            // Enter opens the shop only when it supports ordering; otherwise it falls back to the
            // info action.
            if (ModelHelper.shopSupportsOrdering(shop)) {
                interactionListener?.onEnterClicked(shop)
            } else {
                interactionListener?.onInfoClicked(shop)
            }
        } else if (interactionType == fav) {
            interactionListener?.onFavoriteClicked(shop)
        }
    }

    init {
        this.isFavoriteVisible = isFavoriteVisible
        this.interactionListener = interactionListener
        name = shop.getName()
        shopTagline = shop.tagline
        listImage = shop.listImage
        // Falls back to n/a when the address or its city is null.
        city = shop.address?.city ?: "n/a"
    }
}
