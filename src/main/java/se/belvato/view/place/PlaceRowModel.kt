/*
 * Derives row display state from a place. A status of exactly "disabled" swaps in the disabled
 * description and fades alpha to 0.4. Every getter tolerates a null place.
 */
package se.belvato.view.place

import se.belvato.models.PlaceSpec

open class PlaceRowModel(
        var place: PlaceSpec?,
        var onSelectedListener: PlaceAdapter.OnSelectedListener<PlaceSpec>?,
        val isFirstPlace: Boolean
) {

    val description: String?
        get() {
            return if (isDisabled) place?.disabledDescription else place?.description
        }

    val isNameHidden: Boolean
        get() {
            return place?.name.isNullOrEmpty()
        }

    val isDescriptionHidden: Boolean
        get() {
            return description.isNullOrEmpty()
        }

    val alpha: Float
        get() {
            return if (isDisabled) .4f else 1f
        }

    val isDisabled: Boolean
        get() {
            // The comparison is case-sensitive; a null place or null status reads as enabled.
            return place?.status == "disabled"
        }

}
