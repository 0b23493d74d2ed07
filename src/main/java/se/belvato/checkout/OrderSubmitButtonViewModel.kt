/*
 * Keeps observable state for a submit button: its title, whether it is enabled, and an error text
 * whose setter also decides whether the error is visible. The button starts disabled with no
 * error.
 */
package se.belvato.checkout

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

// Property ids passed to notifyPropertyChanged come from the generated data binding BR class.
class OrderSubmitButtonViewModel(
  titleValue: String,
  var listener: OrderSubmitButtonListener
) : BaseObservable() {

  @get:Bindable
  var title: String = titleValue
    set(value) {
      field = value
      notifyPropertyChanged(BR.title)
    }

  @get:Bindable
  var isEnabled: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.enabled)
    }

  @get:Bindable
  var isErrorVisible: Boolean = false
    set(value) {
      field = value
      notifyPropertyChanged(BR.errorVisible)
    }

  @get:Bindable
  var error: String = ""
    set(value) {
      field = value
      notifyPropertyChanged(BR.error)
      // Visibility follows the text: "Closed" has length 6 and shows the error, while "" hides it.
      // Either case overrides any earlier direct write to isErrorVisible.
      isErrorVisible = (error.length > 0)
    }
}
