package se.belvato.checkout

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

// Property ids passed to notifyPropertyChanged come from the generated data binding BR class.
class OrderConfirmationViewModel(
  var clickListener: OrderConfirmationClickListener
) : BaseObservable() {

  @get:Bindable
  var deliveryHeader: String? = null
    set(value) {
      field = value
      // These numeric ids must match the generated BR entries for each property, or bound views
      // refresh the wrong field.
      notifyPropertyChanged(25)
    }

  @get:Bindable
  var deliveryPoint: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(26)
    }

  @get:Bindable
  var isBusyAnimating: Boolean = true
    set(value) {
      field = value
      notifyPropertyChanged(11)
    }

  @get:Bindable
  var isUserError: Boolean = true
    set(value) {
      field = value
      notifyPropertyChanged(123)
    }

  @get:Bindable
  var message: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(73)
    }

  @get:Bindable
  var timeHeader: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(115)
    }

  @get:Bindable
  var timeText: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(116)
    }

  /**
   * Both helpers go through the setter, so bound views are notified.
   */
  fun startBusyAnimation() {
    isBusyAnimating = true
  }

  fun stopBusyAnimation() {
    isBusyAnimating = false
  }
}
