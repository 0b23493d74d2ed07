/*
 * Observable data-binding model for an image header. It carries the close-button listener and an
 * image whose reassignment notifies bindings through BR.headerImage, so bound views refresh.
 */
package se.belvato.view.custom

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import se.belvato.models.shared.ServingImage

class PejHeaderImageLayoutModel(
    headerImage: ServingImage? = null,
    val onCloseClicked: View.OnClickListener
) : BaseObservable() {

    private var headerImageValue: ServingImage? = headerImage

    @get:Bindable
    var headerImage: ServingImage?
        get() = headerImageValue
        set(value) {
            headerImageValue = value
            notifyPropertyChanged(BR.headerImage)
        }
}
