package se.belvato.view.menuoption

import androidx.databinding.BindingAdapter
import se.belvato.view.custom.PejButton
import se.belvato.view.custom.PejButtonColorScheme

private const val ARG_SHOW_QUANTITY = "showQuantity"

private const val ARG_ITEM_KEY = "itemKey"
private const val ARG_CART_ITEM = "cartItem"

/**
 * Lets layouts set a PejButton colour scheme through the pejButtonColorScheme attribute.
 */
@BindingAdapter("pejButtonColorScheme")
fun setPejButtonColorScheme(pejButton: PejButton, colorScheme: PejButtonColorScheme) {
    pejButton.setColorScheme(colorScheme)
}
