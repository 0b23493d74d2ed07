/*
 * Base list row holder; bind sets a PlaceRowModel only when the binding is a
 * PejPlaceAdapterRowBinding and otherwise does nothing.
 */
package se.belvato.view.place

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import se.belvato.models.PlaceSpec
import se.belvato.services.databinding.PejPlaceAdapterRowBinding

open class PlaceRowHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Position 0 marks the row as the first place.
     */
    open fun bind(place: PlaceSpec?, onSelectedListener: PlaceAdapter.OnSelectedListener<PlaceSpec>?, position: Int) {
        (binding as? PejPlaceAdapterRowBinding)?.model = PlaceRowModel(place, onSelectedListener, position == 0)
    }

}
