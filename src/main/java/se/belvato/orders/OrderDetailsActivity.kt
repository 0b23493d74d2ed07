/*
 * Shows one order's details in a fragment declared in the layout, taking the order id and a
 * history flag from the launch intent. On each resume it subscribes to an order source and pushes
 * matches into the fragment on the main thread. Past orders come from a one-shot fetch by id,
 * while active ones come from the user's active-order stream filtered by id. Subscriptions
 * gathered in a shared list are disposed on pause, so every resume subscribes and binds again.
 * `start` builds the intent and returns a promise settled by the activity result.
 */
package se.belvato.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.jdeferred.Promise
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OrderDetailsActivityBinding
import se.belvato.common.BaseInputActivity
import se.belvato.helpers.PejStyleUtils
import se.belvato.services.OrderRxService
import se.belvato.services.PejOrderService
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple
import se.belvato.user.InputActivityViewModel

class OrderDetailsActivity : BaseInputActivity() {

    private var _binding: OrderDetailsActivityBinding? = null
    /**
     * Throws if read before `createBindingAndModel` has run or after `onDestroy` has nulled the
     * backing field.
     */
    private val binding get() = _binding!!

    private var orderId: Long? = null
    private var isHistory = false
    private lateinit var orderDetailsFragment: OrderDetailsFragment
    private val subscriptions = ArrayList<Disposable>()

    /**
     * Sets the layout as content view, attaches a new model and hands the auth input view to the
     * base class; the returned model is the one just set.
     */
    override fun createBindingAndModel(): InputActivityViewModel {
        _binding = DataBindingUtil.setContentView(this, R.layout.order_details_activity)
        binding.model = InputActivityViewModel()
        authInput = binding.authInput
        return binding.model!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup needs the content view to be set already, and the cast throws if that id
        // holds another fragment type.
        orderDetailsFragment = supportFragmentManager.findFragmentById(R.id.order_details) as OrderDetailsFragment
        // A missing extra yields 0, which `onResume` treats as "no order" and closes the screen.
        orderId = intent.getLongExtra(ORDER_ID_KEY, 0)
        isHistory = intent.getBooleanExtra(ORDER_IS_HISTORY_KEY, false)
        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (orderId == 0.toLong()) {
            finish()
            return
        }
        val id = orderId ?: return
        if (isHistory) {
            // `take(1)` binds only the first emitted order; the field list string is passed
            // through unchanged.
            subscriptions.add(OrderRxService.get(id, "**,colorStart,colorEnd,customer,items.item,places,places.nameI18n,qr,shops,currency")
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ order -> orderDetailsFragment.bindView(order, isHistory) }, { _ -> }))
        } else {
            // The stream stays open until `onPause`, so each emission rebinds the order whose id
            // matches; with no match the view is left as it was.
            subscriptions.add(PejOrderService.userActiveOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orders ->
                    for (order in orders) {
                        if (order.id == orderId) orderDetailsFragment.bindView(order, isHistory)
                    }
                }, { _ -> }))
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposing stops callbacks into the fragment while paused, and clearing keeps the list
        // from growing across resume cycles.
        subscriptions.forEach { it.dispose() }
        subscriptions.clear()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies immersive mode when focus comes back, for example after a dialog closes.
        if (hasFocus) PejStyleUtils.setImmersiveStickyWindow(this)
    }

    companion object {
        val ORDER_ID_KEY = "ORDER_ID_KEY"
        val ORDER_IS_HISTORY_KEY = "ORDER_IS_HISTORY_KEY"
        @JvmStatic
        fun start(parent: Activity, orderId: Long, isHistory: Boolean): Promise<ActivityResultTuple, Throwable, Void?> {
            val intent = Intent(parent, OrderDetailsActivity::class.java)
            intent.putExtra(ORDER_ID_KEY, orderId)
            intent.putExtra(ORDER_IS_HISTORY_KEY, isHistory)
            return ActivityPromise.activityPromiseHandle()
                .expect(parent, intent, Activity.RESULT_OK)
        }
    }
}
