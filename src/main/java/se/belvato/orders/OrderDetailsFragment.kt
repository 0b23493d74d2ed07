/*
 * Renders one order handed in through `bindView`. It fills the item list, view model, verification
 * header, optional animated ticket and receipt button, then fades the content in. The binding and
 * ticket animation are taken in `onCreateView`, so `bindView` has to come after the view exists.
 * History orders get a send-receipt action. Active orders get a close action and an asynchronous
 * shop lookup whose result lands on the view model. The running animation is stopped on pause.
 */
package se.belvato.orders

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OrderDetailsFragmentBinding
import se.belvato.common.BaseInputActivity
import se.belvato.common.getColor
import se.belvato.models.Order
import se.belvato.services.PejShopService
import se.belvato.user.UserInput
import se.belvato.view.place.fadeAnim
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDpToPx

class OrderDetailsFragment : Fragment() {

    private var binding: OrderDetailsFragmentBinding? = null
    private lateinit var ticketViewAnimation: AnimationDrawable
    /**
     * Acts only when hosted by `OrderDetailsActivity`, where closing is delegated to back-press
     * handling.
     */
    private val onCloseClicked = View.OnClickListener {
        val activity = activity
        if (activity is OrderDetailsActivity) {
            activity.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding =
                OrderDetailsFragmentBinding.inflate(LayoutInflater.from(context))
        binding = fragmentBinding
        // The container starts fully transparent; `bindView` fades it in once data arrives.
        fragmentBinding.orderActiveRow.mainContainer.alpha = 0f
        fragmentBinding.pejHeader.setOnClickListener(onCloseClicked)
        // The cast requires the layout to give this view an `AnimationDrawable` background; it is
        // kept hidden until a QR layout starts it.
        ticketViewAnimation = fragmentBinding.orderActiveRow.animationLayout.background as AnimationDrawable
        ticketViewAnimation.setVisible(false, false)
        return fragmentBinding.root
    }

    override fun onPause() {
        super.onPause()
        if (ticketViewAnimation.isRunning) {
            ticketViewAnimation.stop()
            ticketViewAnimation.setVisible(false, false)
        }
    }

    fun bindView(order: Order, isHistory: Boolean) {
        // Falls back to the first listed shop; with an empty list the shop stays null.
        if (order.shop == null && order.shops.size > 0) {
            order.shop = order.shops[0]
        }

        // Set up the recyclerview
        val layoutManager = PejLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                (order.items.size + 3) * pejDpToPx(requireContext(), 100))
        // The manager above gets a size figure of (items + 3) × 100 dp in pixels, e.g. 2 items
        // give 500 dp; the prefetch count only takes effect when this list is nested inside
        // another RecyclerView.
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 5
        binding?.orderActiveRow?.items?.layoutManager = layoutManager

        // Bind data to the view
        val orderViewModel = OrderViewModel(order)
        // The flag is set before the model is attached to the binding, so bound expressions
        // already see it.
        orderViewModel.isHistory = isHistory
        binding?.orderModel = orderViewModel

        binding?.pejHeader?.let { header ->
            val viewModel = binding!!.orderModel!!
            // Without a verification value the header text is empty.
            val headerText = if (viewModel.order.verification != null) {
                getString(R.string.order_verification_header_format, viewModel.order.verification)
            } else {
                ""
            }
            header.headerText = headerText
        }
        binding?.pejHeader?.setOnClickListener(onCloseClicked)
        // Only QR layouts animate the ticket, using the order's start and end colours.
        if (orderViewModel.isQRLayout) {
            binding?.orderActiveRow?.animationLayout?.let { view ->
                OrderListHelper.animateTicket(view,
                        ticketViewAnimation,
                        order.colorStart,
                        order.colorEnd)
            }
        }

        if (isHistory) {
            binding?.receiptButton?.setOnClickListener {
                // The activity cast yields null outside a `BaseInputActivity`; the `done` block
                // runs only on success, disabling the button and marking it sent.
                val promise = UserInput.displaySendReceiptInput(activity as? BaseInputActivity, order.id!!)
                promise?.done {
                    binding?.receiptButton?.isClickable = false
                    binding?.receiptButton?.let { button -> button.setBackgroundColor(binding!!.receiptButton.getColor(R.color.orderStatusDelivered)) }
                    binding?.receiptButton?.text = getString(R.string.send_receipt_order_button_sent)
                }
            }
        } else {
            binding?.receiptButton?.setOnClickListener(onCloseClicked)
            // `take(1)` ends the lookup after the first shop; no `observeOn` is applied, so the
            // assignment runs on whatever thread the service emits on.
            PejShopService.shop(order.shop!!.id!!).take(1)
                    .subscribe({ shop ->
                        // Ignored once the view is gone.
                        if (view != null) {
                            orderViewModel.shop = shop
                        }
                    }, {
                        // On a failed lookup the shop stays unset.
                    })
        }

        // Starts the fade of the container hidden in `onCreateView`, then hides the progress
        // indicator.
        val animatorSet = binding?.orderActiveRow?.mainContainer?.fadeAnim(true, 0, 500)
        animatorSet?.start()
        binding?.progress?.visibility = View.GONE
    }
}
