/*
 * Shows the shop cart as a list and leaves the screen once the cart becomes empty. onCreateView
 * binds a ShopCartViewModel and builds the list adapter. onStart subscribes to the cart's items
 * and applied offers together, and on the main thread it refills the one list the adapter was
 * given. onStop drops the adapter, so the next onStart builds a new one. onDestroyView releases
 * the binding, which the callbacks check before they touch views.
 */
package se.belvato.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopCartFragmentBinding
import se.belvato.common.BaseInputActivity
import se.belvato.models.Item
import se.belvato.shared.adapter.OrderInputItemRecycleAdapter
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDpToPx

class ShopCartFragment : ShopBaseFragment() {
    override lateinit var viewModel: ShopBaseViewModel
    private var _binding: ShopCartFragmentBinding? = null
    /**
     * This is set once by dismissIfEmpty, so repeated empty emissions call onBackPressed at most
     * once for each fragment instance.
     */
    private var isDismissed = false
    private val interactionListener: ShopCartInteractionListener =
        object : ShopCartInteractionListener {

            override fun onHeaderClicked() {
                activity?.onBackPressed()
            }
        }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ShopCartFragmentBinding.inflate(layoutInflater)
        // The button title formats a price of 0 in the cart's currency. The currency is null when
        // shopCart is null.
        binding.model = ShopCartViewModel(interactionListener, onClickAction,
                getString(R.string.item_scanning_button_pay_amount, Item.formatPrice(0, shopCart?.currency))
        )
        // viewModel is lateinit and must be set before it is used. The model was assigned on the
        // line above, so the !! holds.
        viewModel = binding.model!!
        checkoutButton = binding.checkoutButton
        setupItemAdapter()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Throws while _binding is null, that is before onCreateView or after onDestroyView.
     */
    val binding: ShopCartFragmentBinding
        get() = _binding!!

    override fun onStart() {
        super.onStart()
        setupItemAdapter()
        shopCart?.let { cart ->
            val disp = Observables.combineLatest(cart.itemsObservable, cart.offers.appliedOffers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (orderItems, appliedOffers) ->
                    if (isAdded && _binding != null) {
                        // Emptiness is read from the cart itself, not from the emitted items. When
                        // the fragment dismisses, the list is left unchanged.
                        if (!dismissIfEmpty(shopCart?.isEmpty() == true)) {
                            // Items come first and applied offers follow, so the adapter reads one
                            // mixed list.
                            orderItemList.clear()
                            orderItemList.addAll(orderItems)
                            orderItemList.addAll(appliedOffers)
                            itemAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            // A new subscription is added on every onStart.
            disposables.add(disp)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dropping the adapter makes setupItemAdapter build a fresh one in the next onStart. Until
        // then the RecyclerView keeps the old adapter.
        itemAdapter = null
    }

    private fun dismissIfEmpty(isEmpty: Boolean): Boolean {
        // A true result tells onStart to skip refreshing the list.
        if (isEmpty && !isDismissed) {
            isDismissed = true
            (activity as? BaseInputActivity)?.setBusyIndicatorVisible(false)
            activity?.onBackPressed()
            return true
        }
        return false
    }

    /**
     * The adapter is given this same list object. The subscription clears it and refills it in
     * place, then notifies the adapter.
     */
    private val orderItemList = ArrayList<Any>()
    private var itemAdapter: OrderInputItemRecycleAdapter? = null
    private fun setupItemAdapter() {
        // isAdded is checked because requireContext and requireActivity throw when the fragment is
        // detached. The null check stops the second call in the first onStart from rebuilding the
        // adapter.
        if (itemAdapter == null && isAdded) {
            // Allows 100 dp per row plus 3 spare rows. On the first setup the list is still empty,
            // so this is 300 dp in pixels.
            var rowSize = pejDpToPx(requireContext(), 100) * (orderItemList.size + 3)
            val layoutManager: LinearLayoutManager = PejLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, rowSize)
            binding.cartItems.setLayoutManager(layoutManager)
            // This throws if shopCart is null.
            itemAdapter = OrderInputItemRecycleAdapter(requireActivity(), false, shopCart!!, orderItemList)
            itemAdapter!!.setHasStableIds(true)
            itemAdapter!!.setOnEditListener(object: OrderInputItemRecycleAdapter.OnEditListener {
                override fun edit() {
                }
                override fun setBusyVisible(isVisible: Boolean) {
                    // The work is posted to the main dispatcher, so views change on the main
                    // thread whichever thread calls this. isAdded is checked again when the block
                    // runs.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (isAdded) {
                            // The list is dimmed to 0.1 alpha while busy and restored to 1.0
                            // afterwards.
                            binding.cartItems.alpha = if (isVisible) 0.1f else 1.0f
                            (activity as? BaseInputActivity)?.setBusyIndicatorVisible(isVisible)
                        }
                    }
                }
            })
            binding.cartItems.setAdapter(itemAdapter)
        }
    }

}
