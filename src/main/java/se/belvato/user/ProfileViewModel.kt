/*
 * Edits a User profile through data binding: the name, email and phone properties read from and
 * write to the wrapped profile, while each error property holds a string resource id or -1. The
 * validated setters write to the profile only when the value passes. Otherwise they set the error
 * and leave the profile unchanged. isValid reports true only while all three errors are negative,
 * and phone checks go through the optional event handler.
 */
package se.belvato.user

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import se.evvinor.pej.BR
import se.evvinor.pej.R
import se.belvato.models.User
import se.belvato.services.utils.StrUtils

class ProfileViewModel(

        var profile: User,
        var profileEventHandler: ProfileEventHandler? = null
) : BaseObservable() {

    @get:Bindable
    var firstNameError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.firstNameError)
        }

    @get:Bindable
    var emailError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailError)
        }


    @get:Bindable
    var phoneError = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.phoneError)
        }

    fun isValid(): Boolean {
        // For example, after an invalid email sets emailError to a resource id, this returns false
        // until a valid email resets it to -1.
        if (firstNameError < 0 && emailError < 0 && phoneError < 0)
            return true
        else
            return false
    }

    @get:Bindable
    var firstName: String?
        get() {
            return profile.firstName
        }
        set(value) {
            if (value.isNullOrEmpty()) {

                firstNameError = R.string.error_name_too_short
            } else {

                firstNameError = -1
                profile.firstName = value
                notifyPropertyChanged(BR.firstName)
            }
        }

    @get:Bindable
    var lastName: String?
        get() {
            return profile.lastName
        }
        set(value) {
            profile.lastName = value
            notifyPropertyChanged(BR.lastName)
        }

    @get:Bindable
    var email: String?
        get() {
            return profile.email
        }
        set(value) {

            if(StrUtils.isEmailValid(value)){
                emailError = -1
                profile.email = value
                notifyPropertyChanged(BR.email)
            }
            else{
                emailError = R.string.error_invalid_email
            }
        }

    @get:Bindable
    var phone: String?
        get() {
            return profile.phone
        }
        set(value) {
            // With no event handler attached the check yields false, so every phone entry is
            // rejected; a null value is checked as an empty string.
            val isValid = this.profileEventHandler?.isValidPhone(value ?: "")?: false
            if(isValid){
                phoneError = -1
                profile.phone = value
                notifyPropertyChanged(BR.phone)
            }
            else{
                phoneError = R.string.profile_phone_invalid
            }
        }




}
