/*
 * Extends the row model with grid card values. Elevation drops to zero for a disabled place, and
 * the delivery option falls back to a default when the place has none.
 */
package se.belvato.view.place

import se.belvato.models.PlaceSpec
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.shared.ServingImage

class PlaceGridRowModel(
        place: PlaceSpec?,
        var serviceImage: ServingImage? = null,
        var defaultOption: DeliveryOption?,
        private var defaultElevation: Float = 0f,
        var isServingImagePresent: Boolean = true
) : PlaceRowModel(place, null, false) {

    val elevation: Float
        get() {
            return if(isDisabled) 0f else defaultElevation
        }

    val option: DeliveryOption?
        get() {
            // A null option and DeliveryOption.none on the place both select defaultOption.
            return if (place?.option != null && place?.option != DeliveryOption.none) place?.option else defaultOption
        }

}
