/*
 * Lists an item's option groups and keeps them in step with a CartItemOptionLogic.
 * createAdapterAndLogic makes the logic and an adapter that shares this view's items list. While
 * the view is attached, each emission of logic.options() is filtered, diffed against items, copied
 * in and dispatched to the adapter, then reported through optionsLoaded. Quantity changes from the
 * adapter go back to the logic, and taps and drags are reported to interactionListener.
 */
package se.belvato.view.menuoption

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import se.belvato.models.enums.MenuOptionGroupStatus
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.services.CartItemOptionGroupDiffCallback
import se.belvato.view.place.fadeAnim

open class PejMenuOptionsRecycleView : RecyclerView {
    var interactionListener: OnInteractionListener? = null

    internal open var logic: CartItemOptionLogic? = null

    var optionsLoaded: OnOptionsLoaded? = null

    protected val disposables = ArrayList<Disposable>()
    protected open val items: ArrayList<CartItemOptionGroup> = ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    protected open fun init(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        itemAnimator = null
        // Starts fully transparent; handleFreshLoad shows the view when the first options arrive.
        alpha = 0f
    }

    internal open fun createAdapterAndLogic(
        currency: String,
        itemKey: String
    ): PejMenuOptionGroupAdapter {
        logic = CartItemOptionLogic(currency, itemKey)
        // The adapter holds the same items list that onAttachedToWindow rewrites, so each
        // dispatched diff describes changes to that list.
        return PejMenuOptionGroupAdapter(context, items, currency).also {
            it.setHasStableIds(true)
            it.onQuantityListener = { optionGroup, option, quantity ->
                interactionListener?.onInteraction()
                logic?.setOption(optionGroup, option, quantity)
            }
            adapter = it
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Subscribes only if logic exists at attach time; logic created later is picked up only at
        // the next attach.
        val disposable = logic?.options()?.let { observable ->
            observable.subscribe { newItems ->
                adapter ?: return@subscribe
                // Captured before the list is replaced, so the scroll to the top happens only when
                // the previous list was empty.
                val noItems = items.size == 0
                val visibleItems = newItems.filterTo(ArrayList<CartItemOptionGroup>()) { item -> item.group.status != MenuOptionGroupStatus.HIDDEN }
                // The diff compares the old contents with the visible groups, so it must run
                // before items is cleared.
                val diff = DiffUtil.calculateDiff(CartItemOptionGroupDiffCallback(items, visibleItems))
                items.clear()
                items.addAll(visibleItems)
                diff.dispatchUpdatesTo(adapter!!)
                handleFreshLoad(noItems)
                optionsLoaded?.optionsReady(items.size)
            }
        }
        disposable?.let { disposables.add(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Does nothing until createAdapterAndLogic has run.
     */
    open fun loadOptions(options: List<CartItemOption>) {
        logic?.setOptions(options)
    }

    protected fun handleFreshLoad(shouldScrollToTop: Boolean) {
        if (shouldScrollToTop) smoothScrollToPosition(0)
        if (alpha == 0f) {
            this.fadeAnim(true, 0, 200).let { it?.start() }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only a drag counts as interaction; settling and idle states do not.
        if (state == SCROLL_STATE_DRAGGING) {
            interactionListener?.onInteraction()
        }
    }
}
