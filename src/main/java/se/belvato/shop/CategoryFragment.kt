/*
 * Shows a single category of a shop. Once the shop arrives through shopSubject, it fetches the
 * shop's categories and filtered items together and picks the category whose id came in the
 * navigation arguments. It then fills the adapter with that category as a header row, followed by
 * one ShopItemData per item. Cart changes rerun the same binding from the header already in the
 * adapter, so quantities stay current. The view binding exists only between onCreateView and
 * onDestroyView, and each subscription checks the fragment is still attached before touching it.
 */
package se.belvato.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CategoryFragmentBinding
import se.belvato.helpers.MessageHelper
import se.belvato.models.Category
import se.belvato.services.PejCategoryService
import se.belvato.services.PejItemFilter
import se.belvato.services.PejItemService
import se.belvato.shop.adapter.CategoryHeaderInteractionListener
import se.belvato.shop.adapter.ShopItemAdapter
import se.belvato.shop.adapter.ShopItemData
import se.belvato.shop.adapter.ShopItemLayoutType
import se.belvato.view.util.PejLinearLayoutManager

class CategoryFragment : ShopBaseFragment() {
    /**
     * Holds 0 until onViewCreated reads the arguments.
     */
    private var categoryId: Long = 0
    private var _binding: CategoryFragmentBinding? = null

    override lateinit var viewModel: ShopBaseViewModel

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Tapping the category header row leads back through the activity's back handling.
     */
    private val interactionListener = object : CategoryHeaderInteractionListener {
        override fun onCategoryHeaderClicked() {
            activity?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CategoryFragmentBinding.inflate(inflater)
        binding.model = ShopBaseViewModel(onClickAction, getString(R.string.add))
        // viewModel and the binding's model are the same object from here on.
        viewModel = binding.model!!
        checkoutButton = binding.checkoutButton

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding?.let {
            // Detaching the adapter keeps it from holding on to rows of the destroyed view.
            it.items.adapter = null
        }

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fromBundle throws IllegalArgumentException if shopId or categoryId is missing.
        arguments?.let { bundle ->
            categoryId = CategoryFragmentArgs.fromBundle(bundle).categoryId
        }

        // Vertical list
        binding.items.layoutManager = PejLinearLayoutManager(requireContext(), 1, 400)
        // The header row's clicks go to interactionListener.
        binding.items.adapter = ShopItemAdapter(ShopItemLayoutType.plain_no_image, interactionListener)
        // With no animator, the data-set change notify in bindView redraws rows without change
        // animations.
        binding.items.itemAnimator = null
    }

    override fun onStart() {
        super.onStart()

        disposables.add(
            shopSubject.subscribe {
                val shop = it?.nullable

                // The shop can arrive after the view is gone; checking _binding first keeps the
                // binding getter from throwing.
                if (shop == null || !isAdded || _binding == null)
                    return@subscribe

                fetchItems(createItemSearchParams(shop))
            }
        )
    }

    /**
     * Binds and returns true for the first category whose id matches; with ids [3, 7] and
     * categoryId 5 it binds nothing and returns false.
     */
    private fun bindItems(categories: List<Category>): Boolean {
        for (category in categories) {
            if (categoryId != category.id) continue

            bindView(category)
            return true
        }

        return false
    }

    private fun bindView(category: Category) {
        if (activity == null || !isAdded) {
            return
        }

        // Adapter data is changed only on the UI thread; when already there, runOnUiThread runs
        // the block at once.
        requireActivity().runOnUiThread {
            val adapter = binding.items.adapter as? ShopItemAdapter
            val data = adapter?.data

            if (adapter == null || data == null) {
                return@runOnUiThread
            }

            // The list is rebuilt from scratch with the category at index 0, which the cart
            // subscription in fetchItems reads back.
            data.clear()
            data.add(category)

            // Each item carries the cart currency ("SEK" without a cart), its index, its quantity
            // and the number of cart entries matching it regardless of options; without a cart
            // both counts are 0.
            category.items?.forEachIndexed { index, item ->
                data.add(
                    ShopItemData(
                        shopCart?.currency ?: "SEK",
                        index,
                        item,
                        shopCart?.getQuantity(item) ?: 0,
                        shopCart?.findAllIgnoreOptions(item)?.size ?: 0,
                        createItemInteractionListener(shopId, shopCart)
                    )
                )
            }

            binding.items.adapter?.notifyDataSetChanged()
        }
    }

    private fun fetchItems(filter: PejItemFilter) {
        // combineLatest emits once both sources have emitted, then again whenever either one does,
        // so the category is rebound on every update.
        disposables.add(Observables.combineLatest(
            PejCategoryService.forShopAsList(shopId),
            PejItemService.forShopFiltered(filter)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val categories = filterCategoriesMergeItems(it.first, it.second)

                // The merged, filtered list is tried first.
                if (bindItems(categories)) {
                    return@subscribe
                }

                // Fall back to the unfiltered category list
                val category = it.first.find { candidate -> candidate.id == categoryId }

                // If the id is missing from the unfiltered list too, the current rows are left
                // unchanged.
                if (category == null) {
                    return@subscribe
                }

                bindView(category)
            }, {
                // Errors show the generic network message only while the fragment is attached.
                if (isAdded) {
                    MessageHelper.displayOkMessage(
                        activity, getString(R.string.error_generic_title),
                        getString(R.string.error_network), false
                    )
                }
            })
        )

        // Cart updates rebind from the Category at index 0 of the adapter data; until a fetch has
        // bound one, nothing happens.
        shopCart?.let {
            disposables.add(it.itemsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val adapter = binding.items.adapter as? ShopItemAdapter
                    val data = adapter?.data

                    val category =
                        if (adapter == null || data == null) null else data.firstOrNull() as? Category

                    if (category == null) {
                        return@subscribe
                    }

                    bindView(category)
                }
            )
        }
    }
}
