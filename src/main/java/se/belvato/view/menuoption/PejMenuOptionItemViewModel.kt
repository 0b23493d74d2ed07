/*
 * Presents one option row to data binding: a display name with the option's price, visibility
 * flags from the item's status and description, and whether a clear control should show. The name,
 * status and description flag are read once from the option given at construction, while
 * isClearButtonVisible reads the current option on each call.
 */
package se.belvato.view.menuoption

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import se.belvato.models.Item
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.MenuOptionGroupType
import se.belvato.models.local.CartItemOption

open class PejMenuOptionItemViewModel(itemOption: CartItemOption, val currency: String) : BaseObservable() {

    @get:Bindable
    var option: CartItemOption = itemOption
        set(value) {
            field = value
            notifyPropertyChanged(BR.option)
        }

    /**
     * Computed once here; assigning option later does not change it.
     */
    val name = nameWithPrice()
    val status: ItemStatus = option.item.status
    val hasDescription = option.item.description != null

    private var optionType: MenuOptionGroupType = option.group.type
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.optionType)
        }

    val isClearButtonVisible: Boolean
        get() {
            // Example: quantity 2 in a quantity-type group shows the button, while quantity 0, or
            // any quantity in another group type, hides it.
            return option.quantity > 0 && optionType == MenuOptionGroupType.quantity
        }

    private fun nameWithPrice(): String {
        // Newlines are removed, not replaced by spaces: "Fish\nChips" becomes "FishChips". With a
        // positive price, the formatted price follows in parentheses.
        val baseName = if (option.item.name.contains("\n")) option.item.name.replace("\n", "") else option.item.name
        return if (hasPrice()) {
            "${baseName} (${Item.formatPrice(option.item.getPrice(currency), currency)})"
        } else {
            baseName
        }
    }

    @get:Bindable
    val hideItem: Int
        get() = if (status == ItemStatus.hidden) View.GONE else View.VISIBLE

    @get:Bindable
    val soldOut: Boolean
        get() = status == ItemStatus.sold_out

    @get:Bindable
    val descriptionVisible: Boolean
        get() = hasDescription

    private fun hasPrice(): Boolean {
        // A missing price and a price of 0 both count as no price, so the name then shows without
        // parentheses.
        return option.item.getPrice(currency) != null && (option.item.getPrice(currency) ?: 0) > 0
    }

    private fun maxedOutString(): String {
        return if (option.maxed) "(max)" else ""
    }

}
