package se.belvato.shoplist

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ShopInfoHeaderViewModel(
        val shopInfoInteractionListener: ShopInfoInteractionListener
) : BaseObservable() {
    /**
     * Setting isBusy notifies bindings; isWebViewVisible below does not.
     */
    @get:Bindable
    @set:Bindable
    var isBusy = false
        set(busy) {
            field = busy
            // Data binding id of the busy property
            notifyPropertyChanged(10)
        }

    var isWebViewVisible = false
}
