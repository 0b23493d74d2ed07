/*
 * Holds the click handlers and bindable state for the shop layout, adding cart, age and pay
 * handlers to the action handler and title passed to the base model. Setting isScannerEnabled
 * notifies data binding so that bound views refresh.
 */
package se.belvato.shop

import android.content.Context
import android.view.View
import androidx.databinding.Bindable
import se.evvinor.pej.BR
import se.evvinor.pej.R

class ShopViewModel(
    val onClickCart: View.OnClickListener,
    val onClickAge: View.OnClickListener,
    val onClickPay: View.OnClickListener,
    onClickAction: View.OnClickListener,
    actionTitleValue: String
) : ShopBaseViewModel(onClickAction, actionTitleValue) {

    @get:Bindable
    @set:Bindable
    var isScannerEnabled: Boolean = false
        set(value) {
            field = value
            // Binding id of the "scannerEnabled" property
            notifyPropertyChanged(BR.scannerEnabled)
        }

    /**
     * A count that parses above zero gives the primary brand color. Non-numeric or empty text
     * counts as 0 and gets the light color, so "3" gives primary and "abc" gives light.
     */
    fun cartItemCountBackground(context: Context, totalQuantity: String) =
        (totalQuantity.toIntOrNull() ?: 0).let {
            if (it > 0) context.resources.getColor(R.color.pej_brand_primary) else context.resources.getColor(
                R.color.pej_light
            )
        }
}
