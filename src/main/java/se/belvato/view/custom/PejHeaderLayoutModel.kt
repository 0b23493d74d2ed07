/*
 * Observable data-binding model for a text header: the title notifies bindings when reassigned,
 * while the subtitle, close-icon flag and listener are fixed at construction.
 */
package se.belvato.view.custom

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

class PejHeaderLayoutModel(
    header: String? = null,
    val isCloseIcon: Boolean,
    val onCloseClicked: View.OnClickListener,
    val subheader: String? = null
) : BaseObservable() {

    private var headerValue: String? = header

    @get:Bindable
    var header: String?
        get() = headerValue
        set(value) {
            headerValue = value
            notifyPropertyChanged(BR.header)
        }

    /**
     * False for both a null and an empty subtitle.
     */
    val hasSubheader: Boolean
        get() = (subheader?.length ?: 0) > 0
}
