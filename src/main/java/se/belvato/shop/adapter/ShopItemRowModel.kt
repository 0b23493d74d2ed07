/*
 * Holds the observable state of one shop row for data binding: each setter stores its value and
 * signals the layout so bound views refresh. Name, price and price visibility have no fields. They
 * are computed from the item and currency when read, so the item setter signals them itself. Some
 * setters chain: setting the item also sets the description and its visibility, and setting
 * quantity sets quantity visibility. Callers that want other values must therefore set those
 * afterwards.
 */
package se.belvato.shop.adapter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import se.belvato.models.Item
import se.evvinor.pej.BR

// Property change ids are the generated data binding ids
open class ShopItemRowModel(private val currency: String,
                            val itemInteractionListener: ItemInteractionListener
) : BaseObservable() {

    @get:Bindable
    var isEditVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.editVisible)
        }

    @get:Bindable
    var isRemoveVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.removeVisible)
        }

    @get:Bindable
    var itemDescriptionVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemDescriptionVisible)
        }

    @get:Bindable
    var item: Item? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.item)
            notifyPropertyChanged(BR.itemName)
            notifyPropertyChanged(BR.itemPrice)
            itemDescription = item?.description ?: ""
            // Visible only for a description of one character or more. A null item or description
            // counts as length 0.
            itemDescriptionVisible = item?.description?.length ?: 0 > 0
            notifyPropertyChanged(BR.itemPriceVisible)
        }

    @Bindable
    fun getItemName() : String {
        return item?.name ?: ""
    }

    @Bindable
    fun getItemPrice(): String {
        return item?.formatPrice(currency) ?: ""
    }

    @Bindable
    fun isItemPriceVisible(): Boolean {
        // A missing item or price counts as 0, so the price is hidden unless it is above zero in
        // this currency.
        return (item?.getPrice(currency) ?: 0L) > 0L
    }

    @get:Bindable
    var itemWarningVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemWarningVisible)
        }

    @get:Bindable
    var position: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.position)
        }

    @get:Bindable
    var quantityVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.quantityVisible)
        }

    @get:Bindable
    var itemDescription: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemDescription)
        }

    @get:Bindable
    var quantity: String = "0"
        set(value) {
            field = value
            // Any non-empty text counts as visible, including "0".
            quantityVisible = value.isNotEmpty()
            notifyPropertyChanged(BR.quantity)
        }
}
