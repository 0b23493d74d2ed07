/*
 * A base RecyclerView adapter that wraps a fixed list with an optional header at position 0 and an
 * optional footer after the last item. Positions shift by one when a header resource is set, and
 * getItemCount, getItemId, getItemViewType and getPositionOfItem all apply that same offset.
 * Header and footer views are inflated from resource ids against the RecyclerView cached on
 * attach, and filled through HFBindView callbacks on every bind. Item rows are created and bound
 * by the subclass through onCreateInnerViewHolder and onBindInnerViewHolder.
 */
package se.belvato.view.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class PejHeaderFooterRecyclerViewAdapter<T, VH: RecyclerView.ViewHolder>(
	protected val context: Context, list: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	// INTERNAL

	protected open fun getInnerPosition(position: Int) = if (hasHeader()) position - 1 else position

	/**
	 * Maps an adapter position to a list element; with a header, position 1 is list[0].
	 */
	protected open fun getItem(position: Int) = if (hasHeader()) list[position - 1] else list[position]

	companion object {
		const val TYPE_ITEM = 0
		const val TYPE_HEADER = 1
		const val TYPE_FOOTER = 2
	}

	// ADAPTER IMPLEMENTATION

	override fun getItemCount(): Int {
		// With a header, three items and a footer the count is 5: header at 0, items at 1 to 3,
		// footer at 4.
		var items = list.size
		if (hasHeader()) items++
		if (hasFooter()) items++
		return items
	}

	open protected fun getItemIdInner(position: Int, item: T) = position.toLong()

	override fun getItemId(position: Int): Long {
		val numberOfItems = list.size
		var relativePosition = position

		//Header, if needed
		if (hasHeader()) {
			if (relativePosition == 0)
				// Header and footer get fixed ids, -1 and -2; by default items get their
				// non-negative inner position from getItemIdInner.
				return -1 // Header view always at position 0
			--relativePosition
		}

		//Footer is next so just return its id as is
		if (relativePosition >= numberOfItems)
			return -2

		//Return id of data which these classes assume is just the position
		return getItemIdInner(relativePosition, list[relativePosition])
	}

	open fun getInnerItemViewType(position: Int) = TYPE_ITEM

	override fun getItemViewType(position: Int): Int {
		//Get number of items in underlying data
		val numberOfItems = list.size

		//Header, if needed
		if (hasHeader()) {
			if (position == 0) {
				return TYPE_HEADER
			}

			// Any position past the items is the footer; getItemCount only counts that slot when a
			// footer id is set.
			if (position - 1 >= numberOfItems) {
				return TYPE_FOOTER
			}
		} else if (position >= numberOfItems) {
			return TYPE_FOOTER
		}

		// This receives the adapter position, not the inner list index.
		return getInnerItemViewType(position)
	}

	protected fun getPositionOfItem(item: T): Int {
		val index = list.indexOf(item)
		if (index == -1)
			return -1

		// Turns a list index (found through indexOf, so by equals) back into an adapter position;
		// it returns -1 when the item is absent.
		return if (hasHeader()) index + 1 else index
	}

	// VH

	private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
	private inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

	// ITEM REFERENCES

	private val list: List<T> = list
	private var headerResourceId: Int? = null
	private var headerViewCallback: HFBindView? = null
	private var footerResourceId: Int? = null
	private var footerViewCallback: HFBindView? = null

	// CACHED RECYCLERVIEW

	private var parent: RecyclerView? = null

	// HEADER HELPERS

	fun setHeaderResourceId(resourceId: Int) {
		this.headerResourceId = resourceId
	}

	fun removeHeaderResourceId() {
		headerResourceId = null
	}

	fun setHeaderViewCallback(callback: HFBindView) {
		this.headerViewCallback = callback
	}

	fun hasHeader() = headerResourceId != null

	private fun inflateHeaderView(): View {
		val inflater = LayoutInflater.from(context)
		// A header id must be set; inflating against the cached RecyclerView gives the view layout
		// params without attaching it.
		return inflater.inflate(headerResourceId!!, parent, false)
	}

	// FOOTER HELPERS

	fun setFooterResourceId(resourceId: Int) {
		this.footerResourceId = resourceId
	}

	fun setFooterViewCallback(callback: HFBindView) {
		this.footerViewCallback = callback
	}

	fun hasFooter() = footerResourceId != null

	private fun inflateFooterView(): View {
		val inflater = LayoutInflater.from(context)
		return inflater.inflate(footerResourceId!!, parent, false)
	}

	// CALCULATION HELPERS

	fun isLastPosition(position: Int): Boolean {
		// Counts only the list items, then compares against the adapter position of the last item:
		// with a header and 3 items that is position 3, without a header it is position 2.
		var numberOfItems = itemCount
		if (hasHeader()) numberOfItems--
		if (hasFooter()) numberOfItems--

		return position == if (hasHeader()) numberOfItems else numberOfItems - 1
	}

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		// Inflating before this point would pass a null parent.
		parent = recyclerView // Cache the parent to use when inflating view
	}

	// PARENT IMPLEMENTATION

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Any type other than header or footer is taken to be a VH from onCreateInnerViewHolder
		// and cast unchecked.
		when (getItemViewType(position)) {
			// When no callback is set, header and footer binding is skipped.
			TYPE_HEADER -> headerViewCallback?.let{it.bind(holder.itemView)}
			TYPE_FOOTER -> footerViewCallback?.let{it.bind(holder.itemView)}
			else -> onBindInnerViewHolder(holder as VH, getItemViewType(position), position)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (viewType) {
			TYPE_HEADER -> return HeaderViewHolder(inflateHeaderView())
			TYPE_FOOTER -> return FooterViewHolder(inflateFooterView())
			else -> return onCreateInnerViewHolder(parent, viewType)
		}
	}

	// ABSTRACT IMPLEMENTATION

	abstract fun onBindInnerViewHolder(holder: VH, viewType: Int, position: Int)

	abstract fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): VH

	// INTERNAL LOGIC

	fun interface HFBindView {
		fun bind(view: View)
	}

}
