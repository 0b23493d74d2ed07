/*
 * Observable state for the guide card: each setter stores its value, then calls
 * notifyPropertyChanged with its BR id so bound views refresh. GuideInfoLinkFragment writes these
 * fields for every page, and the layout reads them through data binding.
 */
package se.belvato.view.place

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

/**
 * Holds the fragment's internal listener so the layout can route button clicks back to the
 * fragment.
 */
class GuideInfoLinkViewModel(val interactionListener: GuideInfoLinkFragmentInteractionListener) : BaseObservable() {

    @get:Bindable
    var description: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    @get:Bindable
    var isDescriptionVisible: Boolean = false
        set(value) {
            field = value
            // Data binding names a Boolean isX getter's property without the "is" prefix, hence
            // descriptionVisible rather than isDescriptionVisible.
            notifyPropertyChanged(BR.descriptionVisible)
        }

    @get:Bindable
    var isImageVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.imageVisible)
        }

    @get:Bindable
    var isLastPage: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.lastPage)
        }

    @get:Bindable
    var isTitleVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleVisible)
        }

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }
}
