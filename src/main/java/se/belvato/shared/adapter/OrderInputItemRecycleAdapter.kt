/*
 * Binds a mixed list of cart items, offer deductions, promo deductions and a delivery fee into
 * rows of an order summary, choosing a layout and holder for each entry type. Order-item rows load
 * their item details asynchronously and store their list position in view tags, which the edit and
 * remove handlers read back. Removing a row updates the shared ShopCart, notifies the listener and
 * claims any active promo code again on a background coroutine, which hides the busy indicator
 * after a fixed delay. Edit taps are debounced by a flag that a Handler clears one second later.
 */
package se.belvato.shared.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback

import se.evvinor.pej.R
import se.evvinor.pej.databinding.CartItemDeductionViewBinding
import se.evvinor.pej.databinding.CartItemRecycleAdapterViewDeliveryFeeBinding
import se.evvinor.pej.databinding.OrderConfirmationItemRowBinding
import se.belvato.models.Item
import se.belvato.models.Offer
import se.belvato.models.inputs.OfferClaim
import se.belvato.models.local.CartItem
import se.belvato.models.local.OfferObject
import se.belvato.orders.setVisibleOrGone
import se.belvato.services.ItemService
import se.belvato.services.OrderApi
import se.belvato.services.ShopCart
import se.belvato.services.utils.Optional
import se.belvato.view.menuoption.PejMenuOptionsFragment
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter

/**
 * items must not be null, because the !! throws at construction.
 */
class OrderInputItemRecycleAdapter(
    private val activity: FragmentActivity, private val isEditVisible: Boolean,
    private var shopCart: ShopCart,
    items: List<Any>?
) : PejHeaderFooterRecyclerViewAdapter<Any, BaseOrderInputHolder>(activity, items!!) {

    /**
     * Set while an edit launch is in progress, so a second tap within the debounce window is
     * ignored; unsetOnClickRunningDelayed clears it.
     */
    private var onClickRunning = false
    private var onEditListener: OnEditListener? = null
    private val handler: Handler
    /**
     * When false, both edit and remove taps are ignored; setClickable toggles it.
     */
    private var isClickable = true

    private fun clickEdit(v: View) {
        if (!isClickable) {
            return
        }
        // The flag is tested and set together under the lock, so two taps cannot both pass.
        synchronized(this) {
            if (onClickRunning) {
                return
            }
            onClickRunning = true
        }
        // The tag holds the position written in onBindInnerViewHolder, so edit works from the
        // button or, when the button is hidden, from the whole row.
        val i = v.tag as Int
        val cartItem = getItem(i) as CartItem
        PejMenuOptionsFragment.start(
            activity,
            cartItem.key,
            cartItem,
            true
        )
        if (onEditListener != null) {
            onEditListener!!.edit()
        }
        // The flag is cleared 1000 ms later rather than here, so taps during that second are
        // dropped.
        unsetOnClickRunningDelayed()
    }

    private fun clickRemove(v: View) {
        if (!isClickable) {
            return
        }
        val i = v.tag as Int
        // If getItem throws IndexOutOfBoundsException for the tagged position, the tap is ignored
        // without showing the busy indicator.
        val item: CartItem? = try {
            getItem(i) as CartItem?
        } catch (e: IndexOutOfBoundsException) {
            return
        }
        item ?: return

        onEditListener?.setBusyVisible(true)

        // The code is read before the item is removed so it can be claimed again against the
        // reduced cart.
        val promoCode = if (shopCart.promo.nullable == null) null else {
            shopCart.promo.nullable?.code
        }

        shopCart.remove(item)
        notifyItemRemoved(i)
        onEditListener?.edit()

        // The busy indicator shown above is hidden by reapplyPromo after its delay.
        reapplyPromo(promoCode)
    }

    /**
     * Re-apply the promo code after a shopcart-altering operation, updating the ShopCart if
     * called for.
     */
    private fun reapplyPromo(promoCode: String?) {
        // The coroutine runs on Dispatchers.Default. A null or empty code skips the claim but
        // still waits and hides the busy indicator.
        CoroutineScope(Dispatchers.Default).launch {
            if (promoCode != null && promoCode.isNotEmpty()) {
                val offerClaim = OfferClaim()
                offerClaim.shopId = shopCart.shopId
                offerClaim.code = promoCode
                val promo = OrderApi.orderService().claimPromo(offerClaim)
                // A successful claim replaces the cart promo with the returned offer. A failure
                // sets it to empty, so a code no longer accepted for this cart is dropped.
                promo.then(
                    DoneCallback { promo: Offer? -> shopCart.promo = Optional.of(promo) },
                    FailCallback { t: Throwable? -> shopCart.promo = Optional.empty() }
                )
            }
            // The indicator is hidden after a fixed 2000 ms, regardless of when the claim promise
            // settles.
            delay(2000)
            onEditListener?.setBusyVisible(false)
        }
    }

    /**
     * PromoDeduction is a CartItem, so it is tested before the fallback. Any other entry,
     * including a plain CartItem, becomes an order row.
     */
    override fun getInnerItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is OfferObject) {
            TYPE_DEDUCTION_OFFER
        } else if (item is PromoDeduction) {
            TYPE_DEDUCTION_PROMO
        } else if (item is DeliveryFee) {
            TYPE_DELIVERY_FEE
        } else {
            TYPE_ORDER_ITEM
        }
    }

    override fun onBindInnerViewHolder(holder: BaseOrderInputHolder, viewType: Int, position: Int) {
        when (viewType) {
            TYPE_ORDER_ITEM -> {
                val itemHolder = holder as OrderInputItemHolder
                val item = getItem(position)
                if (item is CartItem) {
                    val cartItem = item
                    // This tag records which cart item the holder shows, so the asynchronous
                    // result below can tell whether the holder was rebound to another entry.
                    itemHolder.binding.itemTitle.tag = cartItem
                    ItemService.get(cartItem.key, false).then(DoneCallback { item: Item ->
                        if (itemHolder.binding.itemTitle.tag !== cartItem) return@DoneCallback
                        itemHolder.currentItem = item
                        itemHolder.binding.itemTitle.text = if (item.name == null) "" else item.name
                        val options = cartItem.formatOptions()
                        if (options != null && options.length > 0) {
                            itemHolder.binding.itemOptions.text = options
                            itemHolder.binding.itemOptions.visibility = View.VISIBLE
                        } else {
                            itemHolder.binding.itemOptions.visibility = View.GONE
                        }
                        // The format string receives the quantity first and the formatted unit
                        // price second.
                        itemHolder.binding.itemPrice.text =
                            String.format(activity.getString(R.string.order_item_price_format_original),
                                cartItem.quantity,
                                cartItem.formatPrice())
                        itemHolder.binding.total.text = cartItem.formatTotal()
                    })
                }
                // The position is written on both buttons and the root, because clickEdit and
                // clickRemove read the tapped view's tag as an Int.
                itemHolder.binding.editButton.tag = position
                itemHolder.binding.getRoot().setTag(position)
                itemHolder.binding.removeButton.tag = position
                if (isLastPosition(position)) {
                    itemHolder.binding.separator.visibility = View.GONE
                } else {
                    itemHolder.binding.separator.visibility = View.VISIBLE
                }
            }
            TYPE_DEDUCTION_OFFER -> {
                val item = getItem(position)
                if (item is OfferObject) {
                    val deductionHolder = holder as OrderInputDeductionHolder
                    deductionHolder.binding.itemTitle.text = if (item.offer.name == null) "" else item.offer.name
                    // A null reduction counts as 0, and the amount is negated to show a deduction;
                    // for example, a reduction of 1500 is formatted as -1500 in the cart currency.
                    deductionHolder.binding.total.text =
                        Item.formatPrice((if (item.reduction == null) 0L else item.reduction!!) * -1, shopCart.currency)
                }
            }
            TYPE_DELIVERY_FEE -> {
                val item = getItem(position)
                if (item is DeliveryFee) {
                    val deliveryFeeHolder = holder as OrderInputDeliveryFeeHolder
                    deliveryFeeHolder.binding.total.text = Item.formatPrice(item.total, shopCart.currency)
                }
            }
            TYPE_DEDUCTION_PROMO -> {
                val item = getItem(position)
                if (item is PromoDeduction) {
                    val deductionHolder = holder as OrderInputDeductionHolder
                    deductionHolder.binding.itemTitle.text = item.promoCode
                    // The promo total is negated for display, so a total of 300 is formatted as
                    // -300.
                    deductionHolder.binding.total.text = Item.formatPrice(-item.total, shopCart.currency)
                }
            }
        }
    }

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): BaseOrderInputHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ORDER_ITEM -> {
                val binding = OrderConfirmationItemRowBinding.inflate(
                    inflater, parent, false
                )
                binding.removeButton.setOnClickListener { v: View -> clickRemove(v) }

                binding.editButton.setVisibleOrGone(isEditVisible)
                binding.editButton.setOnClickListener { v: View -> clickEdit(v) }
                // With the edit button hidden, the whole row becomes the edit target instead.
                if (!isEditVisible) {
                    binding.getRoot().setOnClickListener { v: View -> clickEdit(v) }
                }
                OrderInputItemHolder(binding)
            }
            TYPE_DEDUCTION_OFFER, TYPE_DEDUCTION_PROMO -> {
                val binding = CartItemDeductionViewBinding.inflate(
                    inflater, parent, false
                )
                OrderInputDeductionHolder(binding)
            }
            TYPE_DELIVERY_FEE -> {
                val binding = CartItemRecycleAdapterViewDeliveryFeeBinding.inflate(
                    inflater, parent, false
                )
                OrderInputDeliveryFeeHolder(binding)
            }
            else -> {
                // Any unrecognised view type falls back to the deduction layout.
                val binding = CartItemDeductionViewBinding.inflate(
                    inflater, parent, false
                )
                OrderInputDeductionHolder(binding)
            }
        }
    }

    fun setClickable(clickable: Boolean) {
        this.isClickable = clickable
    }

    fun setOnEditListener(onEditListener: OnEditListener?) {
        this.onEditListener = onEditListener
    }

    private fun unsetOnClickRunningDelayed() {
        // The reset is posted through the Handler created in init, so it runs on the thread that
        // constructed the adapter.
        handler.postDelayed({ onClickRunning = false }, 1000)
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a row's id changes when rows above it are removed.
        return position.toLong()
    }

    /**
     * edit is called after an edit launch or a removal. setBusyVisible brackets the promo claim
     * that follows a removal.
     */
    interface OnEditListener {
        fun edit()
        fun setBusyVisible(isVisible: Boolean)
    }

    class DeliveryFee (var total: Long)

    /**
     * It extends CartItem so it can sit in the list with cart items, and the constructor copies
     * total into the inherited field.
     */
    class PromoDeduction(var promoCode: String, total: Long) : CartItem() {
        init {
            this.total = total
        }
    }

    companion object {
        /**
         * These are the view types of the inner rows, and each one maps to a holder in
         * onCreateInnerViewHolder.
         */
        private const val TYPE_ORDER_ITEM = 3
        private const val TYPE_DEDUCTION_OFFER = 4
        private const val TYPE_DEDUCTION_PROMO = 5
        private const val TYPE_DELIVERY_FEE = 6
    }

    init {
        // Handler() binds to the constructing thread's Looper, so the adapter must be built on a
        // thread that has one, such as the main thread.
        handler = Handler();
    }
}
