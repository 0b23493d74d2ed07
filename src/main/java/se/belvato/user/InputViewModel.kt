/*
 * Holds the state of a multi-step user input form for data binding: each bindable setter stores
 * its value and calls notifyPropertyChanged with its BR id so bound views refresh. Setting
 * inputState drives the form: it switches which fields are shown through displayStep and
 * recomputes isActionEnabled. The email, name and password setters trim their input and store it
 * only when it passes their check. Otherwise they set an error string resource, with -1 meaning no
 * error. Each then revalidates, and back presses go to the listener given at construction.
 */
package se.belvato.user

import android.os.Build

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import se.evvinor.pej.BR
import se.evvinor.pej.R
import se.belvato.services.utils.StrUtils

class InputViewModel(val interactionListener: InputInteractionListener): BaseObservable() {

    @get:Bindable
    var isActionEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.actionEnabled)
        }

    @get:Bindable
    var inputState: InputState = InputState.NONE
        set(value) {
            // The field is stored before displayStep and validate run, so any read of inputState
            // during those calls returns the new state; views are notified last.
            field = value
            displayStep(value)
            validate()
            notifyPropertyChanged(BR.inputState)
        }

    @get:Bindable
    var isBusy: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.busy)
        }

    @get:Bindable
    var isCreateAccountVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.createAccountVisible)
        }

    @get:Bindable
    var isContactRequestVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.contactRequestVisible)
        }

    @get:Bindable
    var isEmailLinkVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailLinkVisible)
        }

    /**
     * Holds a string resource id for the message to show, or -1 when there is no error; nameError
     * and passwordError use the same convention.
     */
    @get:Bindable
    var emailError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailError)
        }

    @get:Bindable
    var email: String = ""
        set(value) {
            val newValue = value.trim()
            // Invalid text sets an error but leaves the backing field alone, so the getter keeps
            // returning the last accepted value.
            if (UserInput.isValidEmail(newValue)) {
                isContactRequestVisible = false
                emailError = -1
                field = newValue
                notifyPropertyChanged(BR.email)
            }
            else {
                // For example, typing abc in START on API 26 shows the contact request, while an
                // empty string or any other state hides it.
                isContactRequestVisible = newValue.length > 0 && Build.VERSION.SDK_INT >= 23 && inputState == InputState.START
                emailError = R.string.error_invalid_email
            }
            validate()
        }

    @get:Bindable
    var isEmailVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailVisible)
        }

    @get:Bindable
    var guideBaseline: Float = 0.5f
        set(value) {
            field = value
            notifyPropertyChanged(BR.guideBaseline)
        }

    @get:Bindable
    var isMessageVisible = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.messageVisible)
        }

    @get:Bindable
    var message: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.message)
        }

    @get:Bindable
    var isNameVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.nameVisible)
        }

    @get:Bindable
    var nameError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.nameError)
        }

    @get:Bindable
    var name: String? = ""
        set(value) {
            val newValue = value?.trim()
            // Null, empty and all-whitespace input are rejected, since trimming turns blanks into
            // an empty string.
            if (newValue.isNullOrEmpty()) {
                nameError = R.string.error_name_too_short
            }
            else {
                nameError = -1
                field = newValue
                notifyPropertyChanged(BR.name)
            }
            validate()
        }

    @get:Bindable
    var isPasswordVisible = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.passwordVisible)
        }

    @get:Bindable
    var passwordError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.passwordError)
        }

    @get:Bindable
    var password: String? = ""
        set(value) {
            val newValue = value?.trim()
            if (newValue != null && StrUtils.isPasswordValid(newValue)) {
                passwordError = -1
                field = newValue
                notifyPropertyChanged(BR.password)
            }
            else {
                passwordError = R.string.user_password_create_info
            }
            validate()
        }

    fun handleBackPressed() {
        interactionListener.onClickBack(this)
    }

    fun resetErrors() {
        emailError = -1
        nameError = -1
        passwordError = -1
    }

    /**
     * For example, LOGIN shows email, password and the email link; START shows only email;
     * REGISTER shows name and password but hides email.
     */
    private fun displayStep(inputState: InputState) {
        if (inputState == InputState.SEND_RECEIPT) {
            isEmailVisible = true
            isNameVisible = false
            isPasswordVisible = false
            isEmailLinkVisible = false
            isMessageVisible = true
        } else {
            isEmailVisible = inputState != InputState.REGISTER
            isNameVisible = inputState == InputState.REGISTER
            isPasswordVisible = inputState != InputState.START
            isEmailLinkVisible = inputState == InputState.LOGIN
            isMessageVisible = false
        }
    }

    private fun validate() {
        // Runs after every change to inputState, email, name or password, so the action button
        // reflects the whole form each time.
        isActionEnabled = UserInput.validate(this)
    }
}
