/*
 * Binds a list of shops into a recycler view with two row layouts: rows whose view type equals
 * TYPE_CLOSE get the compact single-shop layout with a circular image, and every other row gets
 * the data-bound list layout driven by a ShopListRowModel. The header-footer base class calls the
 * inner create, bind and id methods, so this adapter handles only the shop rows. The image size
 * and placeholder are read once at construction, and setLocation forces a full rebind.
 */
package se.belvato.shoplist

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopListRecycleAdapterViewBinding
import se.evvinor.pej.databinding.ShopRecycleAdapterViewBinding
import se.belvato.common.CloseStateEnum
import se.belvato.discovery.BubblManager
import se.belvato.helpers.ImageHelper
import se.belvato.models.Shop
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter

class ShopListRecycleAdapter(context: Context, val shops: List<Shop>?, val interactionListener: ShopListInteractionListener?) : PejHeaderFooterRecyclerViewAdapter<Shop, ShopListViewHolder>(context, shops!!) {

    /**
     * View type that selects the compact single-shop layout and SingleShopListViewHolder, checked
     * in both create and bind.
     */
    val TYPE_CLOSE = 3
    private val closeImageSize: Int
    private val closePlaceholder: Drawable?
    private var location: Location? = null

    public fun setLocation(location: Location?) {
        this.location = location
        notifyDataSetChanged()
    }

    public override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): ShopListViewHolder {
        if (viewType == TYPE_CLOSE) {
            val binding: ShopRecycleAdapterViewBinding = ShopRecycleAdapterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return SingleShopListViewHolder(binding)
        } else {
            val binding: ShopListRecycleAdapterViewBinding = ShopListRecycleAdapterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            val root: View = binding.getRoot()
            return ShopListViewHolder(root, binding)
        }
    }

    /**
     * The stable id is the shop id, falling back to 0 when the id is null, so shops without ids
     * share one id.
     */
    protected override fun getItemIdInner(position: Int, item: Shop): Long {
        return item?.id ?: 0L
    }

    public override fun onBindInnerViewHolder(holder: ShopListViewHolder, viewType: Int, position: Int) {
        if (viewType == TYPE_CLOSE) {
            var vh: SingleShopListViewHolder? = if (holder is SingleShopListViewHolder) holder else null
            var shop: Shop? = getItem(position)
            vh?.shop = shop
            // The image is loaded only when the shop has one, using the placeholder and pixel size
            // read in init.
            if (shop?.image != null) ImageHelper.setServingImageCircleWithTransparency(vh?.binding?.shopImage!!, shop.image, closePlaceholder, closeImageSize)
            // The root view is tagged with the shop id, or null, so the shop id can be read back
            // from the row view.
            vh?.fullViewBinding?.root?.setTag(shop?.id)
        } else {
            val shop: Shop? = getItem(position)
            if (shop != null) {
                val closeState: CloseStateEnum = BubblManager.getCloseState(shop)
                // The favorite control is shown only when the list holds more than one shop; a
                // null list counts as zero.
                holder.bind(shop, closeState, (shops?.size ?: 0) > 1, interactionListener)
            }
        }
    }

    companion object {
        protected val TAG = "ShopListRecycleAdapter"
    }

    init {
        closeImageSize = context.resources.getDimensionPixelOffset(R.dimen.shopRecycleImageInnerSize)
        closePlaceholder = ContextCompat.getDrawable(context, R.drawable.circle_white)
    }
}
