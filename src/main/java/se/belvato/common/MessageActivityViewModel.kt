/*
 * Observable state for a message overlay; each setter notifies data binding, and isShowMessage is
 * published under the binding name showMessage.
 */
package se.belvato.common

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

open class MessageActivityViewModel : BaseObservable(){

    @Bindable
    var isShowMessage: Boolean  = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showMessage)
        }

    @Bindable
    var messageModel: MessageViewModel?  = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.messageModel)
        }


}
