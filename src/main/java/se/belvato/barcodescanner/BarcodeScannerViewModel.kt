/*
 * Scanner screen view model that adds age and pay click handlers and two data-bound properties to
 * ShopBaseViewModel.
 */
package se.belvato.barcodescanner

import android.view.View
import androidx.databinding.Bindable
import se.belvato.shop.ShopBaseViewModel
import se.evvinor.pej.BR

open class BarcodeScannerViewModel(
    onClickAction: View.OnClickListener,
    val onClickAge: View.OnClickListener,
    val onClickPay: View.OnClickListener,
    actionTitle: String
) : ShopBaseViewModel(
    onClickAction,
    actionTitle
)
{
    val minAlpha = 0.0f
    val maxAlpha = 1.0f
    val medAlpha = 0.5f

    /**
     * Each setter calls notifyPropertyChanged with its BR id, so bound views refresh whenever the
     * value is assigned.
     */
    var isAddingItems = false
        @Bindable
        get() {
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.addingItems)
        }

    var itemsAddedTitle = ""
        @Bindable
        get() {
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemsAddedTitle)
        }
}
