/*
 * Binds a shop's header row. Each bindShop attaches a new ShopInfoViewModel and, when the shop has
 * a list image, loads it into the header image at the display's width. onCreateHolder only hands
 * the header image view to the interaction listener.
 */
package se.belvato.shoplist

import se.evvinor.pej.databinding.ShopInfoHeaderRowBinding
import se.belvato.helpers.SystemUtils
import se.belvato.models.Shop
import se.belvato.view.util.PejImageHelper

class ShopInfoHeaderHolder(
    val binding: ShopInfoHeaderRowBinding,
    interactionListener: ShopInfoInteractionListener
) : ShopInfoBaseHolder(binding, interactionListener) {
    override fun bindShop(shop: Shop) {
        val viewModel = ShopInfoViewModel(shop, interactionListener)

        binding.model = viewModel
        shop.let {
            it.listImage ?: return@let
            PejImageHelper.setServingImage(binding.headerImage,
                    it.listImage,
                    SystemUtils.getDisplaySize(binding.root.context).x,
            false)
        }
    }

    override fun onCreateHolder() {
        interactionListener.onHeaderImageCreated(binding.headerImage)
    }
}
