/*
 * Binds one shop item into a data-bound row without an image. It follows the same model steps as
 * the image row but sets no overlay, delivery label or picture.
 */
package se.belvato.shop.adapter

import se.evvinor.pej.databinding.ShopItemPlainRowBinding
import se.belvato.models.enums.ItemStatus

class ShopItemPlainRowHolder (binding: ShopItemPlainRowBinding) : BaseShopHolder(binding) {
    private var binding: ShopItemPlainRowBinding = baseBinding as ShopItemPlainRowBinding

    override fun bind(data: Any) {
        // Any other data type leaves the row unchanged.
        if (data !is ShopItemData) {
            return
        }

        if (binding.model == null) {
            binding.model = ShopItemRowModel(data.currency, data.itemInteractionListener)
        }

        binding.model?.position = data.position

        binding.model?.quantity = data.shopCartQuantity.toString()
        // Set after quantity, whose setter would show any non-empty text such as "0".
        binding.model?.quantityVisible = data.shopCartQuantity > 0 && data.item.status != ItemStatus.sold_out

        binding.model?.item = data.item

        if (data.item.status == ItemStatus.sold_out) {
            binding.model?.itemWarningVisible = true
            // Must follow the item assignment, which shows the description whenever it is
            // non-empty.
            binding.model?.itemDescriptionVisible = false
        } else {
            binding.model?.itemWarningVisible = false
        }

        if (binding.model != null && binding.model!!.quantityVisible) {
            val singleChoice = data.matchingItemsSize == 1
            binding.model?.isRemoveVisible = singleChoice
            binding.model?.isEditVisible = !singleChoice
        }
    }
}
