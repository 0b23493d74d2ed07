/*
 * Observable state for the member card screen. Each setter stores its flag and notifies data
 * binding with the matching BR id, so views bound to busy or emailVerificationVisible refresh on
 * change.
 */
package se.belvato.membercard

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class MemberCardViewModel(
    val interactionListener: MemberCardInteractionListener
) : BaseObservable() {

    @get:Bindable
    var isBusy: Boolean = false
        set(value) {
            field = value
            // data binding id of isBusy
            notifyPropertyChanged(BR.busy)
        }

    @get:Bindable
    var isEmailVerificationVisible: Boolean = false
        set(value) {
            field = value
            // data binding id of isEmailVerificationVisible
            notifyPropertyChanged(BR.emailVerificationVisible)
        }
}
