/*
 * Fills a popup category row with name, description and item count, and wires row and remove taps
 * to the data's listener with the category id.
 */
package se.belvato.shop.adapter

import se.evvinor.pej.databinding.ShopCategoryPopupListRowBinding

class ShopCategoryPopupListRowHolder(binding: ShopCategoryPopupListRowBinding)
	: BaseShopHolder(binding) {

    private var binding: ShopCategoryPopupListRowBinding = baseBinding as ShopCategoryPopupListRowBinding

	override fun bind(data: Any) {
		if (data !is ShopCategoryPopupListRowData) {
            return
        }
        // Model is created once and reused on rebinds.
        if (binding.model == null) {
            binding.model = ShopCategoryPopupListRowModel()
        }
        binding.model?.title = data.category.name
        binding.model?.description = data.category.description
        binding.model?.quantity = data.itemsQuantity.toString()

        // Listeners are replaced on each bind so taps report the currently bound category.
        binding.root.setOnClickListener {
            data.interactionListener.onClickCategoryPopup(data.category.id)
        }
        binding.remove.setOnClickListener {
            data.interactionListener.onClickCategoryPopupRemove(data.category.id)
        }
	}
}
