/*
 * Holds the data-binding state of the main menu: the constructor values are fixed, while
 * isAuthenticated notifies bound views through BR.authenticated whenever it is set.
 */
package se.belvato

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR

class MainMenuViewModel(
    val menuInteractionListener: MainMenuInteractionListener,
    val hasAboutBranchOption: Boolean,
    val aboutBranchTitle: String?,
    val hasMemberCards: Boolean,
    val hasFeedbackOption: Boolean
) : BaseObservable() {
    @get:Bindable
    var isAuthenticated = false
        set(authenticated) {
            field = authenticated
            notifyPropertyChanged(BR.authenticated)
        }
}
