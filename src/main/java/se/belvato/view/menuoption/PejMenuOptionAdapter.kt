/*
 * Lists the options of one group in a RecyclerView and turns taps into quantity requests. Each
 * request is passed to onQuantityListener as group, option and new quantity. The adapter never
 * changes a quantity itself; the listener must apply it. The group's type decides what a tap
 * means: toggle, increment or select. Click handlers find the option through the clicked view's
 * tag, which must hold an Int position.
 */
package se.belvato.view.menuoption

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.MenuOptionGroupType
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.databinding.PejMenuOptionItemBinding
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter

open class PejMenuOptionAdapter(
    context: Context,
    val currency: String,
    val items: List<CartItemOption>,
    var group: CartItemOptionGroup,
    val type: MenuOptionGroupType,
    var onQuantityListener: ((CartItemOptionGroup, CartItemOption, Int) -> Unit)? = null
) : PejHeaderFooterRecyclerViewAdapter<CartItemOption, PejMenuOptionViewHolder>(context, items) {

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): PejMenuOptionViewHolder {
        val binding = PejMenuOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val clickable = binding.clickable
        // Listeners are attached once per created holder and read the tag at click time, so a
        // recycled view acts on whichever position it was last given.
        bindClickableAction(clickable)
        binding.clearButton.setOnClickListener {
            Log.d("DELETE", "clearButton.setOnClickListener")
            val index = it.tag
            if (index is Int) {
                // The clear button does something only in quantity groups, where it requests 0.
                when (type) {
                    MenuOptionGroupType.quantity -> {
                        clearQuantity(index)
                    }
                    else -> {
                    }
                }
            }
        }
        return PejMenuOptionViewHolder(binding, currency)
    }

    override fun onBindInnerViewHolder(holder: PejMenuOptionViewHolder, viewType: Int, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    /**
     * Protected so subclasses can attach the same tap handling to their own views. Taps on
     * sold-out options and on unlisted group types are ignored.
     */
    protected fun bindClickableAction(clickable: View) {
        clickable.setOnClickListener { view ->
            val index = view.tag
            if (index is Int) {
                if (getItem(index).item.status != ItemStatus.sold_out) {
                    when (type) {
                        MenuOptionGroupType.checkbox -> {
                            clickCheckbox(index)
                        }
                        MenuOptionGroupType.quantity -> {
                            clickQuantityIncrease(index)
                        }
                        MenuOptionGroupType.radio -> {
                            clickRadio(index)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun clearQuantity(index: Int) {
        onQuantityListener?.invoke(group, getItem(index), 0)
    }

    private fun clickCheckbox(index: Int) {
        val selected = getItem(index)

        // Keep the group's items in sync with the adapter's list
        group.items = items

        val selectedQuantity = selected.quantity
        // A null quantity counts as selected, so a tap requests 0. Only an exact 0 requests 1, and
        // only if the option is not maxed.
        if (selectedQuantity == null || selectedQuantity != 0) {
            onQuantityListener?.invoke(group, selected, 0)
        } else {
            if(!selected.maxed) {
                onQuantityListener?.invoke(group, selected, 1)
            }
        }
    }

    private fun clickRadio(index: Int) {
        // Always requests 1. Clearing the other options in the group is left to the listener.
        onQuantityListener?.invoke(group, getItem(index), 1)
    }

    protected fun clickQuantityDecrease(index: Int) {
        val quantity = getItem(index)
        // Never requests below 0. quantity!! throws on a null quantity.
        if (quantity.quantity!! > 0) {
            onQuantityListener?.invoke(group, quantity, quantity.quantity!! - 1)
        }
    }

    protected fun clickQuantityIncrease(index: Int) {
        val quantity = getItem(index)
        // With quantity 2 this requests 3, unless the option is maxed.
        if(!quantity.maxed) {
            onQuantityListener?.invoke(group, quantity, quantity.quantity!! + 1)
        }
    }

}
