/*
 * Observable state for one option group row. The visibility flags and prices are computed from the
 * held group on each read. Setting group notifies the bindable ones so the layout recomputes them.
 */
package se.belvato.view.menuoption

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

import se.belvato.models.Item
import se.belvato.models.local.CartItemOptionGroup

open class PejMenuOptionGroupViewModel(val currency: String, group: CartItemOptionGroup?) : BaseObservable() {
    private var optionGroup: CartItemOptionGroup? = group
    /**
     * Not marked bindable, and neither is isQuantityVisible, so a later group change does not
     * notify either one.
     */
    val isInfoVisible: Boolean
        get() {
            return optionGroup?.group != null &&
                    (optionGroup?.group?.getIncludedValue(currency) != null ||
                            optionGroup?.group?.includedQuantity != null)
        }

    val isQuantityVisible: Boolean
        get() {
            return optionGroup?.group != null &&
                    optionGroup?.group?.minimumQuantity != null
        }

    @get:Bindable
    val isPriceVisible: Boolean
        get() = price > 0

    @get:Bindable
    val price: Int
        get() {
            // A group without items counts as price 0, which also hides the price through
            // isPriceVisible.
            return if (optionGroup?.items == null) {
                0
            } else {
                optionGroup?.getPrice(currency) ?: 0
            }
        }
    @get:Bindable
    val priceText: String
        get() {
            return "+" + Item.formatPrice(price, currency)
        }

    @get:Bindable
    var group: CartItemOptionGroup?
        get() = optionGroup
        set(group) {
            optionGroup = group
            notifyPropertyChanged(BR.group)
            notifyPropertyChanged(BR.price)
            // BR.priceVisible is the id that data binding gives the isPriceVisible getter.
            notifyPropertyChanged(BR.priceVisible)
            notifyPropertyChanged(BR.priceText)
        }


}
