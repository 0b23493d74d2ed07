/*
 * Fills a header/footer row binding from one ShopHeaderFooter and ignores data of any other type.
 */
package se.belvato.shop.adapter

import se.evvinor.pej.databinding.ShopHeaderFooterRowBinding
import se.belvato.models.ShopHeaderFooter

class ShopHeaderFooterRowHolder(private val binding : ShopHeaderFooterRowBinding) : BaseShopHolder(binding) {

    override fun bind(data: Any) {
        if (data is ShopHeaderFooter) {
            if (!data.name.isNullOrEmpty()) {
                binding.setHeader(data.name)
                binding.setHasHeader(true)
            } else {
                binding.setHeader("")
                binding.setHasHeader(false)
            }
            if (!data.description.isNullOrEmpty()) {
                binding.setFooter(data.description)
                binding.setHasFooter(true)
            } else {
                // Only hasFooter changes here, so the footer text from an earlier bind stays set.
                binding.setHasFooter(false)
            }
            // A null url binds as an empty string.
            binding.setUrl(data.url ?: "")
        }
    }
}
