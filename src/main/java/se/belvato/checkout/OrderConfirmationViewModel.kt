/*
 * Holds the observable state for the order confirmation view. Each setter stores the new value and
 * then notifies data binding with that property's id, so bound views refresh. Both isBusyAnimating
 * and isUserError start true, and the start and stop busy methods only flip isBusyAnimating.
 */
package se.belvato.checkout

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

// Property ids passed to notifyPropertyChanged come from the generated data binding BR class.
class OrderConfirmationViewModel(
  var clickListener: OrderConfirmationClickListener
) : BaseObservable() {

  @get:Bindable
  var deliveryHeader: String? = null
    set(value) {
      // The field is written before the notification, so observers that read the getter in
      // response see the new value.
      field = value
      notifyPropertyChanged(BR.deliveryHeader)
    }

  @get:Bindable
  var deliveryPoint: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(BR.deliveryPoint)
    }

  @get:Bindable
  var isBusyAnimating: Boolean = true
    set(value) {
      field = value
      // The id drops the "is" prefix because data binding names a Bindable boolean getter isX as
      // x.
      notifyPropertyChanged(BR.busyAnimating)
    }

  @get:Bindable
  var isUserError: Boolean = true
    set(value) {
      field = value
      notifyPropertyChanged(BR.userError)
    }

  @get:Bindable
  var message: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(BR.message)
    }

  @get:Bindable
  var timeHeader: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(BR.timeHeader)
    }

  @get:Bindable
  var timeText: String? = null
    set(value) {
      field = value
      notifyPropertyChanged(BR.timeText)
    }

  fun startBusyAnimation() {
    isBusyAnimating = true
  }

  fun stopBusyAnimation() {
    isBusyAnimating = false
  }
}
