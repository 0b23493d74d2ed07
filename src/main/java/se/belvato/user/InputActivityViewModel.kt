/*
 * Holds three bindable flags for an input screen: busy, input shown and the current input model.
 * Each setter fires its generated BR id so bound views refresh.
 */
package se.belvato.user

import androidx.databinding.Bindable
import se.belvato.common.MessageActivityViewModel
import se.evvinor.pej.BR

class InputActivityViewModel : MessageActivityViewModel() {
    @get:Bindable
    var isBusy = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.busy)
        }

    @get:Bindable
    var isShowInput = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showInput)
        }

    @get:Bindable
    var inputModel: InputViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.inputModel)
        }
}
