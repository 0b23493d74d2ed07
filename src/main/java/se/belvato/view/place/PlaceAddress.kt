/*
 * Wraps an autocomplete prediction as two display strings: the primary text with matched parts
 * styled by the given colour span, and the secondary text with no match styling.
 */
package se.belvato.view.place

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlaceAddress (
    autocompletePrediction: AutocompletePrediction,
    matchingColor: ForegroundColorSpan
){
    var primaryText: SpannableString?
    var secondaryText: SpannableString?

    init {
        primaryText = autocompletePrediction.getPrimaryText(matchingColor)
        secondaryText = autocompletePrediction.getSecondaryText(null)
    }
}
