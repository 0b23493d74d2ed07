/*
 * Holds one address row's binding and fills it with a PlaceAddress on each bind.
 */
package se.belvato.view.place

import android.text.style.ForegroundColorSpan
import com.google.android.libraries.places.api.model.AutocompletePrediction
import se.belvato.services.R
import se.belvato.services.databinding.PejAddressSelectionRowBinding
import se.belvato.view.custom.getColor

class PlaceAddressHolder(
    binding: PejAddressSelectionRowBinding
):
    PlaceAddressViewHolder(binding.root) {
    var binding: PejAddressSelectionRowBinding
    /**
     * Built once per holder from the constructor parameter, because the binding property is not
     * yet assigned when this initializer runs; init runs after it.
     */
    val color = ForegroundColorSpan(binding.root.getColor(R.color.pej_font_color_dark))
    fun bind(autocompletePrediction: AutocompletePrediction) {
        binding.prediction = PlaceAddress(autocompletePrediction, color)
    }

    init {
        this.binding = binding
    }
}
