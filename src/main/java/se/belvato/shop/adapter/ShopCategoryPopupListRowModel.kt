/*
 * Observable title, description and quantity text for a popup category row, with visibility
 * derived from the quantity.
 */
package se.belvato.shop.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class ShopCategoryPopupListRowModel : BaseObservable() {

    @get:Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var description: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    @get:Bindable
    var quantity: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.quantity)
            // Visibility is computed from quantity, so both properties are announced on change.
            notifyPropertyChanged(BR.quantityVisible)
        }

    // Derived from the quantity; the stored value is not read back
    @get:Bindable
    var isQuantityVisible: Boolean = false
        set(value) { field = value }
        /**
         * Null counts as 0: "3" gives true, "0" or null gives false.
         */
        get () = quantity?.toInt() ?: 0 > 0
}
