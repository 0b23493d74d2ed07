/*
 * Shows a full-screen dialog for one offer in a shop's cart, where the user can activate or remove
 * the offer and add the items that earn or redeem it. Callers open it with one of the start
 * functions, which put the shop and offer ids into the fragment arguments and return a promise
 * that finish resolves when the dialog closes. onStart subscribes to the cart's stream of offer
 * objects and onStop disposes it, so bindOffers runs again on each emission while the dialog is
 * visible. bindOffers chooses the layout from the objects' types, and item taps go through a
 * listener that either adds to the cart or opens an option or edit dialog.
 */
package se.belvato.offers

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.JvmStatic
import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OfferItemDialogBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.getColor
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.Item
import se.belvato.models.Offer
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.MenuOptionGroupStatus
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.models.local.OfferObject
import se.belvato.services.CartService
import se.belvato.services.ShopCart
import se.belvato.services.core.Config
import se.belvato.services.utils.Optional
import se.belvato.services.utils.StrUtils
import se.belvato.shared.CartEditDialogFragment
import se.belvato.shop.adapter.ItemInteractionListener
import se.belvato.shop.adapter.ShopItemAdapter
import se.belvato.shop.adapter.ShopItemData
import se.belvato.shop.adapter.ShopItemLayoutType
import se.belvato.view.custom.PejButtonColorScheme
import se.belvato.view.menuoption.CartItemOptionLogic
import se.belvato.view.menuoption.PejMenuOptionsFragment
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDisplaySize

/**
 * Used as the fragment manager tag when the dialog is shown.
 */
private const val TAG = "OfferItemDialogFragment"

class OfferItemDialogFragment : DialogFragment() {
    companion object {
        /**
         * Resolved through the promise when activate or remove was tapped, so the caller knows the
         * cart changed.
         */
        const val RESOLVE_REFRESH = "resolve_refresh"
        const val ARG_CHECKOUT_AFTER = "offers_checkout_after"
        const val ARG_OFFER_ID = "offerId"
        @JvmStatic
        fun start(activity: FragmentActivity, shopId: Long, offerId: Long, checkoutButtonTitle: String? = null): Promise<String, Throwable, Void?> {
            val dialog = OfferItemDialogFragment()
            val fm = activity.supportFragmentManager
            val args = Bundle()
            args.putLong("shop_id", shopId)
            args.putLong(ARG_OFFER_ID, offerId)
            args.putString(ARG_CHECKOUT_AFTER, checkoutButtonTitle)
            dialog.arguments = args
            dialog.show(fm, TAG)
            // The promise is settled by finish, which resolves it with RESOLVE_REFRESH or null.
            return dialog.deferred.promise()
        }
        @JvmStatic
        fun start(activity: FragmentActivity, intent: Intent): Promise<String, Throwable, Void?> {
            val dialog = OfferItemDialogFragment()
            val fm = activity.supportFragmentManager
            val args = Bundle()
            // Missing extras default to 0, and no checkout title is passed, so the back button
            // keeps its default text.
            args.putLong("shop_id", intent.getLongExtra("shop_id", 0L))
            args.putLong(ARG_OFFER_ID, intent.getLongExtra(ARG_OFFER_ID, 0L))
            dialog.arguments = args
            dialog.show(fm, TAG)
            return dialog.deferred.promise()
        }
    }

    private val deferred: Deferred<String, Throwable, Void?> = DeferredObject<String, Throwable, Void?>()
    /**
     * Holds the subscriptions made in setupSubscriptions, all disposed together in unsubscribeAll.
     */
    private val unsubscribers = mutableListOf<Disposable>()
    private var _binding : OfferItemDialogBinding? = null
    /**
     * Valid only from onCreateView until onDestroy; reading it outside that window throws.
     */
    private val binding : OfferItemDialogBinding
        get() { return _binding!! }
    private var shopId = 0L
    private var offerId = 0L
    private var shopCart: ShopCart? = null
    private var checkoutButtonTitle: String? = null
    /**
     * Set by the activate and remove buttons; decides what finish reports to the caller.
     */
    private var changed = false

    /**
     * Shared by the header and the back button, so both close the dialog the same way.
     */
    private val onBackClicked = View.OnClickListener {
        finish(if (changed) RESOLVE_REFRESH else null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are required, so creating the fragment without a start function throws
        // here.
        shopId = arguments!!.getLong("shop_id")
        offerId = arguments!!.getLong(ARG_OFFER_ID)
        checkoutButtonTitle = arguments!!.getString(ARG_CHECKOUT_AFTER, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On API 23 and lower the default dialog is returned as is, so the no-title, transparent
        // and immersive styling applies only on newer versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return dialog
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PejStyleUtils.setImmersiveStickyDialogFragment(window)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OfferItemDialogBinding.inflate(inflater)
        binding.items.layoutManager = PejLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, 400)
        binding.items.adapter = ShopItemAdapter(ShopItemLayoutType.plain_no_image)
        binding.items.setHasFixedSize(true)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released in onDestroy, not in onDestroyView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            val size = pejDisplaySize(requireContext())
            // Stretches the window to the full display size each time the dialog resumes.
            dialog!!.window?.setLayout(size.x, size.y)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the dialog subscribes each time it becomes visible and stops
        // updating while hidden.
        setupSubscriptions()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeAll()
    }

    private fun setupSubscriptions() {
        // The cart is looked up again on each start, and the button handlers use this field.
        this.shopCart = CartService.getShopCart(shopId)
        val offerSub = shopCart!!.offers.offersByIdWithItems(offerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { offers -> bindOffers(offers) }
        unsubscribers.add(offerSub)
    }

    private fun unsubscribeAll() {
        for (it in unsubscribers) {
            it.dispose()
        }
        // Cleared so the next onStart starts from an empty list.
        unsubscribers.clear()
    }

    private fun bindOffers(offers: List<OfferObject>) {
        // An emission can arrive after the fragment is detached, when the binding and resources
        // can't be used.
        if (!isAdded || context == null) return

        // An empty stream clears the adapter's data and leaves the rest of the layout as it was.
        if(offers.isEmpty()) {
            (binding.items.adapter as? ShopItemAdapter)?.data?.clear()
            return
        }

        val dialogWidth = OfferViewHelper.getOfferDialogWidth(context)
        val margin = resources.getDimensionPixelOffset(R.dimen.offerDialogStartMargin)

        // The last object that isn't applied becomes the one in hand, and all applied reductions
        // are summed. For example, [applied with reduction 500, charged] gives rewardTotal 500,
        // one applied object and the charged object in hand. If every object is applied, offers[0]
        // stays in hand.
        var objectsInHand = offers[0]
        val appliedObjects = mutableListOf<OfferObject>()
        var rewardTotal = 0L
        for (offer in offers) {
            if(offer.type == OfferObject.OfferObjectType.applied) {
                // Applied objects without a reduction add nothing to the total but still count as
                // applied.
                if(offer.reduction != null) rewardTotal += offer.reduction!!
                appliedObjects.add(offer)
            } else {
                objectsInHand = offer
            }
        }

        // The header uses the first object's offer; offer!! throws if that object has none.
        val offer = offers[0].offer
        binding.headerFrame.headerText = offer!!.name
        binding.headerFrame.subheaderText = offer.description
        binding.headerFrame.setOnClickListener(onBackClicked)

        val infoTexts = mutableListOf<String>()
        if(offer.timeEnd != null) {
            // timeEnd is read as epoch milliseconds by Date(Long) and formatted in the configured
            // locale.
            infoTexts.add(getString(R.string.offer_valid_until, SimpleDateFormat("dd MMMM yyyy", Config.pejConfig().locale).format(Date(offer.timeEnd!!))))
        }
        // The max-value line appears only when the reward gives a max value for the cart's
        // currency.
        if(offer.reward != null && offer.reward!!.getMaxValue(shopCart!!.currency) != null) {
            infoTexts.add(getString(R.string.offer_max_value_format, Item.formatPrice(offer.reward!!.getMaxValue(shopCart!!.currency), shopCart!!.currency)))
        }

        if(infoTexts.isNotEmpty()) {
            binding.finePrint.text = StrUtils.join(" ", infoTexts)
            binding.finePrint.visibility = View.VISIBLE
        } else {
            binding.finePrint.visibility = View.GONE
        }

        // Show my OffersView
        if(appliedObjects.isNotEmpty() || objectsInHand.type != OfferObject.OfferObjectType.uncharged) {
            binding.rewardLayout.visibility = View.VISIBLE
            binding.offerContainer.visibility = View.GONE

            binding.headerFrame.setBackgroundColor(getColor(R.color.pej_reward_background))
            binding.info.visibility = View.GONE
            if(appliedObjects.isNotEmpty()) {
                // The savings text takes priority over the type-based texts; other types leave the
                // previous text in place.
                binding.rewardText.text = getString(R.string.offer_you_save, Item.formatPrice(rewardTotal, shopCart!!.currency))
            } else {
                if(objectsInHand.type == OfferObject.OfferObjectType.charged) {
                    binding.rewardText.text = getString(R.string.offers_usage_description)
                } else if (objectsInHand.type == OfferObject.OfferObjectType.applicable) {
                    binding.rewardText.text = getString(R.string.offer_congratulations)
                }
            }
            // Activate is offered only for an applicable object in hand.
            binding.activate.visibility = if(objectsInHand.type == OfferObject.OfferObjectType.applicable) View.VISIBLE else View.GONE
            binding.activate.setOnClickListener {
                // The promo is cleared before the offer is applied, and the dialog stays open with
                // changed set for finish.
                shopCart!!.promo = Optional.empty<Offer>()
                shopCart!!.applyOfferId(offer.id!!)
                changed = true
            }
            // Remove is offered only while at least one object is applied.
            binding.remove.visibility = if(appliedObjects.isNotEmpty()) View.VISIBLE else View.GONE
            binding.remove.setOnClickListener {
                shopCart!!.removeOfferId(offer.id!!)
                changed = true
            }
        } else {
            binding.rewardLayout.visibility = View.GONE
            binding.offerContainer.visibility = View.VISIBLE

            // bindOffers runs on every emission, so the old checkbox view is removed before a new
            // one is added.
            binding.offerContainer.removeAllViewsInLayout()

            OfferViewHelper.setupCheckboxView(context, binding.offerContainer, objectsInHand, dialogWidth, margin)

            binding.info.visibility = View.VISIBLE
        }

        // Show products
        if(appliedObjects.isEmpty() && (objectsInHand.type == OfferObject.OfferObjectType.uncharged || objectsInHand.type == OfferObject.OfferObjectType.charged)) {
            (binding.items.adapter as? ShopItemAdapter)?.data?.clear()
            if(objectsInHand.stampItems != null) {
                // Stamp items are added before reward items, and each list numbers its positions
                // from 0.
                addAdapterItems(objectsInHand.stampItems!!)
            }
            if(objectsInHand.rewardItems != null) {
                addAdapterItems(objectsInHand.rewardItems!!)
            }

            // hasItems is true only when the adapter exists and received at least one row.
            binding.hasItems = (binding.items.adapter as? ShopItemAdapter)?.data?.isNotEmpty() == true
            (binding.items.adapter as? ShopItemAdapter)?.notifyDataSetChanged()
        } else {
            binding.hasItems = false
        }


        // A checkout title restyles the button with the main color scheme, but a tap still runs
        // onBackClicked.
        if(checkoutButtonTitle != null) {
            binding.backButton.title = checkoutButtonTitle
            binding.backButton.setColorScheme(PejButtonColorScheme.main)
        } else {
            binding.backButton.title = getString(R.string.back)
        }
        binding.backButton.setOnClickListener(onBackClicked)
    }

    private fun addAdapterItems(stampItems: List<Item>) {
        (binding.items.adapter as? ShopItemAdapter)?.let {
            for ((i, item) in stampItems.withIndex()) {
                // Falls back to SEK when there is no cart.
                val currency = shopCart?.currency ?: "SEK"

                val quantity = shopCart?.getQuantity(item) ?: 0
                // quantity comes from getQuantity, while count is the number of cart entries for
                // the item when options are ignored.
                val count = shopCart?.findAllIgnoreOptions(item)?.size ?: 0
                // Each row gets its own listener, so the tap debounce below is tracked per row.
                val listener = createItemInteractionListener(shopId, shopCart)
                val data = ShopItemData(currency, i, item, quantity, count, listener)
                it.data.add(data)
            }
        }
    }

    private fun createItemInteractionListener(shopId: Long, shopCart: ShopCart?): ItemInteractionListener {
        return object: ItemInteractionListener {
            private var lastInteraction = 0L
            override fun onClickRoot(item: Item?, position: Int, hasDescription: Boolean) {
                if(item?.status == ItemStatus.sold_out) return
                val now = System.currentTimeMillis()
                val interval = now - lastInteraction
                // Taps within 200 ms of the last accepted one are ignored. For example, taps at
                // 1000 and 1150 ms accept only the first, and lastInteraction changes only on
                // accepted taps.
                if(interval > 200) {
                    lastInteraction = now
                    sendAnalytics(item)
                    // Only items priced in the cart's currency go on; the rest do nothing after
                    // analytics.
                    if(item?.prices != null && item.prices.containsKey(shopCart?.currency)) {
                        val optionGroups = item.menuOptionGroups
                        if(optionGroups != null && optionGroups.isNotEmpty()) {
                            val logic = CartItemOptionLogic(shopCart!!.currency, item.key)
                            val showAble = mutableListOf<CartItemOptionGroup>()
                            var disposable: Disposable? = null
                            // For each non-empty list of option groups, hidden groups are dropped.
                            // With nothing left, one unit is added directly; an item already in
                            // the cart opens the edit dialog; otherwise the options picker opens.
                            disposable = logic.options()
                                    .filter { it.isNotEmpty() }
                                    .subscribeBy(
                                            onNext = {
                                                if(isAdded && activity != null) {
                                                    showAble.clear()
                                                    showAble.addAll(it.filter { it.group.status != MenuOptionGroupStatus.HIDDEN })
                                                    if (showAble.isEmpty()) {
                                                        shopCart.addMerge(item, 1)
                                                    } else if (shopCart.hasItem(item)) {
                                                        CartEditDialogFragment.start(activity!!, shopId, item.key)
                                                    } else {
                                                        PejMenuOptionsFragment.start(activity!!, item.key, null, false)
                                                    }
                                                }
                                            },
                                            onComplete = {
                                                disposable?.dispose()
                                            }
                                    )
                        } else {
                            val description = item.description
                            // Without option groups, the item is added directly when the row
                            // already shows the description or there is none to show; otherwise
                            // the options fragment opens with the first matching cart entry, if
                            // any.
                            if (hasDescription || description == null || description.isEmpty()) {
                                shopCart?.addMerge(item, 1)
                            } else {
                                val cartItems = shopCart?.findAllIgnoreOptions(item)
                                val existingItem = if (cartItems != null && cartItems.isNotEmpty()) cartItems[0] else null

                                PejMenuOptionsFragment.start(requireActivity(), item.key, existingItem, true)
                            }
                        }
                    }
                }
            }

            override fun onClickEdit(item: Item?) {
                CartEditDialogFragment.start(requireActivity(), shopId, item!!.key)
            }

            override fun onClickRemove(item: Item?, position: Int) {
                val cartItems = shopCart?.findAllIgnoreOptions(item!!)
                // With exactly one matching entry it is removed directly; zero or several entries
                // open the edit dialog to choose.
                if(cartItems != null && cartItems.size == 1) {
                    shopCart!!.remove(cartItems[0])
                } else {
                    CartEditDialogFragment.start(requireActivity(), shopId, item?.key)
                }
            }

            private fun sendAnalytics(item: Item?) {
                val bundle = Bundle()
                bundle.putString("item_name", item?.name)
                // A null itemId is logged as the string "null".
                bundle.putString("item_id", item?.itemId.toString())
                FirebaseHelper.getFirebaseAnalytics(activity).logEvent("click_product", bundle)
            }
        }
    }

    private fun finish(output: String?) {
        // Resolves before dismissing; dismissAllowingStateLoss still dismisses after the activity
        // has saved its state.
        deferred.resolve(output)
        dismissAllowingStateLoss()
    }

}
