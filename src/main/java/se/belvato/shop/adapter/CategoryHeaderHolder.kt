/*
 * Binds a Category to the header layout: a cover image sized to the display width with an overlay,
 * the name, and an optional description. Any other data passed to bind is ignored, so the views
 * keep their previous content.
 */
package se.belvato.shop.adapter

import android.view.View
import se.evvinor.pej.databinding.CategoryFragmentHeaderBinding
import se.belvato.helpers.SystemUtils
import se.belvato.models.Category
import se.belvato.view.util.PejImageHelper

class CategoryHeaderHolder(binding: CategoryFragmentHeaderBinding) : BaseShopHolder(binding) {

    var binding: CategoryFragmentHeaderBinding = baseBinding as CategoryFragmentHeaderBinding

    override fun bind(data: Any) {
        if (data !is Category) {
            return
        }
        // Full display width in pixels, used as the requested image width.
        val width = SystemUtils.getDisplaySize(binding.root.context).x
        data.coverImage?.let {
            PejImageHelper.setServingImage(binding.headerImage, it, width, false)
            binding.overlay.visibility = View.VISIBLE
        } ?: run {
            // Holders are reused, so the image is cleared here; otherwise a previous category's
            // cover would stay visible.
            PejImageHelper.clearImageView(binding.headerImage)
            binding.overlay.visibility = View.INVISIBLE
        }
        binding.title.text = data.name
        data.description?.let {
            binding.description.text = it
            binding.description.visibility = View.VISIBLE
        } ?: run {
            binding.description.visibility = View.GONE
        }
    }
}
