/*
 * Base holder for the shop info rows: bind picks a typed hook from the runtime type of the item,
 * and subclasses override only the hooks they need.
 */
package se.belvato.shoplist

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import se.belvato.models.Shop
import se.belvato.models.shared.ShopInfoLink

abstract class ShopInfoBaseHolder(binding: ViewDataBinding,
                                  val interactionListener: ShopInfoInteractionListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called once by ShopInfoAdapter after creation; the base does nothing.
     */
    open fun onCreateHolder() {
        //Intentionally left blank
    }

    /**
     * Items that are neither Shop nor ShopInfoLink are ignored without error.
     */
    fun bind(dataItem: Any) {
        when (dataItem) {
            is Shop -> bindShop(dataItem)
            is ShopInfoLink -> bindLink(dataItem)
        }
    }

    protected open fun bindShop(shop: Shop) {
        //Intentionally left blank
    }

    protected open fun bindLink(link: ShopInfoLink) {
        //Intentionally left blank
    }
}
