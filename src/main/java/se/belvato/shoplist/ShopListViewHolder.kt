/*
 * A view holder for the data-bound shop list row. Bind builds a fresh ShopListRowModel each time,
 * reading the favorite flag from local storage, and does nothing for the single-shop subclass or
 * for a holder without a binding.
 */
package se.belvato.shoplist

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import se.evvinor.pej.databinding.ShopListRecycleAdapterViewBinding
import se.belvato.common.CloseStateEnum
import se.belvato.helpers.LocalStore
import se.belvato.models.Shop
import se.belvato.view.util.PejImageHelper

open class ShopListViewHolder(root: View, val binding: ShopListRecycleAdapterViewBinding? = null) : RecyclerView.ViewHolder(root) {
    fun bind(shop: Shop, closeState: CloseStateEnum, isFavoriteVisible: Boolean, interactionListener: ShopListInteractionListener?) {
        if (this is SingleShopListViewHolder) return
        if (binding != null) {
            val context: Context = binding.root.context
            val shopFavorite: Boolean = LocalStore.isShopFavorite(context, shop.id)
            binding.setModel(ShopListRowModel(shop, closeState, shopFavorite, isFavoriteVisible, interactionListener))
            // The image is cleared explicitly so that a recycled row does not keep an earlier
            // shop's image when this shop has none.
            if (shop.listImage == null) {
                PejImageHelper.clearImageView(binding.shopImage)
            }
        }
    }
}
