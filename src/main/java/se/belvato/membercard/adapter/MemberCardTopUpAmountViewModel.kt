/*
 * Observable model for one amount button; setting isSelected notifies data binding on every
 * assignment, and formattedPrice shows the item's name.
 */
package se.belvato.membercard.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.belvato.models.Item
import se.evvinor.pej.BR

class MemberCardTopUpAmountViewModel(val amountItem: Item, val position: Int) : BaseObservable() {

    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            // generated binding id of the selected property
            notifyPropertyChanged(BR.selected)
        }

    val formattedPrice = amountItem.name
}
