/*
 * Shows a list of option groups, each row holding its own nested list of options. The outer
 * adapter picks a view type from each group's type and creates a row binding with a fresh inner
 * PejMenuOptionAdapter for that type. On bind it hands the group to the view holder, which sets
 * the row's view model and replaces the inner list. The quantity listener is passed down to each
 * inner adapter when its row is created.
 */
package se.belvato.view.menuoption

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.belvato.models.enums.MenuOptionGroupType
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.databinding.PejMenuOptionsGroupBinding
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter
import se.belvato.view.util.PejLinearLayoutManager

open class PejMenuOptionGroupAdapter(context: Context, items: List<CartItemOptionGroup>, protected val currency: String) :
    PejHeaderFooterRecyclerViewAdapter<CartItemOptionGroup, PejMenuOptionGroupViewHolder>(context, items) {
    private var onEditListener: ((CartItemOptionGroup) -> Unit)? = null
    /**
     * Copied into each inner adapter when that adapter's row is created, so it must be set before
     * rows are created; a later change does not reach rows that already exist.
     */
    var onQuantityListener: ((CartItemOptionGroup, CartItemOption, Int) -> Unit)? = null

    // Radio and quantity groups get their own view types, everything else is shown as checkboxes
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The inner when maps the group type to a code; a null type gives -1, which, like any code
        // other than 1 or 2, ends up as MENU_OPTION_TYPE_CHECKBOX.
        return when (when (item.group.type) {
            null -> -1
            MenuOptionGroupType.radio -> 1
            MenuOptionGroupType.quantity -> 2
            else -> 0
        }) {
            1 -> MENU_OPTION_TYPE_RADIO
            2 -> MENU_OPTION_TYPE_QUANTITY
            else -> MENU_OPTION_TYPE_CHECKBOX
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): PejMenuOptionGroupViewHolder {
        val binding = PejMenuOptionsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The inner adapter starts with an empty ArrayList and a blank group, and the view holder
        // fills both on bind; its update casts the list to ArrayList, so the list must stay an
        // ArrayList.
        setRecyclerViewAdapter(binding.items, PejMenuOptionAdapter(
            parent.context,
            currency,
            arrayListOf(),
            CartItemOptionGroup(),
            menuOptionGroupTypeFromInt(viewType)
        ))
        return PejMenuOptionGroupViewHolder(binding, currency)
    }

    override fun onBindInnerViewHolder(holder: PejMenuOptionGroupViewHolder, viewType: Int, position: Int) {
        getItem(position).run {
            holder.bind(this)
            // Runs after bind, so the model read here is the one just built for this group.
            invokeOnEdit(getModel(holder))
        }
    }

    protected open fun getModel(holder: PejMenuOptionGroupViewHolder): PejMenuOptionGroupViewModel? {
        return (holder.binding as? PejMenuOptionsGroupBinding)?.model
    }

    private fun invokeOnEdit(model: PejMenuOptionGroupViewModel?) {
        // Reads as (price or 0) > 0, so a missing model or a price of 0 skips the listener.
        if (model?.price ?: 0 > 0) {
            onEditListener?.let {
                it(model?.group!!)
            }
        }
    }

    protected fun menuOptionGroupTypeFromInt(value: Int): MenuOptionGroupType {
        return when (value) {
            MENU_OPTION_TYPE_RADIO -> MenuOptionGroupType.radio
            MENU_OPTION_TYPE_QUANTITY -> MenuOptionGroupType.quantity
            else -> MenuOptionGroupType.checkbox
        }
    }

    protected fun setRecyclerViewAdapter(recyclerView: RecyclerView, adapter: PejMenuOptionAdapter) {
        val layoutManager = PejLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, 0)
        adapter.onQuantityListener = onQuantityListener
        adapter.setHasStableIds(true)
        recyclerView.run {
            setAdapter(adapter)
            setHasFixedSize(true)
            itemAnimator = null
            setLayoutManager(layoutManager)
        }
    }
}
