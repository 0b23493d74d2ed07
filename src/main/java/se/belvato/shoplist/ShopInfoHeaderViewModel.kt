/*
 * Observable state for the shop info header. Setting isBusy notifies data binding of the busy
 * property, while isWebViewVisible is a plain flag that raises no change notification.
 */
package se.belvato.shoplist

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class ShopInfoHeaderViewModel(
        val shopInfoInteractionListener: ShopInfoInteractionListener
) : BaseObservable() {
    @get:Bindable
    @set:Bindable
    var isBusy = false
        set(busy) {
            field = busy
            // Data binding id of the busy property
            notifyPropertyChanged(BR.busy)
        }

    var isWebViewVisible = false
}
