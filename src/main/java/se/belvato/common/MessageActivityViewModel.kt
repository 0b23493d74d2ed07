package se.belvato.common

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

open class MessageActivityViewModel : BaseObservable(){

    /**
     * Bindings are notified on every set, even when the value is unchanged.
     */
    @Bindable
    var isShowMessage: Boolean  = false
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }

    @Bindable
    var messageModel: MessageViewModel?  = null
        set(value) {
            field = value
            notifyPropertyChanged(74)
        }


}
