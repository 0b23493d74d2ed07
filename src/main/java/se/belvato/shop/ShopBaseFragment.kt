/*
 * Base fragment for shop screens. It reads the shop id from the fragment arguments and looks up
 * that shop's cart. While started, it subscribes to the shop, shop info, cart total, online places
 * and offers, and writes the results into fields, `shopSubject` and the subclass's view model. All
 * of these subscriptions go into `disposables`, which `onStop` empties. Checkout waits for the
 * auth check, may show an offer dialog, then opens order confirmation. The top-level helpers build
 * an item filter from the cart and keep only the categories that have items, attaching those items
 * to them.
 */
package se.belvato.shop

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.Date
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import se.evvinor.pej.R
import se.belvato.analytics.FirebaseHelper
import se.belvato.checkout.OrderConfirmationFragmentDirections
import se.belvato.common.BaseInputActivity
import se.belvato.common.BaseNavigationFragment
import se.belvato.common.CloseStateEnum
import se.belvato.discovery.BubblManager
import se.belvato.models.Item
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.ShopInfo
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.MenuOptionGroupStatus
import se.belvato.models.local.CartItemOptionGroup
import se.belvato.models.shared.FirestoreMap
import se.belvato.offers.OfferItemDialogFragment
import se.belvato.services.CartService
import se.belvato.services.PejPlaceService
import se.belvato.services.PejShopService
import se.belvato.services.ShopCart
import se.belvato.services.Total
import se.belvato.services.core.ApiError
import se.belvato.services.listRoot
import se.belvato.services.utils.Optional
import se.belvato.shared.CartEditDialogFragment
import se.belvato.shop.adapter.ItemInteractionListener
import se.belvato.user.UserFlowHelper
import se.belvato.view.custom.PejButton
import se.belvato.view.menuoption.CartItemOptionLogic
import se.belvato.view.menuoption.PejMenuOptionsFragment
import java.util.LinkedHashSet
import se.belvato.models.Category
import se.belvato.services.PejItemFilter

abstract class ShopBaseFragment : BaseNavigationFragment() {

    /**
     * Starts as an empty Optional, so subscribers get a value at once and then the shop after the
     * first combined shop emission.
     */
    protected val shopSubject = BehaviorSubject.createDefault(Optional.empty<Shop>())

    /**
     * Stays 0 if the fragment has no arguments, and the cart lookup in `setupCart` then uses 0.
     */
    protected var shopId: Long = 0

    /**
     * Written only when an offer count is above zero, so it keeps its last id if both offer lists
     * later become empty.
     */
    protected var offerId: Long? = null

    protected var shopInfo: ShopInfo? = null
    protected var shopCart: ShopCart? = null
    protected var place: PlaceSpec? = null
    /**
     * Set to the current epoch milliseconds as a string, only when arguments are present.
     */
    protected var timeInterval: String? = null

    /**
     * Both counts come from the offers subscription, and `hasOffers` uses their sum.
     */
    protected var chargedOffersCount: Int = 0
    protected var applicableOffersCount: Int = 0

    /**
     * Recomputed from scratch on each call to `shouldShowAgeRestrictionPopUp`.
     */
    protected var ageLimit: Int = 0

    /**
     * Receives the action enabled state, the action title and the total quantity from this class.
     */
    protected abstract var viewModel: ShopBaseViewModel

    // Subscriptions that are disposed in onStop
    protected val disposables = ArrayList<Disposable>()

    /**
     * Its title is passed to the offer dialog and may be null.
     */
    protected var checkoutButton: PejButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before `setupCart`, because the cart is looked up by the `shopId` read here.
        setupArgs()
        setupCart()
    }

    private fun setupArgs() {
        arguments?.let {
            val passedShop = ShopFragmentArgs.fromBundle(it)
            shopId = passedShop.shopId
            timeInterval = Date().time.toString()
        }
    }

    private fun setupCart() {
        shopCart = CartService.getShopCart(shopId)
    }

    protected val onClickAction = View.OnClickListener {
        checkout()
    }

    protected fun checkout() {
        if (!isAdded) return

        // Disabled at once to block repeated taps. Only the fail callback enables it again; on
        // success the screen navigates away.
        viewModel.isActionEnabled = false

        (activity as? BaseInputActivity)?.let { inputActivity ->
            UserFlowHelper.checkAuthReady(inputActivity).then(DoneCallback<Void> {
                // The auth check resolves later, so the fragment may have been detached by then.
                if (!isAdded) return@DoneCallback

                if (this.hasOffers()) {
                    // `offerId!!` is backed by `hasOffers`, which requires `offerId` to be
                    // non-null and above 0. Navigation happens only when the dialog resolves.
                    OfferItemDialogFragment.start(requireActivity(), shopId, offerId!!, checkoutButton?.title)
                        .then(DoneCallback<String> {
                            this.navigate(OrderConfirmationFragmentDirections.actionGlobalOrderConfirmationFragment(shopId))
                        })
                } else {
                    this.navigate(OrderConfirmationFragmentDirections.actionGlobalOrderConfirmationFragment(shopId))
                }

            }, FailCallback<Throwable> {
                (it as? ApiError)?.let { apiError ->
                    Toast.makeText(activity, apiError.message, Toast.LENGTH_LONG).show()
                }

                // Any failure enables the action again, but a toast is shown only for an
                // `ApiError`.
                viewModel.isActionEnabled = true
            })
        }
    }

    /**
     * Keeps the highest age limit among the cart items. For limits 18, none and 20 it stores 20
     * and returns true; with no limits it stays 0 and returns false.
     */
    fun shouldShowAgeRestrictionPopUp(): Boolean {
        // Reset first so that a limit from a removed item does not carry over.
        ageLimit = 0

        shopCart?.items?.filterNotNull()?.forEach { cartItem ->
            cartItem.item?.let { i ->
                i.ageLimit?.let { ageLimit: Int ->
                    if (ageLimit > this.ageLimit)
                        this.ageLimit = i.ageLimit!!
                }

            }
        }

        return this.ageLimit > 0
    }

    /**
     * Open, so subclasses can send the user somewhere other than order confirmation.
     */
    protected open fun goToOrderConfirmation() {
        this.navigate(OrderConfirmationFragmentDirections.actionGlobalOrderConfirmationFragment(shopId))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, because `onStop` disposes everything.
        setupBaseSubscriptions()
    }

    override fun onStop() {
        super.onStop()
        // Disposing and then clearing stops the list growing across start/stop cycles. This also
        // cancels pending option lookups added by the item listener.
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
    }

    protected open fun hasOffers(): Boolean {
        // With 1 applicable offer, 0 charged and `offerId` 42 this returns true. With a count of 2
        // but a null `offerId`, the id becomes 0 and it returns false.
        return applicableOffersCount + chargedOffersCount > 0 && (offerId ?: 0L) > 0L
    }
    // Sets up subscriptions to global state from Pej
    private fun setupBaseSubscriptions() {

        // `combineLatest` emits only after both the shop and the shop info have emitted once, then
        // on each later update of either.
        disposables.add(Observables
            .combineLatest(
                PejShopService.shop(shopId),
                PejShopService.shopInfo(shopId)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val shop = it.first
                val maybeShopInfo = it.second

                if (!isAdded) return@subscribe

                // Changes the shop object itself, so any other holder of it also sees the default
                // list.
                if (shop.currencies == null) {
                    shop.currencies = arrayListOf("SEK")
                }

                // Default to first currency for rendering prices etc.
                shop.currencies.firstOrNull()?.let {
                    // Sets the cart currency before the shop is published, so subscribers to
                    // `shopSubject` render prices in it.
                    shopCart?.currency = it
                }

                shopInfo = maybeShopInfo.nullable

                shopSubject.onNext(Optional.of(shop))
            })

        // With no cart, none of the cart-based subscriptions are set up.
        shopCart?.let { shopCart ->
            // When checkout button is relevant and state of cart changes at all
            disposables.add(shopCart
                .total()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { totalAndTax ->
                    updateCheckoutButton(totalAndTax)
                })

            // Make sure we don't keep track of places that are disabled
            disposables.add(PejPlaceService
                .forShopOnline(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fun(allPlaces: FirestoreMap<PlaceSpec>) {
                    if (!isAdded) return
                    // Only the first selected place is checked.
                    val selectedPlace = shopCart.selectedPlaces.firstOrNull()

                    // Reset selected place, if the selected place is now disabled
                    val shouldResetSelectedPlace =
                        allPlaces[selectedPlace?.id]?.isEnabled != true && shopCart.selectedPlaces.isNotEmpty()

                    if (shouldResetSelectedPlace) {
                        shopCart.selectedPlaces = ArrayList()
                        // Not inclusive, so the place screen stays on top for the user to choose
                        // again.
                        findNavController().popBackStack(R.id.place_fragment, false)
                    // Or generally if we have enabled places here, but none selected yet
                    } else {
                        // Reached when the selection is still enabled or nothing is selected. It
                        // navigates only in the second case, and only if some place is enabled.
                        val spec = allPlaces.listRoot().filter { it.isEnabled }
                        if (spec.isNotEmpty() && shopCart.selectedPlaces.isEmpty()) {
                            findNavController().popBackStack(R.id.place_fragment, false)
                        }
                    }

                }))

            disposables.add(Observables
                .combineLatest(
                    shopCart.offers.applicableOffers(),
                    shopCart.offers.chargedOffers()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val applicableOffers = it.first
                    val chargedOffers = it.second
                    if (!isAdded) return@subscribe

                    // Counts update on every emission, but `offerId` changes only in the branches
                    // below.
                    applicableOffersCount = applicableOffers.count()
                    chargedOffersCount = chargedOffers.count()

                    // Applicable offers take precedence over charged ones
                    if (applicableOffersCount > 0) {
                        offerId = applicableOffers.firstOrNull()?.offer?.id
                    } else if (chargedOffersCount > 0) {
                        offerId = chargedOffers.firstOrNull()?.offer?.id
                    }
                })
        }
    }

    // Show total in checkout button, based on cart total
    protected open fun updateCheckoutButton(totalAndTax: Total) {
        // Also reached from the total subscription after the fragment has detached, so `getString`
        // must not run then.
        if (!isAdded) return

        if (shopSubject.value != null) {
            // An inactive shop disables the action and shows the inactive title, whatever the cart
            // holds.
            if (BubblManager.getCloseState(shopSubject.value?.nullable) == CloseStateEnum.inactive) {
                viewModel.isActionEnabled = false
                viewModel.actionTitle = getString(R.string.shop_list_inactive)
            } else {
                shopCart?.let {
                    // An empty cart disables the action and falls back to the default title.
                    if (!it.isEmpty() && totalAndTax != null) {
                        viewModel.isActionEnabled = true
                        viewModel.actionTitle = getString(R.string.item_scanning_button_pay_amount,
                            totalAndTax.totalFormatted)
                    } else {
                        viewModel.isActionEnabled = false
                        viewModel.actionTitle = viewModel.defaultActionTitle
                    }

                    // The quantity is updated whether or not the cart is empty.
                    val totalQuantity = it.totalQuantity().toString()
                    viewModel.totalQuantity = totalQuantity
                }
            }
        } else {
            viewModel.isActionEnabled = false
            viewModel.actionTitle = viewModel.defaultActionTitle
        }
    }

    protected fun createItemInteractionListener(shopId: Long, shopCart: ShopCart?): ItemInteractionListener {
        return object : ItemInteractionListener {

            /**
             * Time of the last accepted tap, used to drop taps that come within 200 ms of it.
             */
            private var lastInteraction: Long = 0

            private fun sendAnalytics(item: Item?) {
                val bundle = Bundle()
                bundle.putString("item_name", item?.name)
                bundle.putString("item_id", item?.itemId.toString())

                FirebaseHelper.getFirebaseAnalytics(activity)
                    .logEvent("click_product", bundle)
            }

            override fun onClickRoot(item: Item?, position: Int, hasDescription: Boolean) {
                // Sold-out items return before the debounce, so they do not reset the timer.
                if (item?.status == ItemStatus.sold_out) return
                val now = System.currentTimeMillis()
                // Taps at 1000 and 1150 ms: the second is dropped (150 ≤ 200). A tap at 1250 ms is
                // accepted. Analytics are sent only for accepted taps.
                if (now - lastInteraction > 200) {
                    lastInteraction = now
                    sendAnalytics(item)
                } else {
                    return
                }

                // Items with no price in the cart currency do nothing.
                if (item?.prices != null && item.prices.contains(shopCart?.currency) == true) {
                    val menuOptionGroups = item.menuOptionGroups
                    if (menuOptionGroups != null && menuOptionGroups.isNotEmpty()) {
                        val logic = CartItemOptionLogic(shopCart!!.currency, item.key)
                        val showAbleGroups = ArrayList<CartItemOptionGroup>()
                        // Takes only the first option emission. An empty list is filtered out, so
                        // nothing happens then.
                        val subscribeBy = logic.options().take(1).filter { it.isNotEmpty() }
                            .subscribeBy(onNext = {
                                if (isAdded && activity != null) {
                                    showAbleGroups.clear()
                                    // Hidden groups are left out. If every group is hidden, the
                                    // item is added directly. If the item is already in the cart,
                                    // the edit dialog opens; otherwise the options screen opens.
                                    showAbleGroups.addAll(it.map { item -> item as CartItemOptionGroup }
                                        .filter { canShow -> canShow.group.status != MenuOptionGroupStatus.HIDDEN })
                                    if (showAbleGroups.isEmpty()) {
                                        shopCart!!.addMerge(item, 1)
                                    } else if (shopCart!!.hasItem(item)) {
                                        CartEditDialogFragment.start(requireActivity(), shopId, item.key)
                                    } else {
                                        PejMenuOptionsFragment.start(requireActivity(), item.key, null, false)
                                    }
                                }
                            })
                        // Added to the fragment's list, so a lookup still pending at `onStop` is
                        // disposed.
                        disposables.add(subscribeBy)
                    } else if (!hasDescription && item.description != null && item.description.isNotEmpty()) {
                        val cartItems = shopCart?.findAllIgnoreOptions(item)
                        val cartItem = if (cartItems != null && cartItems.isNotEmpty()) {
                            cartItems[0]
                        } else {
                            null
                        }
                        PejMenuOptionsFragment.start(requireActivity(), item.key, cartItem, true)
                    } else {
                        // Plain items are added one at a time.
                        shopCart?.addMerge(item, 1)
                    }
                }
            }

            override fun onClickEdit(item: Item?) {
                CartEditDialogFragment.start(requireActivity(), shopId, item!!.key)
            }

            override fun onClickRemove(item: Item?, position: Int) {
                // Looks up the cart entries for the item, ignoring options.
                val cartItems = shopCart?.findAllIgnoreOptions(item!!)
                // Exactly one matching entry is removed directly. With zero or several, the edit
                // dialog opens so the user can choose.
                if (cartItems != null && cartItems.count() == 1) {
                    shopCart?.remove(cartItems[0])
                } else {
                    CartEditDialogFragment.start(requireActivity(), shopId, item?.key)
                }
            }
        }
    }
}

fun createItemSearchParams(shop: Shop): PejItemFilter {
    // Uses the cart that `CartService` holds for the shop's id.
    return createItemSearchParams(shop, CartService.getShopCart(shop.id))
}

/**
 * Filters by the first selected place, or none if no place is selected, and by the cart's
 * requested time.
 */
fun createItemSearchParams(shop: Shop, shopCart: ShopCart): PejItemFilter {
    return PejItemFilter(
        shop.id,
        shopCart.selectedPlaces.firstOrNull()?.id,
        null,
        shopCart.timeRequested
    )
}

/**
 * Items A in categories [1,2] and B in [2], with categories 1, 2 and 3, give category 1 with [A]
 * and category 2 with [A,B]; category 3 is dropped.
 */
fun filterCategoriesMergeItems(
    categories: Collection<Category>,
    items: Collection<Item>
): List<Category> {
    // A LinkedHashSet removes duplicate ids. Items with no category ids add nothing.
    val categoryIds: MutableSet<Long> = LinkedHashSet()
    for (item in items) {
        val ids = item.categoryIds ?: ArrayList<Long>()
        categoryIds.addAll(ids)
    }
    val filteredCategories: MutableList<Category> = ArrayList()
    for (category in categories) {
        if (categoryIds.contains(category.id)) {
            // Changes each kept category in place, replacing its items. The categories keep their
            // input order.
            category.items = items.filter { it.categoryIds?.contains(category.id) == true }
            filteredCategories.add(category)
        }
    }
    return filteredCategories
}
