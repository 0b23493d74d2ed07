/*
 * Data binding adapters used by the option group layout. One toggles visibility, and two fill the
 * group's description texts from a PejMenuOptionGroupViewModel. The file also holds the view type
 * codes shared with the group adapter.
 */
@file:JvmName("PejMenuOptionGroupAdapterKt")

package se.belvato.view.menuoption

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import se.belvato.models.Item
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.R

@BindingAdapter("visibleOrGone")
fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("menuOptionGroupDescription")
fun TextView.menuOptionGroupDescription(model: PejMenuOptionGroupViewModel?) {
    // With no model or no inner group, the text is left as it was.
    if (model?.group?.group != null) {
        val minPrice = model?.group!!.group.getIncludedValue(model.currency)
        val minSize = model?.group!!.group.includedQuantity
        // The string depends on which limits are set: for example, an included quantity of 2 with
        // no included value gives the quantity-only string with 2.
        text = when {
            minPrice != null &&  minSize != null -> {
                resources.getString(
                    R.string.pej_menu_options_included_quantity_and_value, minSize,
                    Item.formatPrice(minPrice, model.currency))
            }
            minPrice != null -> {
                resources.getString(
                    R.string.pej_menu_options_included_value,
                    Item.formatPrice(minPrice, model.currency))
            }
            minSize != null -> {
                resources.getString(R.string.pej_menu_options_included_quantity, minSize)
            }
            else -> ""
        }
    }
}

@BindingAdapter("menuOptionQuantityDescription")
fun TextView.menuOptionQuantityDescription(model: PejMenuOptionGroupViewModel?) {
    if (model?.group?.group != null) {
        val minQuantity = model?.group!!.group.minimumQuantity
        text = resources.getString(R.string.pej_menu_options_minimum_quantity, minQuantity.toString())
        // Red only while the group is low and the shared flag on CartItemOptionGroup is set;
        // otherwise green.
        if (model?.group!!.low && CartItemOptionGroup.addClickedLowQuantity) {
            setTextColor(resources.getColor(R.color.pej_font_color_red))
        } else {
            setTextColor(resources.getColor(R.color.pej_font_color_green))
        }
    }
}

const val MENU_OPTION_TYPE_HEADER = 12
/**
 * Returned by getItemViewType and turned back into a group type by menuOptionGroupTypeFromInt.
 */
const val MENU_OPTION_TYPE_CHECKBOX = 13
const val MENU_OPTION_TYPE_RADIO = 14
const val MENU_OPTION_TYPE_QUANTITY = 15
