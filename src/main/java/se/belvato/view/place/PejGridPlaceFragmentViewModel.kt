/*
 * Picks a shop image for the grid layout by returning the first non-null image in a fixed order,
 * or null when the shop has none.
 */
package se.belvato.view.place

import android.view.View
import se.belvato.models.Shop
import se.belvato.models.shared.ServingImage

class PejGridPlaceFragmentViewModel(onBackClickListener: View.OnClickListener): PejPlaceFragmentViewModel(onBackClickListener) {

    override fun findImage(shop: Shop): ServingImage? {
        // Order is landscape, background, cover, image, list. A shop with only cover and list
        // images gets the cover image.
        return when {
            shop.landscapeImage != null -> shop.landscapeImage
            shop.backgroundImage != null -> shop.backgroundImage
            shop.coverImage != null -> shop.coverImage
            shop.image != null -> shop.image
            shop.listImage != null -> shop.listImage
            else -> null
        }
    }

}
