package se.belvato.user

import androidx.databinding.Bindable
import se.belvato.common.MessageActivityViewModel

class InputActivityViewModel : MessageActivityViewModel() {
    @get:Bindable
    var isBusy = false
        set(value) {
            field = value
            // These literals are binding field ids and must match the generated ids, or bound
            // views miss the change.
            notifyPropertyChanged(10)
        }

    @get:Bindable
    var isShowInput = false
        set(value) {
            field = value
            notifyPropertyChanged(111)
        }

    @get:Bindable
    var inputModel: InputViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }
}
