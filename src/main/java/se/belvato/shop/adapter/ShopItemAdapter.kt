/*
 * Adapter for shop item lists whose rows come from the public data list. Callers fill that list,
 * and the adapter never notifies itself. In square_image layout every row gets an image holder.
 * Otherwise Category entries become clickable header rows and everything else becomes a plain item
 * row. Each holder's bind receives the raw entry.
 */
package se.belvato.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.CategoryFragmentHeaderBinding
import se.evvinor.pej.databinding.ShopItemImageRowBinding
import se.evvinor.pej.databinding.ShopItemPlainRowBinding
import se.belvato.models.Category
import se.belvato.view.place.screenRelativeSquare

internal class ShopItemAdapter(private val layoutType: ShopItemLayoutType,
                               private val interactionListener: CategoryHeaderInteractionListener? = null) : RecyclerView.Adapter<BaseShopHolder>() {
    /**
     * View type ids returned by getItemViewType; they are only compared for equality.
     */
    private val TYPE_HEADER = 10
    private val TYPE_PLAIN_ITEM = 11
    val data : ArrayList<Any> = ArrayList()

    /**
     * Create the view holder and pass on the interaction listener
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseShopHolder {
        // viewType is ignored here, so a Category entry in square_image layout is still bound by
        // ShopItemImageRowHolder.
        if (layoutType == ShopItemLayoutType.square_image) {
            val binding = ShopItemImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ShopItemImageRowHolder(binding)
        } else {
            if (viewType == TYPE_HEADER) {
                val binding = CategoryFragmentHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // With no listener, a header click does nothing.
                binding.root.setOnClickListener { _ ->
                    interactionListener?.onCategoryHeaderClicked()
                }
                return CategoryHeaderHolder(binding)

            } else if (viewType == TYPE_PLAIN_ITEM) {
                val binding = ShopItemPlainRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ShopItemPlainRowHolder(binding)
            } else {
                // getItemViewType only returns the two ids above, so this branch repeats the plain
                // case as a fallback.
                val binding = ShopItemPlainRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ShopItemPlainRowHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseShopHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: entries [Category, item, item] give types 10, 11, 11.
        return when (data[position]) {
            is Category -> TYPE_HEADER
            else -> TYPE_PLAIN_ITEM // item
        }
    }
}

/**
 * Sizes a grid cell to a square of the display width divided by divideBy, as screenRelativeSquare
 * does. Example: 1080 wide and 3.0 gives 360 by 360.
 */
@BindingAdapter("screenRelativeCellSize")
fun setScreenRelativeCellSize(view: View, divideBy: Double) {
    screenRelativeSquare(view, divideBy.toFloat())
}
