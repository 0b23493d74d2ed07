/*
 * Binds one place to a shop place row by giving the row's data binding a new PlaceRowModel built
 * from the place, the selection listener and whether the row is first.
 */
package se.belvato.shop.adapter.place

import androidx.databinding.ViewDataBinding

import se.evvinor.pej.databinding.ShopPlaceAdapterRowBinding
import se.belvato.models.PlaceSpec
import se.belvato.view.place.PlaceAdapter
import se.belvato.view.place.PlaceRowHolder
import se.belvato.view.place.PlaceRowModel

/**
 * Simple VH for displaying a Place
 */
open class ShopPlaceRowHolder(binding: ViewDataBinding) : PlaceRowHolder(binding) {

    /**
     * Binding other than ShopPlaceAdapterRowBinding is skipped by the safe cast, so such a holder
     * shows nothing; the third model argument is true only at position 0.
     */
    override fun bind(place: PlaceSpec?, onSelectedListener: PlaceAdapter.OnSelectedListener<PlaceSpec>?, position: Int) {
        (binding as? ShopPlaceAdapterRowBinding)?.model = PlaceRowModel(place, onSelectedListener, position == 0)
    }
}
