/*
 * Binds one shop item with a picture into a data-bound row. A ShopItemImageData fills a
 * ShopItemImageRowModel that the layout observes, while the overlay, delivery label and image view
 * are set directly. The model is created on the first bind and then reused, so the currency and
 * listener from that first bind stay. The steps must run in order because later ones overwrite
 * flags set by earlier ones: the quantity setter and the item setter each set a visibility flag,
 * and the sold-out and cart checks then override them.
 */
package se.belvato.shop.adapter

import android.content.Context
import android.view.View

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopItemImageRowBinding
import se.belvato.models.Item
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.ItemStatus
import se.belvato.view.util.PejImageHelper
import se.belvato.view.util.pejDpToPx

class ShopItemImageRowHolder constructor(binding: ShopItemImageRowBinding) : BaseShopHolder(binding) {
    private var binding: ShopItemImageRowBinding = baseBinding as ShopItemImageRowBinding

    override fun bind(data: Any) {
       // Any other data type leaves the row as it was.
       if (data !is ShopItemImageData) {
            return
        }

        if (binding.model == null) {
            binding.model = ShopItemImageRowModel(data.currency, data.itemInteractionListener)
        }

        binding.model?.position = data.position

        binding.model?.quantity = data.shopCartQuantity.toString()
        // Must follow the quantity assignment, whose setter marks quantity visible for any
        // non-empty text such as "0". This line hides it when nothing is in the cart or the item
        // is sold out.
        binding.model?.quantityVisible = data.shopCartQuantity > 0 && data.item.status != ItemStatus.sold_out

        binding.model?.item = data.item

        if (data.item.status == ItemStatus.sold_out) {
            binding.imageOverlay.visibility = View.VISIBLE
            binding.model?.itemWarningVisible = true
            // Set after the item, since the item setter shows the description whenever it is
            // non-empty.
            binding.model?.itemDescriptionVisible = false
        } else {
            binding.imageOverlay.visibility = View.GONE
            binding.model?.itemWarningVisible = false
        }

        // Runs only for items in the cart. One matching item shows remove and any other count
        // shows edit, so a count of 2 shows edit. The overlay is shown here even when the previous
        // step hid it for an available item.
        if (binding.model != null && binding.model!!.quantityVisible) {
            val singleChoice = data.matchingItemsSize == 1
            binding.model?.isRemoveVisible = singleChoice
            binding.model?.isEditVisible = !singleChoice

            binding.imageOverlay.visibility = View.VISIBLE
            if (data.item.status != ItemStatus.sold_out) {
                binding.deliveryPoint.visibility = View.VISIBLE
                // The label text comes from the item's delivery options.
                binding.deliveryPoint.text = getStatusString(binding.root.context, data.item)
            } else {
                binding.deliveryPoint.visibility = View.GONE
            }
        } else {
            binding.deliveryPoint.visibility = View.GONE
        }

        val images = data.item.images
        if (images != null && images.isNotEmpty()) {
            val itemImage = images[0]
            // Fall back to 128dp when the view has not been laid out yet
            val width = if (binding.image.width == 0) pejDpToPx(binding.image.context, 128) else binding.image.width
            PejImageHelper.setServingImage(binding.image, itemImage, width, true)
        } else {
            PejImageHelper.clearImageView(binding.image)
        }
    }

    /**
     * Returns a waiting text only when the item has exactly one delivery option. Null options,
     * several options or an unmatched option give an empty string.
     */
    private fun getStatusString(context: Context, item: Item) : String {
        var ret = ""
        val deliveryOptions = item.delivery
        if (deliveryOptions?.size == 1) {
            ret = when (deliveryOptions[0]) {
                DeliveryOption.at_counter -> context.getString(R.string.order_status_wait_confirm_at_counter)
                DeliveryOption.confirm_at_counter -> context.getString(R.string.order_status_wait_confirm_confirm_at_counter)
                DeliveryOption.take_away -> context.getString(R.string.order_status_wait_confirm_at_counter)
                DeliveryOption.to_table -> context.getString(R.string.order_status_wait_confirm_to_table)
                DeliveryOption.self_serve -> context.getString(R.string.order_status_wait_confirm_self_serve)
                else -> ""
            }
        }
        return ret
    }
}
