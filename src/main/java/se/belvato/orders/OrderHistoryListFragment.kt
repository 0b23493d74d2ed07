/*
 * Shows the signed-in customer's completed orders in a vertical list, newest first, and opens the
 * order's details when a row is chosen. The fragment itself is the selection listener that it
 * passes to the adapter. onCreateView sets up the list with an empty adapter and calls fetchData
 * only when PejAuthService reports a login. The request callback looks the adapter up again on the
 * binding and replaces its contents. The placeholder text stays visible until a non-empty result
 * arrives.
 */
package se.belvato.orders

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OrderHistoryListFragmentBinding
import se.belvato.services.OrderApi
import se.belvato.services.PejAuthService

class OrderHistoryListFragment : Fragment(), OrderSelectListener {
    /**
     * Null until onCreateView inflates it; every use goes through safe calls.
     */
    private var binding: OrderHistoryListFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = OrderHistoryListFragmentBinding.inflate(LayoutInflater.from(context))

        binding?.orderList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding?.headerFrame?.headerText = getString(R.string.client_menu_order_history)
        // Tapping the header goes back only when the host is an OrderHistoryActivity; under any
        // other host the tap does nothing.
        binding?.headerFrame?.setOnClickListener {
            (activity as? OrderHistoryActivity)?.onBackPressed()
        }
        updateUi(placeHolderVisible = true)
        // The adapter starts empty; the fetch result reaches it through the binding. It is set
        // first, as a cached list arrives at once.
        binding?.orderList?.adapter = OrderListRecyclerAdapter(ArrayList(), this, true)
        // Without a login no request is made, so the placeholder stays shown.
        if (PejAuthService.isLoggedIn) {
            fetchData()
        }

        return binding?.root
    }

    /**
     * The activity is cast to a non-null Activity, so this fails if the fragment is not attached.
     */
    override fun onOrderSelected(orderId: Long, isHistory: Boolean) {
        OrderDetailsActivity.start(activity as Activity, orderId, isHistory)
    }

    private fun fetchData() {
        if (PejAuthService.isLoggedIn) {
            OrderApi.orderService()
                    .listCustomerCompleted("id,status,timeCreated,shops.name,total,verification,currency", 100, false, null)
                    .then { response ->
                        val customerOrders = response.items

                        // A null or empty result shows the placeholder. Otherwise the placeholder
                        // is hidden and the list is sorted by timeCreated in descending order,
                        // because the comparator hands its arguments to compareValues swapped:
                        // times 100 and 200 come out as 200, 100.
                        if (customerOrders != null && customerOrders.isNotEmpty()) {
                            updateUi(false)
                            // Newest orders first
                            (binding?.orderList?.adapter as? OrderListRecyclerAdapter)?.update(customerOrders.sortedWith(Comparator { order2, order1 -> compareValues(order1.timeCreated, order2.timeCreated) }))
                        } else {
                            updateUi(placeHolderVisible = true)
                        }
                    }
        }
    }

    /**
     * The default of false hides the placeholder.
     */
    private fun updateUi(placeHolderVisible: Boolean = false) {
        binding?.placeholderText?.setVisibleOrGone(placeHolderVisible)
    }

    companion object {
        @JvmStatic
        fun newInstance() = OrderHistoryListFragment()
    }

}
