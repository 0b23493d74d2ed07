/*
 * Holds the observable header state for the place screen in a data-binding layout. Each setter
 * stores its value and then notifies its BR id, so bound views refresh. bindPlace and bindShop
 * fill in the title, centring, header visibility and image from a place or a shop. The guide-info,
 * description and places fields are set only from outside.
 */
package se.belvato.view.place

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import java.util.ArrayList
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.shared.ServingImage

/**
 * Open, with open image lookups, so a subclass can change which image is chosen.
 */
open class PejPlaceFragmentViewModel(var onBackClickListener: View.OnClickListener,
      var onInfoClickListener: View.OnClickListener? = null): BaseObservable() {
    @Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @Bindable
    var description: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    /**
     * Data binding drops the "is" prefix for Boolean properties, so the id is BR.guideInfoVisible
     * rather than BR.isGuideInfoVisible.
     */
    @Bindable
    var isGuideInfoVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.guideInfoVisible)
        }

    @Bindable
    var hasGuideInfo: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasGuideInfo)
        }

    @Bindable
    var isHeaderVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.headerVisible)
        }

    @Bindable
    var isTitleCentered: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleCentered)
        }

    @Bindable
    var places: ArrayList<PlaceSpec> = arrayListOf()
        set(value) {
            field = value
            notifyPropertyChanged(BR.places)
        }

    @Bindable
    var servingImage: ServingImage? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.servingImage)
        }

    fun bindPlace(place: PlaceSpec, shop: Shop, isTitleCentered: Boolean) {
        title = place.name ?: ""
        this.isTitleCentered = isTitleCentered
        // Reads the title just set, so a place with a null name gets an empty title and a hidden
        // header.
        isHeaderVisible = title.isNotEmpty()
        servingImage = findImage(place, shop)
    }

    fun bindShop(shop: Shop, isTitleCentered: Boolean) {
        title = shop.deliveryDescription ?: ""
        this.isTitleCentered = isTitleCentered
        isHeaderVisible = title.isNotEmpty()
        servingImage = findImage(shop)
    }

    /**
     * Takes the first non-null of five shop images in this fixed order; if all five are null, the
     * result is null.
     */
    protected open fun findImage(shop: Shop): ServingImage? {
        return shop.listImage ?: shop.landscapeImage ?: shop.backgroundImage ?: shop.coverImage ?: shop.image
    }
    /**
     * Prefers the place's own landscape image, then its cover image, and only then falls back to
     * the shop chain; for example, a place with only a cover image gets that image even when the
     * shop has a list image.
     */
    protected open fun findImage(place: PlaceSpec, shop: Shop): ServingImage? =
            place.landscapeImage ?: place.coverImage ?: findImage(shop)
}
