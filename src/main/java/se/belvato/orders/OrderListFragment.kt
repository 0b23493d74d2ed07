/*
 * Shows the signed-in user's active orders in a vertical list, newest first, and opens an order's
 * detail screen when a row is selected. Each resume either fetches orders or, when logged out,
 * only shows the placeholder text. Each pause disposes the pending fetch so its callback cannot
 * run after the fragment stops. The adapter's update result decides whether to scroll back to the
 * top, and an empty or failed fetch shows the placeholder.
 */
package se.belvato.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import se.evvinor.pej.databinding.OrderListFragmentBinding
import se.belvato.MainActivity
import se.belvato.helpers.SystemUtils
import se.belvato.services.PejAuthService
import se.belvato.services.PejOrderService
import se.belvato.view.util.PejLinearLayoutManager

class OrderListFragment : Fragment(), OrderSelectListener {
    /**
     * Holds every fetch started since the last pause; onPause disposes each one and empties the
     * list.
     */
    private val subscriptions = ArrayList<Disposable>()
    private var _binding: OrderListFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays false until the first fetch that grows the list, so the initial load does not scroll
     * to the top.
     */
    private var isFirstTimeLoaded = false

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun newInstance(): OrderListFragment = OrderListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = OrderListFragmentBinding.inflate(inflater)

        binding.orderList.setItemViewCacheSize(20)

        // Twice the display height in pixels, passed to the layout manager.
        val height = SystemUtils.getDisplaySize(context).y * 2
        val layoutManager = PejLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, height)
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 20
        binding.orderList.layoutManager = layoutManager
        // Starts empty and in active, non-history mode; fetchData fills it later through update.
        binding.orderList.adapter = OrderListRecyclerAdapter(arrayListOf(), this, false)
        binding.headerFrame.setOnClickListener {
            (activity as? MainActivity)?.onBackPressed()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onOrderSelected(orderId: Long, isHistory: Boolean) {
        OrderDetailsActivity.start(activity!!, orderId, isHistory)
    }

    override fun onResume() {
        super.onResume()
        // Logged-in users get the placeholder hidden before the request; logged-out users get it
        // shown with no request.
        if (PejAuthService.isLoggedIn) {
            updateUi()
            fetchData()
        } else {
            updateUi(true)
        }
    }

    override fun onPause() {
        super.onPause()

        for (subscription in subscriptions) {
            subscription.dispose()
        }
        subscriptions.clear()
    }

    private fun fetchData() {
        // Call API etc
        val disposable = PejOrderService.userActiveOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ orders ->
                // Newest order first.
                val sortedOrders = orders.sortedByDescending { it.timeCreated }
                (binding.orderList.adapter as? OrderListRecyclerAdapter)?.let {
                    // update returns true only when the new list is longer, e.g. 3 orders becoming
                    // 4, so an equal-length list with changed contents never scrolls. On the first
                    // non-empty result the flag is still false, so the list stays put and only the
                    // flag is set.
                    val hasChanged = it.update(sortedOrders)
                    if (hasChanged) {
                        if (isFirstTimeLoaded)
                            binding.orderList.smoothScrollToPosition(0)
                        isFirstTimeLoaded = true
                    }
                }
                updateUi(sortedOrders.size == 0)
            }, { error ->
                updateUi(true)
            }
            )

        subscriptions.add(disposable)
    }

    private fun updateUi(isPlaceholderTextVisible: Boolean = false) {
        binding.placeholderText.setVisibleOrGone(isPlaceholderTextVisible)
    }
}
