/*
 * Holds observable visibility flags for the header and offer strips of the shop header row. Each
 * setter stores the value and notifies its BR id so the bound layout refreshes. Both flags start
 * false.
 */
package se.belvato.shop.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class ShopHeaderCategoryRowModel : BaseObservable() {

    private var headersVisibleValue: Boolean = false
    private var offersVisibleValue: Boolean = false

    @get:Bindable
    @set:Bindable
    var isHeadersVisible: Boolean
        get() = headersVisibleValue
        set(isVisible) {
            headersVisibleValue = isVisible
            notifyPropertyChanged(BR.headersVisible)
        }

    @get:Bindable
    @set:Bindable
    var isOffersVisible: Boolean
        get() = offersVisibleValue
        set (isVisible) {
            offersVisibleValue = isVisible
            notifyPropertyChanged(BR.offersVisible)
        }
}
