package se.belvato.checkout

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// Property ids passed to notifyPropertyChanged come from the generated data binding BR class.
class OrderSubmitButtonViewModel(
  titleValue: String,
  var listener: OrderSubmitButtonListener
) : BaseObservable() {

  @get:Bindable
  var title: String = titleValue
    set(value) {
      field = value
      notifyPropertyChanged(117)
    }

  @get:Bindable
  var isEnabled: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(35)
    }

  @get:Bindable
  var isErrorVisible: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(37)
    }

  @get:Bindable
  var error: String = ""
    set(value) {
      field = value
      notifyPropertyChanged(36)
      // Setting error also drives visibility, so it raises two notifications. An empty string
      // hides the error and any text shows it, e.g. "x" gives length 1, which makes it visible.
      isErrorVisible = (error.length > 0)
    }
}
