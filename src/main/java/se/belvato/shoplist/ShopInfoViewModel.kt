/*
 * Data-binding model for shop detail rows. It wraps a possibly null shop and the interaction
 * listener, exposes an observable opening-hours visibility flag, and derives the address text and
 * its visibility from the shop's city and country.
 */
package se.belvato.shoplist

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.belvato.models.Shop
import se.evvinor.pej.BR

class ShopInfoViewModel(
    val shop: Shop?,
    val interactionListener: ShopInfoInteractionListener
) : BaseObservable() {
    @get:Bindable
    @set:Bindable
    var isOpeningHoursVisible = false
        set(openingHoursVisible) {
            field = openingHoursVisible
            // Data binding id of the openingHoursVisible property
            notifyPropertyChanged(BR.openingHoursVisible)
        }

    fun getShopAddressCityCountry(): String {
        // String templates print a missing part as "null", e.g. "Lund, null"; isAddressVisible is
        // false in exactly those cases.
        return "${shop?.address?.city}, ${shop?.address?.country}"
    }

    fun isAddressVisible(): Boolean {
        val address = shop?.address
        return address?.city != null && address.country != null
    }

    fun isVisibleForString(s: String?): Boolean {
        return !s.isNullOrEmpty()
    }
}
