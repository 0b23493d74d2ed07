/*
 * Binds a ShopHeaderData to the shop header row: a header image with a back button, a place path
 * label, a horizontal offer strip and an optional horizontal strip of header entries. Each bind
 * installs a fresh ShopHeaderCategoryRowModel first, so both visibility flags start false until
 * populateOffers and populateHeaders set them. Those two calls must run after the model is
 * assigned, because they write through binding.model.
 */
package se.belvato.shop.adapter

import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.ShopFragmentHeaderBinding
import se.belvato.offers.OfferListRecycleAdapter
import se.belvato.view.util.PejLinearLayoutManager

internal class ShopHeaderCategoryRowHolder(binding: ShopFragmentHeaderBinding) : BaseShopHolder(binding) {
    private var binding = baseBinding as ShopFragmentHeaderBinding
    /**
     * Headers list that the current header adapter was built from. It is compared with equals, so
     * a new list with equal contents keeps the existing adapter.
     */
    private var boundHeaders: Any? = null

    override fun bind(data: Any) {
        if (data is ShopHeaderData) {
            binding.model = ShopHeaderCategoryRowModel()
            val safeData = data
            populateOffers(safeData)

            binding.headerImage.setBackButtonClickListener{
                safeData.interactionListener.onHeaderBackClicked()
            }
            binding.headerImage.setHeaderImage(data.headerImage)
            // distinct drops repeated names anywhere in the list, not just neighbours: places
            // named A, A, B give "A > B".
            binding.placeTextView.text = safeData.selectedPlaces.map { it.name }.distinct().joinToString(" > ")

            populateHeaders(safeData)
        }
    }

    private fun populateHeaders( data: ShopHeaderData){
        if (!data.headers.isNullOrEmpty()) {
            // The layout manager is attached only when missing, and the adapter is reused on
            // later binds while the headers list stays the same.
            if (binding.headers.layoutManager == null) {
                binding.headers.layoutManager = PejLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, 10000)
            }
            if (binding.headers.adapter == null || boundHeaders != data.headers) {
                binding.headers.adapter =
                    ShopHeaderFooterAdapter(data.headers, data.interactionListener)
                boundHeaders = data.headers
            }
            binding.model?.isHeadersVisible = true
        } else {
            // boundHeaders is kept, but the null adapter forces a new adapter on the next
            // non-empty bind.
            binding.headers.adapter = null
            binding.model?.isHeadersVisible = false
        }
    }

    private fun populateOffers(data: ShopHeaderData) {
        // setup recycleview
        if (binding.offersRecycleView.layoutManager == null) {
            binding.offersRecycleView.layoutManager = PejLinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, 10000)
        }
        // Created only once, so shopId, currency and listener come from the first bind; later
        // binds only replace the offers list.
        if (binding.offersRecycleView.adapter == null) {
            binding.offersRecycleView.adapter = OfferListRecycleAdapter(data.shopId, data.currency, data.interactionListener)
        }

        val adapter = (binding.offersRecycleView.adapter as OfferListRecycleAdapter)
        adapter.offers.clear()
        adapter.offers.addAll(data.offers)
        // Update the offers list
        adapter.notifyDataSetChanged()

        if (adapter.offers.isNotEmpty()) {
            binding.model?.isOffersVisible = true
        } else {
            binding.model?.isOffersVisible = false
        }
    }
}
