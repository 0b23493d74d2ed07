/*
 * Holds one row's binding plus the shop the adapter last bound to it.
 */
package se.belvato.discovery

import androidx.recyclerview.widget.RecyclerView

import se.evvinor.pej.databinding.ShopRecycleAdapterViewBinding
import se.belvato.models.BubblShop

class BubbleShopViewHolder(
    val binding: ShopRecycleAdapterViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    var shop: BubblShop? = null
}
