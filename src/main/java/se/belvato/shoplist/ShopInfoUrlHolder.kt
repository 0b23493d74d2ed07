/*
 * Binds a link row. onCreateHolder makes the row transparent. Each bindLink wraps the link and the
 * interaction listener in a new ShopInfoUrlViewModel for data binding, then fades the row in if it
 * is not yet fully opaque, so rows that are already opaque are not animated again.
 */
package se.belvato.shoplist

import se.evvinor.pej.databinding.ShopInfoLinkRowBinding
import se.belvato.models.shared.ShopInfoLink
import se.belvato.view.place.fadeAnim

class ShopInfoUrlHolder(
    val binding: ShopInfoLinkRowBinding,
    interactionListener: ShopInfoInteractionListener,
) : ShopInfoBaseHolder(binding, interactionListener) {
    // ======================================================================================
    // ShopInfoBaseHolder
    // ======================================================================================
    override fun bindLink(link: ShopInfoLink) {
        binding.model = ShopInfoUrlViewModel(link, interactionListener)

        if (binding.root.alpha < 1.0f) {
            binding.root.fadeAnim(true, 0, 300)?.start()
        }
    }

    override fun onCreateHolder() {
        // Hidden until the first bind fades it in
        binding.root.alpha = 0.0f
    }
}
