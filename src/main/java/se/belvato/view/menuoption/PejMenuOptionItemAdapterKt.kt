/*
 * Binding adapters for a single option row. They set the name with its price and a maxed marker,
 * and the description. They also draw the selector for checkbox, radio or quantity groups.
 */
@file:JvmName("PejMenuOptionItemAdapterKt")

package se.belvato.view.menuoption

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import se.belvato.models.Item
import se.belvato.models.enums.MenuOptionGroupType
import se.belvato.models.local.CartItemOption
import se.belvato.services.R
import se.belvato.view.custom.getColor

@BindingAdapter(value = ["menuOption", "menuCurrency"])
fun TextView.menuOptionName(menuOption: CartItemOption, menuCurrency: String) {
    // A missing item, a missing price, or a price of 0 or less leaves the name without a price
    // suffix.
    val priceExists = menuOption.item?.getPrice(menuCurrency)?.run { this > 0 } ?: false
    // Newlines are removed rather than replaced by spaces, then the ends are trimmed: "
    // Ham\nCheese " becomes "HamCheese".
    val name = menuOption.item.name.run {
        if (contains("\n")) {
            replace("\n", "").trim()
        } else {
            trim()
        }
    }

    text = if (priceExists) {
        name + " (" + Item.formatPrice(menuOption.item?.getPrice(menuCurrency), menuCurrency) + ")"
    } else {
        name
    }
    // Runs last, so the maxed marker is appended after the price.
    addMaxedOutString(menuOption)
}

@BindingAdapter(value = ["menuOptionDescription"])
fun TextView.menuOptionDescription(menuOption: CartItemOption) {
    text = menuOption.item?.description?.run {
        if (contains("\n")) {
            replace("\n", "").trim()
        } else {
            trim()
        }
    } ?: ""
}

fun TextView.addMaxedOutString(option: CartItemOption) {
    if (option.maxed) {
        // Builds a span from the current text, appends the marker and colors only the appended
        // range red, from beforeIndex to the new end; for the text "Ham", the red range starts at
        // index 3.
        var text = " (" + context.getString(R.string.pej_menu_options_max) + ")"
        val span = SpannableStringBuilder()
        span.append(this.text.toString())
        this.setText("")
        val beforeIndex = span.length
        span.append(text)
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.pej_font_color_red)),
            beforeIndex,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = span
    }
}

@BindingAdapter(value = ["menuOptionView"])
fun TextView.menuOptionView(item: CartItemOption) {
    // A null or unlisted type leaves the view as it was.
    when(item.group.type) {
        MenuOptionGroupType.checkbox -> bindCheckbox(item)
        MenuOptionGroupType.radio -> bindRadio(item)
        MenuOptionGroupType.quantity -> bindQuantity(item)
        else -> {}
    }
}

private fun TextView.bindCheckbox(item: CartItemOption) {
    if (item.quantity > 0) {
        background = resources.getDrawable(R.drawable.pej_checkbox_checked, null)
    } else {
        background = resources.getDrawable(R.drawable.pej_checkbox_unchecked, null)
    }
}

private fun TextView.bindRadio(item: CartItemOption) {
    if (item.quantity > 0) {
        background = resources.getDrawable(R.drawable.pej_radio_checked, null)
    } else {
        background = resources.getDrawable(R.drawable.pej_radio_unchecked, null)
    }
}

private fun TextView.bindQuantity(item: CartItemOption) {
    // A positive quantity shows the count in white, centered on the quantity drawable; a quantity
    // of 0 falls back to the unchecked checkbox drawable with empty text.
    if (item.quantity > 0) {
        background = resources.getDrawable(R.drawable.pej_quantity_positive, null)
        setTextColor(ResourcesCompat.getColor(resources, R.color.pej_white, null))
        gravity = Gravity.CENTER
        text = item.quantity.toString()
    } else {
        background = resources.getDrawable(R.drawable.pej_checkbox_unchecked, null)
        text = ""
    }
}
