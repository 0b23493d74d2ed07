/*
 * Supplies the shop-specific row layout to the shared place list: each row is inflated from
 * ShopPlaceAdapterRowBinding and wrapped in a ShopPlaceRowHolder.
 */
package se.belvato.shop.adapter.place

import android.view.LayoutInflater
import android.view.ViewGroup

import se.evvinor.pej.databinding.ShopPlaceAdapterRowBinding
import se.belvato.view.place.PlaceAdapter
import se.belvato.view.place.PlaceRowHolder

/**
 * Adapter for displaying List<Place>
 */
class ShopPlaceAdapter : PlaceAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceRowHolder {
        // The row is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView attaches holders itself.
        val binding = ShopPlaceAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopPlaceRowHolder(binding)
    }
}
