/*
 * A holder for the compact single-shop row, keeping its own binding and the shop it shows.
 */
package se.belvato.shoplist

import se.evvinor.pej.databinding.ShopRecycleAdapterViewBinding
import se.belvato.models.Shop

class SingleShopListViewHolder(val fullViewBinding: ShopRecycleAdapterViewBinding) : ShopListViewHolder(fullViewBinding.getRoot()) {
    var shop: Shop? = null
}
