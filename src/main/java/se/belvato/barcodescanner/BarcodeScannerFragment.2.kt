package se.belvato.barcodescanner

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R

// Tints the item count badge white when the cart is empty, brand colour otherwise.
@BindingAdapter("itemCountColor")
fun itemCountColor(view: View, totalQuantity: String) {
    // This is an exact string match, so "00" or " 0" gets the brand colour.
    val colorResId = if (totalQuantity == "0") R.color.pej_white else R.color.pej_brand_primary
    view.backgroundTintList = ContextCompat.getColorStateList(view.context, colorResId)
}
