/*
 * Holds the add-card form state as observable data binding properties. Setting cardName or
 * cardNumber recomputes that field's error, where -1 means no error and any other value is a
 * string resource id. It then passes both current values to the listener's validate, which writes
 * isValid back here. Each setter calls notifyPropertyChanged with its BR id so bound views
 * refresh.
 */
package se.belvato.membercard

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR
import se.evvinor.pej.R

class MemberCardAddViewModel (val interactionListener: MemberCardAddInteractionListener ): BaseObservable(){

    var cardNameError: Int = -1
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.cardNameError)
        }
    var cardName: String = ""
        @Bindable
        get
        set(value) {
            field = value
            // Clearing the name to "" sets the error resource, and validate then sets isValid to
            // false.
            cardNameError = if (value.isNotEmpty()) -1 else R.string.membership_cards_add_card_error_no_name
            interactionListener.validate(cardNumber, cardName)
            notifyPropertyChanged(BR.cardName)
        }
    var cardNumberError: Int = -1
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.cardNumberError)
        }
    var cardNumber: String = ""
        @Bindable
        get
        set(value) {
            field = value
            cardNumberError = if (value.isNotEmpty()) -1 else R.string.membership_cards_add_card_error_card_number
            notifyPropertyChanged(BR.cardNumber)
            interactionListener.validate(cardNumber, cardName)
        }
    /**
     * Set to true by the fragment while a save runs; after a failed save it stays true until the
     * retry dialog is answered with the non-OK option.
     */
    var isBusy: Boolean = false
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.busy)
        }
    var isValid: Boolean = false
        @Bindable
        get
        set(value) {
            field = value
            notifyPropertyChanged(BR.valid)
        }
}
