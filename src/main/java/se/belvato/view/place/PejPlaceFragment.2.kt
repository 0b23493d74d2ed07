package se.belvato.view.place

import android.view.Gravity
import android.widget.TextView
import androidx.databinding.BindingAdapter

const val ARG_IS_USER_SELECTED_PLACE = "isUserSelectedPlaces"
private const val ARG_SHOP_ID = "shopId"
private const val ARG_NAVIGATE_AFTER = "navigateAfter"
private const val ARG_KIOSK_PLACES = "profilePlaceIds"

/**
 * Used as app:textGravity. True centres on both axes; false only aligns to the start edge.
 */
@BindingAdapter("textGravity")
fun setTextGravity(textView: TextView, isCentered: Boolean) {
    textView.gravity = when (isCentered) {
        true -> Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        false -> Gravity.START
    }
}
