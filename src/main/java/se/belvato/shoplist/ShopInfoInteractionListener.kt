package se.belvato.shoplist

import android.widget.ImageView
import com.google.android.gms.maps.MapView
import se.evvinor.pej.databinding.ShopInfoFooterRowBinding
import se.belvato.models.shared.ShopInfoLink

/**
 * Callbacks through which the shop info holders and view models pass views, week bindings, link
 * taps and close requests to whatever object implements them.
 */
interface ShopInfoInteractionListener {
    fun onMapViewCreated(mapView: MapView)
    fun onHeaderImageCreated(headerImage: ImageView)
    fun onBindWeek(binding: ShopInfoFooterRowBinding)
    fun onLinkInteraction(externalLink: ShopInfoLink)
    fun onCloseClicked()
}
