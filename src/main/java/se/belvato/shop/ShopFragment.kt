/*
 * Shows one shop as a single vertical list made of a header row, one row per category and the
 * shop's footers, together with the cart, pay and age-limit buttons. onCreateView inflates the
 * binding and connects ShopViewModel to the click listeners, and onViewCreated installs the list
 * adapter. onStart subscribes to shopSubject, so every shop it emits calls fetchData. fetchData
 * combines categories, filtered items and the cart's offers, rebuilds the adapter data and hands
 * the items to the cart. For intracity delivery a pricing stream also fills in the delivery-fee
 * text, and the async callbacks check isAdded and _binding because they can arrive after the view
 * is gone.
 */
package se.belvato.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopFragmentBinding
import se.belvato.common.WebViewActivity
import se.belvato.helpers.MessageHelper
import se.belvato.models.Item
import se.belvato.models.hasService
import se.belvato.models.option
import se.belvato.models.enums.CategoryLayoutEnum
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.ServiceEnum
import se.belvato.models.local.OfferObject
import se.belvato.offers.OfferItemDialogFragment
import se.belvato.offers.ShopHeaderRowInteractionListener
import se.belvato.orders.setVisibleOrGone
import se.belvato.services.MyOffersLocalSplit
import se.belvato.services.NextDeliveryPrice
import se.belvato.services.PejCategoryService
import se.belvato.services.PejItemFilter
import se.belvato.services.PejItemService
import se.belvato.services.ShopCartPlaces
import se.belvato.services.utils.Optional
import se.belvato.shop.adapter.CategoryInteractionListener
import se.belvato.shop.adapter.ShopCategoryAdapter
import se.belvato.shop.adapter.ShopCategoryHorizontalScrollData
import se.belvato.shop.adapter.ShopCategoryPopupListRowData
import se.belvato.shop.adapter.ShopFooterInteractionListener
import se.belvato.shop.adapter.ShopHeaderData
import se.belvato.shop.adapter.ShopItemImageData
import se.belvato.view.util.PejLinearLayoutManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import se.belvato.view.custom.PejButton

class ShopFragment : ShopBaseFragment() {
    companion object {
        /**
         * Stores the shop id under "shop_id"; a null shopId throws at the !! instead of producing
         * a fragment without an id.
         */
        fun newInstance(shopId: Long?): ShopFragment {
            val fragment = ShopFragment()
            val bundle = Bundle()
            bundle.putLong("shop_id", shopId!!)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * The "time_requested" key is written only when a time is given, so readers can tell "no
         * time" from any real value by whether the key exists.
         */
        fun newInstance(shopId: Long?, timeRequested: Long?): ShopFragment {
            val fragment = ShopFragment()
            val bundle = Bundle()
            bundle.putLong("shop_id", shopId!!)
            if (timeRequested != null) {
                bundle.putLong("time_requested", timeRequested)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    private var _binding: ShopFragmentBinding? = null

    /**
     * Assigned in onCreateView from the binding's model; reading it earlier throws because it is
     * lateinit.
     */
    protected override lateinit var viewModel: ShopBaseViewModel

    override fun hasOffers(): Boolean {
        return false
    }

    private val onClickCart = View.OnClickListener { view ->
        if (shopCart?.isEmpty() == false) {
            navigate(ShopFragmentDirections.actionShopFragmentToShopCartFragment(shopId))
        }
    }

    private val onClickAge = View.OnClickListener { view ->
        if (view.tag == "cancel") {
            viewModel.isShowAgeMessage = false
        } else {
            super.checkout()
        }
    }

    private val onClickPay = View.OnClickListener { view ->
        if (super.shouldShowAgeRestrictionPopUp()) {
            binding.hdrFrameLayout.text = getString(R.string.age_limit_title, super.ageLimit.toString())
            binding.message.text = getString(R.string.age_limit_info, super.ageLimit.toString())
            viewModel.isShowAgeMessage = true
        } else {
            super.checkout()
        }
    }

    private val categoryInteractionListener: CategoryInteractionListener = object : CategoryInteractionListener {
        override fun onClickCategoryPopup(categoryId: Long) {
            // Clicks are ignored until shopSubject has emitted a value.
            if (shopSubject.value == null) {
                return
            }
            navigate(ShopFragmentDirections.actionShopFragmentToCategoryFragment(shopId, categoryId))
        }

        override fun onClickCategoryPopupRemove(categoryId: Long) {
            // filter builds a new list first, so removing lines from the cart does not change the
            // collection being iterated; every line whose item lists this category is removed.
            val items = shopCart?.items ?: return
            items.filter { it.item.categoryIds.contains(categoryId) }
                    .forEach { item ->
                        shopCart?.let {
                            it.remove(item)
                        }
                    }
        }
    }

    private val shopHeaderInteractionListener: ShopHeaderRowInteractionListener = object : ShopHeaderRowInteractionListener {
        // When detached, the Elvis operator returns Unit so the expression-bodied override still
        // has the right type.
        override fun onHeaderBackClicked() = activity?.onBackPressed() ?: Unit

        override fun onShowClicked(offerId: Long, shopId: Long) {
            if (isAdded && activity != null) {
                val intent = Intent().apply {
                    putExtra("offerId", offerId)
                    putExtra("shop_id", shopId)
                }
                OfferItemDialogFragment.start(requireActivity(), intent)
            }
        }

        override fun onActivateClicked(offerId: Long) {
            // Clears any promo before applying the offer, so the cart holds the offer rather than
            // both.
            shopCart?.promo = Optional.empty()
            shopCart?.applyOfferId(offerId)
        }

        override fun onRemoveClicked(offerId: Long) {
            shopCart?.removeOfferId(offerId)
        }

        override fun onOfferClicked(view: View, offerId: Long, shopId: Long) {
            if (isAdded && activity != null) {
                val intent = Intent().apply {
                    putExtra("offerId", offerId)
                    putExtra("shop_id", shopId)
                }
                OfferItemDialogFragment.start(requireActivity(), intent)
            }
        }

        override fun onShopHeaderFooterClicked(
            url: String,
            title: String
        ) {
            // Header footer links reuse the list footer's handler, so both open the same
            // WebViewActivity.
            footerInteractionListener.onClickFooter(url, title)
        }
    }

    val footerInteractionListener: ShopFooterInteractionListener = object : ShopFooterInteractionListener {
        override fun onClickFooter(url: String, title: String) {
            if (isAdded && activity != null) {
                WebViewActivity.start(requireActivity(), url, title)
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShopFragmentBinding.inflate(inflater)

        with(binding) {
            model = ShopViewModel(onClickCart, onClickAge, onClickPay, onClickAction, getString(R.string.item_scanning_button_add_items))
            // The base class and the click listeners share this model, for example through
            // isShowAgeMessage.
            viewModel = model!!
            scanButtonListener = View.OnClickListener { navigate(ShopFragmentDirections.actionShopFragmentToBarcodeScannerFragment(shopId)) }
        }
        // Hands the checkout button to the inherited field so the base class can use it.
        checkoutButton = binding.checkoutButton

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is why the async callbacks test _binding for null before
        // touching views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each fetch replaces the whole adapter data and calls notifyDataSetChanged, so item
        // animation is turned off and the list keeps a fixed size.
        PejLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, 5000).also { layoutManager ->
            binding.categoryRecyclerView.layoutManager = layoutManager
            binding.categoryRecyclerView.setHasFixedSize(true)
            binding.categoryRecyclerView.itemAnimator = null
            binding.categoryRecyclerView.adapter = ShopCategoryAdapter(footerInteractionListener).also {
                // Saved scroll position is restored only once the adapter holds data, which
                // happens after the first fetch.
                it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }

        shopCart?.itemsObservable
    }

    override fun onStart() {
        super.onStart()

        (activity as? ShopActivity)?.let {
            // While the activity is in scanner mode, goes straight to the scanner and skips all
            // the subscriptions below.
            if (it.isInItemScanner) {
                navigate(ShopFragmentDirections.actionShopFragmentToBarcodeScannerFragment(shopId))
                return
            }
        }

        // Every shop emission refetches with search parameters built from that shop; empty
        // optionals are ignored.
        disposables += shopSubject.subscribe {
            it?.nullable?.let { shop ->
                if (isAdded && _binding != null) {
                    fetchData(createItemSearchParams(shop))
                }
            }
        }

        // The fee row is shown only for intracity delivery; pricing results are moved to the main
        // thread because they update views.
        if (shopCart?.selectedPlaces?.option() == DeliveryOption.intracity) {
            binding.deliveryFee.visibility = View.VISIBLE
            disposables += ShopCartPlaces(shopCart!!)
                .nextPricing(shopCart!!.currency)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { nextPrice ->
                    updateDeliveryFeeMessage(nextPrice)
                }
        } else {
            binding.deliveryFee.visibility = View.GONE
        }

        // Scanning is enabled only when a cart exists and its places offer self_scanning; this
        // flag also drives the addButtonMargin binding adapter.
        binding.model?.let { it.isScannerEnabled = shopCart != null && shopCart!!.selectedPlaces.hasService(ServiceEnum.self_scanning) }
    }

    /**
     * Merges the four offer groups into a fresh list and sorts it by name; the group order decides
     * only between equal names, because sortWith is stable.
     */
    private fun createOfferList(offersSplit: MyOffersLocalSplit) : MutableList<OfferObject>{
        val list: MutableList<OfferObject> = mutableListOf()

        list.clear()

        list.addAll(offersSplit.applied)
        list.addAll(offersSplit.charged)
        list.addAll(offersSplit.applicable)
        list.addAll(offersSplit.uncharged)

        // Any offer with a null name throws at the !! here.
        list.sortWith { first, second -> first.offer.getName()!!.compareTo(second.offer.getName()!!) }

        return list
    }

    /**
     * Does nothing without a cart. combineLatest emits once all three sources have emitted and
     * again whenever any of them emits, so an offer change in the cart rebuilds the entire list.
     */
    private fun fetchData(data: PejItemFilter) {
        shopCart?.also { cart ->
            disposables += Observables.combineLatest(
                    PejCategoryService.forShopAsList(shopId),
                    PejItemService.forShopFiltered(data),
                    cart.offers.myOffersLocalSplit()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result can arrive after the view is destroyed, so views are touched only
                    // while attached and bound.
                    if (isAdded && _binding != null) {

                        val (categories, items, offers) = it

                        val offersList = createOfferList(offers)

                        val shopData = ShopHeaderData(
                                shopId,
                                cart.currency,
                                shopSubject.value?.nullable?.listImage,
                                cart.selectedPlaces,
                                offersList,
                                shopInfo?.headers,
                                shopHeaderInteractionListener
                        )

                        // The list is rebuilt in a fixed order: the header row first, then one row
                        // per category in the order returned, then the footers.
                        filterCategoriesMergeItems(categories, items).also { list ->
                            (binding.categoryRecyclerView.adapter as? ShopCategoryAdapter)?.also { adapter ->
                                adapter.data.clear()
                                adapter.data.add(shopData)
                                list.forEach { category ->
                                    if (category.layout == CategoryLayoutEnum.popup_list) {
                                        val categoryItems = shopCart?.items
                                        var categoryItemCount = 0
                                        if (shopCart != null && categoryItems != null) {
                                            // Counts units, not lines: two cart lines in this
                                            // category with quantities 2 and 3 give a badge count
                                            // of 5.
                                            categoryItemCount = categoryItems
                                                .filter { categoryItem -> categoryItem.item.categoryIds.contains(category.id) }
                                                .sumOf { categoryItem -> categoryItem.quantity }
                                        }
                                        val data = adapter.data
                                        data.add(ShopCategoryPopupListRowData(category, categoryItemCount, categoryInteractionListener))
                                    } else {
                                        val itemsImageData = mutableListOf<ShopItemImageData>().apply {
                                            category.items.forEachIndexed { itemIndex, item ->
                                                val currency = shopCart?.currency ?: "SEK"
                                                val itemQuantity = shopCart?.getQuantity(item) ?: 0
                                                // Counts the cart entries for this item regardless
                                                // of their options, so the same item with two option
                                                // sets gives 2.
                                                val itemQuantityCombinations = shopCart?.findAllIgnoreOptions(item)?.size ?: 0
                                                add(
                                                    ShopItemImageData(currency,
                                                            itemIndex,
                                                            item,
                                                            itemQuantity,
                                                            itemQuantityCombinations,
                                                            createItemInteractionListener(shopId, shopCart)
                                                    )
                                                )
                                            }
                                        }

                                        val data = adapter.data
                                        data.add(ShopCategoryHorizontalScrollData(category, itemsImageData))
                                    }
                                }

                                shopInfo?.footers?.also { footers ->
                                    adapter.data.addAll(footers)
                                }

                                // A full refresh, since the data list was cleared and refilled
                                // rather than diffed.
                                adapter.notifyDataSetChanged()
                            }

                            // The fetched items are handed to the cart only after the list is
                            // built, and the progress bar is hidden only on success.
                            cart.updateItems(items, false)
                            binding.progress.visibility = View.GONE
                        }
                    }
                }, {
                    // Network errors show a message when attached but leave the progress bar
                    // visible.
                    if (isAdded) {
                        MessageHelper.displayOkMessage(
                                activity,
                                getString(R.string.error_generic_title),
                                getString(R.string.error_network),
                                false
                        )
                    }
                })
        }
    }

    private fun updateDeliveryFeeMessage(nextPrice: NextDeliveryPrice) {
        if (isAdded && _binding != null) {
            // The fee row is hidden whenever the cart is empty, even for intracity delivery.
            binding.deliveryFee.setVisibleOrGone((shopCart?.isEmpty() == true).not())
            // Branches are checked in order: a fee of 0 gives the free text whatever price holds;
            // price 0 gives the fee plus the remaining amount; a positive price adds that price as
            // well; a null price shows only the fee.
            binding.deliveryFee.text = when {
                nextPrice.deliveryFee.deliveryFee == 0L -> {
                    getString(R.string.home_delivery_delivery_fee_free)
                }
                nextPrice.price == 0L -> {
                    getString(R.string.home_delivery_delivery_fee_until_free, Item.formatPrice(nextPrice.deliveryFee.deliveryFee, shopCart?.currency ?: "SEK"),
                            Item.formatPrice(nextPrice.left, shopCart?.currency ?: "SEK"))
                }
                (nextPrice.price ?: 0L) > 0L -> {
                    getString(R.string.home_delivery_delivery_fee_until_lower, Item.formatPrice(nextPrice.deliveryFee.deliveryFee, shopCart?.currency ?: "SEK"),
                            Item.formatPrice(nextPrice.left, shopCart?.currency ?: "SEK"),
                            Item.formatPrice(nextPrice.price, shopCart?.currency ?: "SEK"))
                }
                else -> {
                    getString(R.string.home_delivery_delivery_fee, Item.formatPrice(nextPrice.deliveryFee.deliveryFee, shopCart?.currency ?: "SEK"))
                }
            }
        }
    }
}

/**
 * Shifts the add button's start margin by pej_space_12 when scanning is enabled and to 0
 * otherwise; the float dimension is truncated by toInt, and buttons whose layout params are not
 * ConstraintLayout params are left unchanged.
 */
@BindingAdapter("addButtonMargin")
fun setAddButtonMargin(button: PejButton, isScannerEnabled: Boolean) {
    val resources = button.context.resources
    val margin: Number = if (isScannerEnabled) {
        resources.getDimension(R.dimen.pej_space_12)
    } else {
        0
    }
    (button.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = margin.toInt()
}
