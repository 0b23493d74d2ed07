/*
 * Observable state for the email verification layout. Each setter stores the value and then
 * notifies data binding, so bound views re-read currentStep or email. The interactionListener is
 * exposed for the layout to call with the shown step.
 */
package se.belvato.membercard

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.belvato.membercard.VerificationStep.STEP_BUSY
import se.evvinor.pej.BR

class MemberCardEmailVerificationViewModel(
    val interactionListener: MemberCardEmailVerificationInteractionListener,
    private var emailValue: String?
) : BaseObservable() {

    /**
     * Starts at STEP_BUSY, which stays shown until the fragment assigns a step.
     */
    private var currentStepValue: VerificationStep = STEP_BUSY

    @get:Bindable
    @set:Bindable
    var currentStep : VerificationStep
        get() = currentStepValue
        set(value) {
            currentStepValue = value
            // data binding id of currentStep
            notifyPropertyChanged(BR.currentStep)
        }

    @get:Bindable
    @set:Bindable
    var email : String?
        get() = emailValue
        set(value) {
            emailValue = value
            // data binding id of email
            notifyPropertyChanged(BR.email)
        }
}
