/*
 * Shows a shop's information as one list: a header row, one row per info link, then a footer row.
 * The list is fixed at construction. Each position's view type picks the holder class. Header and
 * footer holders are bound with the shop and link holders with their link, all sharing one
 * interaction listener.
 */
package se.belvato.shoplist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.evvinor.pej.databinding.ShopInfoFooterRowBinding
import se.evvinor.pej.databinding.ShopInfoHeaderRowBinding
import se.evvinor.pej.databinding.ShopInfoLinkRowBinding
import se.belvato.models.Shop
import se.belvato.models.shared.ShopInfoLink

/**
 * A null infoLinks list still gives a header and a footer, so the adapter never has fewer than two
 * rows.
 */
class ShopInfoAdapter(val shop: Shop, infoLinks: List<ShopInfoLink>?,
                      private val interactionListener: ShopInfoInteractionListener) : RecyclerView.Adapter<ShopInfoBaseHolder>() {
    private val header = "header"
    private val footer = "footer"
    /**
     * With three links, data is [header, link, link, link, footer], so getItemCount is 5, position
     * 0 is the header and position 4 is the footer.
     */
    private val data = ArrayList<Any>().also {
        it.add(header)
        if (infoLinks != null) {
            it.addAll(infoLinks)
        }
        it.add(footer)
    }
    private val linkType = 11
    private val headerType = 10
    private val footerType = 12

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        // The marker strings are matched by equality, so every item that is neither marker falls
        // through to linkType.
        return when (data[position]) {
            header -> headerType
            footer -> footerType
            else -> linkType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopInfoBaseHolder {
        return when (viewType) {
            headerType -> ShopInfoHeaderHolder(ShopInfoHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), interactionListener)
            footerType -> ShopInfoFooterHolder(ShopInfoFooterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), interactionListener)
            else -> ShopInfoUrlHolder(ShopInfoLinkRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), interactionListener)
        }.also { it.onCreateHolder() }
    }

    override fun onBindViewHolder(holder: ShopInfoBaseHolder, position: Int) {
        when (getItemViewType(position)) {
            // Header and footer take their content from the shop, not from their placeholder
            // string in data.
            headerType, footerType -> holder.bind(shop)
            else -> holder.bind(data[position])
        }
    }
}
