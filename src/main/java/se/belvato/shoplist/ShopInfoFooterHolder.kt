/*
 * Drives the shop footer row, which holds a week list and a map. onCreateHolder gives the week
 * list a vertical layout manager, hands the map view to the interaction listener and hides the
 * row. Each bindShop then sets a fresh ShopInfoViewModel, lets the listener fill the week, and
 * fades the row in while it is below full opacity.
 */
package se.belvato.shoplist

import androidx.recyclerview.widget.LinearLayoutManager
import se.evvinor.pej.databinding.ShopInfoFooterRowBinding
import se.belvato.models.Shop
import se.belvato.view.place.fadeAnim
import se.belvato.view.util.PejLinearLayoutManager

class ShopInfoFooterHolder(
    val binding: ShopInfoFooterRowBinding,
    interactionListener: ShopInfoInteractionListener
) : ShopInfoBaseHolder(binding, interactionListener) {
    // ======================================================================================
    // ShopInfoBaseHolder
    // ======================================================================================
    override fun bindShop(shop: Shop) {
        val viewModel = ShopInfoViewModel(shop, interactionListener)
        binding.model = viewModel
        // Runs after the model is set, so the listener sees a binding that already holds this
        // shop's model.
        interactionListener.onBindWeek(binding)
        // Rows that are already fully opaque are not animated again on rebind.
        if (binding.root.alpha < 1.0f) {
            binding.root.fadeAnim(true, 0, 300).also {
                it?.start()
            }
        }
    }

    override fun onCreateHolder() {
        val layoutManager = PejLinearLayoutManager(binding.root.context,
                LinearLayoutManager.VERTICAL,
                0)
        binding.week.let {
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
        }
        interactionListener.onMapViewCreated(binding.map)
        // Hidden until the first bind fades it in
        binding.root.alpha = 0.0f
    }
}
