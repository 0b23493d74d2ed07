/*
 * Observable title and description for the horizontal scroll row; setting a description also sets
 * its visibility flag.
 */
package se.belvato.shop.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class ShopCategoryHorizontalScrollModel : BaseObservable() {

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    var description: String = ""
        set(value) {
            field = value
            // An empty string hides the description, e.g. "" gives false and "Tea" gives true.
            isDescriptionVisible = value.isNotEmpty()
            notifyPropertyChanged(BR.description)
        }

    @get:Bindable
    var isDescriptionVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.descriptionVisible)
        }
}
