/*
 * Binds a category's name, description and item list into a horizontally scrolling row. The
 * binding's model and the inner item adapter are created on first bind and reused afterwards. Each
 * bind replaces the inner list's contents.
 */
package se.belvato.shop.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import se.evvinor.pej.databinding.ShopCategoryHorizontalScrollBinding
import se.belvato.view.util.PejLinearLayoutManager

class ShopCategoryHorizontalScrollHolder(binding: ShopCategoryHorizontalScrollBinding)
    : BaseShopHolder(binding) {

    private var binding: ShopCategoryHorizontalScrollBinding = baseBinding as ShopCategoryHorizontalScrollBinding

    override fun bind(data: Any) {
        if (data !is ShopCategoryHorizontalScrollData) {
            return
        }

        // Model
        if (binding.model == null) {
            binding.model = ShopCategoryHorizontalScrollModel()
        }
        binding.model?.title = data.category.name
        binding.model?.description = data.category.description ?: ""
        // The description setter already derives this flag; here it is set again from the same
        // string.
        binding.model?.isDescriptionVisible = binding.model?.description?.isNotEmpty() ?: false

        // Recycler view
        if (binding.items.adapter == null) {
            binding.items.layoutManager = PejLinearLayoutManager(binding.root.context,
                    LinearLayoutManager.HORIZONTAL, 400)
            binding.items.adapter = ShopItemAdapter(ShopItemLayoutType.square_image)
            (binding.items.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }
        (binding.items.adapter as? ShopItemAdapter)?.let {
            it.data.clear()
            if (data.itemData.isNotEmpty()) {
                it.data.addAll(data.itemData)
            }
            it.notifyDataSetChanged()
        }
    }
}
