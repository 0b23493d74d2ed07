/*
 * Holds observable state for the options dialog: the item, plus the add button's color, opacity
 * and text and the options-price text. title, description and isDescriptionVisible are derived
 * from item, so setting item notifies all of them; every other setter notifies only its own
 * property.
 */
package se.belvato.view.menuoption

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import se.belvato.models.Item
import se.belvato.view.custom.PejButtonColorScheme

open class PejMenuOptionsFragmentViewModel(itemValue: Item?, var onBackClickedListener: View.OnClickListener? = null) : BaseObservable() {

    @get:Bindable
    var item: Item? = itemValue
        set(value) {
            field = value
            notifyPropertyChanged(BR.item)
            notifyPropertyChanged(BR.title)
            notifyPropertyChanged(BR.description)
            notifyPropertyChanged(BR.descriptionVisible)
        }

    @get:Bindable
    val title: String
        get() = this.item?.name ?: ""

    @get:Bindable
    val description: String
        get() = this.item?.description ?: ""

    @get:Bindable
    val isDescriptionVisible: Boolean
        get() = this.description.isNotEmpty()

    @get:Bindable
    var addButtonColor: PejButtonColorScheme = PejButtonColorScheme.main
        set(value) {
            field = value
            notifyPropertyChanged(BR.addButtonColor)
        }

    @get:Bindable
    var addButtonAlpha: Float = 1.0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.addButtonAlpha)
        }

    @get:Bindable
    var addButtonText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.addButtonText)
        }

    @get:Bindable
    var optionsPriceText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.optionsPriceText)
        }
}
