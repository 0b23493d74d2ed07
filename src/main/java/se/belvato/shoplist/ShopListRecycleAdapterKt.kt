/*
 * A data-binding adapter that styles a shop row's action button from its ShopListRowModel: the
 * close state picks the colour scheme, title and enabled flag, and a flavor check afterwards can
 * re-enable the button. A null model leaves the button unchanged.
 */
@file:JvmName("ShopListRecycleAdapterKt")

package se.belvato.shoplist

import android.content.Context

import androidx.databinding.BindingAdapter

import se.evvinor.pej.R
import se.belvato.FlavorConstants
import se.belvato.common.CloseStateEnum
import se.belvato.helpers.ModelHelper
import se.belvato.models.Shop
import se.belvato.models.enums.ServiceEnum
import se.belvato.view.custom.PejButton
import se.belvato.view.custom.PejButtonColorScheme

@BindingAdapter("shopButtonAppearance")
fun setShopButtonAppearance(pejButton: PejButton, rowModel: ShopListRowModel?) {
    if (rowModel == null) return
    val context: Context = pejButton.getContext()
    val shop: Shop = rowModel.shop
    val closeState: CloseStateEnum = rowModel.closeState
    when (closeState) {
        // Inactive shops get the third scheme, the inactive title and a disabled button.
        CloseStateEnum.inactive -> {
            pejButton.setColorScheme(PejButtonColorScheme.third)
            pejButton.title = context.getResources().getString(R.string.shop_list_inactive)
            pejButton.setEnabled(false)
        }
        CloseStateEnum.far -> if (ModelHelper.shopIsActive(shop)) {
            pejButton.setColorScheme(PejButtonColorScheme.main)
            pejButton.title = context.getResources().getString(R.string.shop_list_far)
            pejButton.setEnabled(true)
        } else {
            pejButton.setColorScheme(PejButtonColorScheme.third)
            pejButton.title = context.getResources().getString(R.string.shop_list_inactive)
            pejButton.setEnabled(true)
        }
        CloseStateEnum.close -> if (ModelHelper.shopIsActive(shop)) {
            pejButton.setColorScheme(PejButtonColorScheme.main)
            pejButton.title = context.getResources().getString(R.string.shop_list_close)
            pejButton.setEnabled(true)
        } else {
            pejButton.setColorScheme(PejButtonColorScheme.third)
            pejButton.title = context.getResources().getString(R.string.shop_list_inactive)
            pejButton.setEnabled(true)
        }
        else -> {}
    }
    // In flavors with member cards the button is re-enabled unless the shop is not marked inactive
    // (null counts as active) and offers ordering. For example, an inactive-state shop with active
    // set to false is re-enabled here even though the inactive branch disabled it.
    if (FlavorConstants.HAS_MEMBER_CARDS) {
        if (shop.active != false
                && shop.services != null
                && (shop.services?.contains(ServiceEnum.orders) ?: false)) {
            return
        }
        pejButton.setEnabled(true)
    }
}
