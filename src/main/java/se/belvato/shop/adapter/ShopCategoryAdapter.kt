/*
 * Feeds a RecyclerView from one mixed list of header, footer, popup-row and category objects.
 * getItemViewType picks a type code from each object's class, and onCreateViewHolder inflates the
 * matching layout into a holder. onBindViewHolder then passes the raw object to that holder's
 * bind. Callers fill data directly and must notify the adapter themselves.
 */
package se.belvato.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.databinding.ShopCategoryHorizontalScrollBinding
import se.evvinor.pej.databinding.ShopCategoryPopupListRowBinding
import se.evvinor.pej.databinding.ShopFragmentHeaderBinding
import se.evvinor.pej.databinding.ShopHeaderFooterRowBinding
import se.belvato.models.Category
import se.belvato.models.ShopHeaderFooter
import se.belvato.models.enums.CategoryLayoutEnum

class ShopCategoryAdapter(
        private val footerInteractionListener: ShopFooterInteractionListener? = null)
    : RecyclerView.Adapter<BaseShopHolder>() {

    /**
     * Mutable backing list that positions index straight into, so any change needs a matching
     * notify call.
     */
    val data = ArrayList<Any>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseShopHolder {
        when (viewType) {
            TYPE_POPUP_NO_IMAGES -> {
                val binding = ShopCategoryPopupListRowBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                return ShopCategoryPopupListRowHolder(binding)
            }
            TYPE_HEADER -> {
                val binding = ShopFragmentHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                return ShopHeaderCategoryRowHolder(binding)
            }
            TYPE_FOOTER -> {
                val binding = ShopHeaderFooterRowBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                // The click reads the binding's url and header when the tap happens, so it reports
                // whichever row was last bound here. A null url does nothing, and a null header is
                // sent as an empty string.
                binding.root.setOnClickListener {
                    binding.url?.let { url ->
                        footerInteractionListener?.onClickFooter(url, binding.header ?: "")
                    }
                }
                return ShopHeaderFooterRowHolder(binding)
            }
            else -> {
                val binding = ShopCategoryHorizontalScrollBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false)
                return ShopCategoryHorizontalScrollHolder(binding)
            }
        }
	}

	override fun onBindViewHolder(holder: BaseShopHolder, position: Int) {
        holder.bind(data[position])
	}

	override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // Checked in order; a Category with any other layout, or an unknown object, falls to
        // TYPE_DEFAULT.
        return when {
            item is ShopHeaderData -> TYPE_HEADER
            item is ShopHeaderFooter -> TYPE_FOOTER
            item is ShopCategoryPopupListRowData -> TYPE_POPUP_NO_IMAGES
            item is Category && item.layout == CategoryLayoutEnum.horizontal_scroll -> TYPE_HORIZONTAL_SCROLL
            else -> TYPE_DEFAULT
        }
    }
}
