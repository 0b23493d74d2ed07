/*
 * Runs a shop's ordering flow inside a navigation host: onCreate reads the launch extras and
 * either builds a cart from instant-order JSON and opens order confirmation, opens the place
 * screen for a positive shop id, or finishes at once. The three start helpers and onActivityResult
 * share SHOP_REQUEST_CODE, so results under that code are either handled as an order edit or
 * passed back to the caller. Back presses, permission results and the delivery warning go through
 * the data-bound InputActivityViewModel and the current navigation fragment. isInstantOrder and
 * shopId are set in onCreate and read by the later callbacks.
 */
package se.belvato.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.fasterxml.jackson.databind.ObjectMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import java.io.Serializable
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.belvato.Constants
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R
import se.evvinor.pej.databinding.ShopActivityBinding
import se.belvato.FlavorConstants
import se.belvato.barcodescanner.BarcodeScannerFragment
import se.belvato.checkout.OrderConfirmationFragment
import se.belvato.checkout.OrderConfirmationFragmentListener
import se.belvato.common.BaseInputActivity
import se.belvato.common.CloseStateEnum
import se.belvato.common.MessageViewInteractionListener
import se.belvato.common.MessageViewModel
import se.belvato.common.toCartItemOption
import se.belvato.discovery.BubblManager
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.Order
import se.belvato.models.Shop
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.inputs.InstantOrderInput
import se.belvato.services.CartService
import se.belvato.services.PejItemService
import se.belvato.services.PejMenuOptionService
import se.belvato.services.PejPlaceService
import se.belvato.services.PejShopService
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.PermissionsPromise
import se.belvato.shop.adapter.place.ShopPlaceAdapter
import se.belvato.user.InputActivityViewModel
import se.belvato.view.place.PejPlaceFragment
import se.belvato.view.place.PlaceAdapter
import se.belvato.view.place.PlaceAdapterProvider
import se.belvato.view.place.PlacesHelper
import se.belvato.view.place.ShopCloseStateListener

/**
 * Hosts a shop's place and order flow, or, for an instant order, goes straight to order
 * confirmation. Request code SHOP_REQUEST_CODE is used both to launch this screen and to receive results from
 * it.
 */
class ShopActivity : BaseInputActivity(), ShopCloseStateListener, OrderConfirmationFragmentListener,
    PlaceAdapterProvider {

    /**
     * Assigned in createBindingAndModel and cleared in onDestroy, so binding throws if it is read
     * outside that span.
     */
    private var _binding: ShopActivityBinding? = null
    internal val binding get() = _binding!!

    /**
     * Set when an edit-order result brings the user back to the place screen.
     */
    private var isEditingPlaces = false

    /**
     * Cleared on back press while the barcode scanner is the current fragment.
     */
    var isInItemScanner = false

    /**
     * When true, back from order confirmation closes the activity instead of going back inside the
     * graph.
     */
    private var isInstantOrder = false
    /**
     * Starts as the extra's value, or 0 when it is missing, and an instant order replaces it with
     * the input's shopId.
     */
    private var shopId: Long? = null
    /**
     * Holds both nested instant-order subscriptions so onDestroy can dispose them before they
     * navigate on a destroyed activity.
     */
    private val instantOrderDisposables = CompositeDisposable()

    // MARK: Place adapter
    override fun createAdapter(): PlaceAdapter = ShopPlaceAdapter()
    override var isCenteredPlaceTitle: Boolean = FlavorConstants.IS_CENTERED_PLACE_TITLES
    // end place adapter

    // region activity functions

    /**
     * Create binding and set auth input.
     */
    override fun createBindingAndModel(): InputActivityViewModel {
        // Inflates shop_activity, makes it the content view and keeps the binding for the rest of
        // the lifecycle.
        _binding = DataBindingUtil.setContentView(this, R.layout.shop_activity)
        val model = InputActivityViewModel()
        binding.model = model

        val authBinding = binding.authInput
        // Hands the included auth input and message views to the base input activity.
        authInput = authBinding

        val messageBinding = binding.messageBinding
        this.messageBinding = messageBinding

        return binding.model!!
    }

    companion object {
        @JvmStatic
        fun start(parent: Activity, id: Long?) {
            val intent = Intent(parent, ShopActivity::class.java)
            // The cast lets a null id be stored, and onCreate then reads it back as 0, so the
            // activity finishes.
            intent.putExtra(ARG_SHOP_ID, id as Serializable?)
            parent.startActivityForResult(intent, Constants.SHOP_REQUEST_CODE)
            // Replaces the default transition with a fade for the launch.
            parent.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Start using an instant order input JSON
         * to create a new shop order confirmation screen.
         */
        @JvmStatic
        fun start(parent: Activity, instantOrderJson: String) {
            val intent = Intent(parent, ShopActivity::class.java)
            intent.putExtra(ARG_INSTANT_ORDER, instantOrderJson)
            parent.startActivityForResult(intent, Constants.SHOP_REQUEST_CODE)
            parent.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Start activity and create bundle for animation.
         */
        fun start(
            parent: Activity,
            id: Long?,
            parentView: View,
            x: Int,
            y: Int,
            w: Int,
            h: Int
        ) {
            val intent = Intent(parent, ShopActivity::class.java)
            intent.putExtra(ARG_SHOP_ID, id as Serializable?)
            // Scales up from the rectangle (x, y, w, h) within parentView instead of fading.
            parent.startActivityForResult(
                intent, Constants.SHOP_REQUEST_CODE,
                ActivityOptionsCompat.makeScaleUpAnimation(
                    parentView, x, y, w, h
                ).toBundle()
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing first stops pending cart callbacks before the binding they use is cleared.
        instantOrderDisposables.dispose()
        _binding = null
        PlacesHelper.deinitialize()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results go straight to the barcode scanner fragment when it is current, and to the
        // shared permissions promise handler otherwise.
        val frag = primaryNavFragment()
        when (frag) {
            is BarcodeScannerFragment -> {
                frag.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }

            else -> {
                PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(
                    requestCode, permissions, grantResults
                )
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-applies immersive mode each time the window regains focus, for example after a
            // dialog closes.
            PejStyleUtils.setImmersiveStickyWindow(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.SHOP_REQUEST_CODE -> {
                if (resultCode != Activity.RESULT_CANCELED) {
                    // A missing Intent or extra gives 0, which counts as "not editing".
                    val orderId = data?.getIntExtra(ARG_EDITORDERINFO_KEY ,0) ?: 0
                    if (orderId > 0) {
                        // If orderId is set, the user is editing the order
                        val navController = findNavController(R.id.nav_host_fragment)

                        // Pops back to the existing place fragment without removing it, so the
                        // user edits places again.
                        navController.popBackStack(R.id.place_fragment, false)
                        isEditingPlaces = true
                    } else {
                        // Any other non-cancelled result is passed to this activity's caller
                        // unchanged before closing, while a cancelled result leaves this screen
                        // open.
                        setResult(resultCode, data)

                        finish()
                    }
                }
            }
            else -> {
                // Only SHOP_REQUEST_CODE is handled here. Other request codes settle ActivityPromise requests.
                ActivityPromise.activityPromiseHandle()
                    .onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        val frag = primaryNavFragment()
        // Leaving the scanner by back press resets the scanner flag before routing continues
        // below.
        if (frag is BarcodeScannerFragment) {
            isInItemScanner = false
        }

        // For instant orders, close the activity and ask the caller
        // to start the QR scanner
        if (isInstantOrder && frag is OrderConfirmationFragment) {
            // Tells the caller through the "startQRScanner" extra to reopen its scanner.
            val data = Intent()
            data.putExtra("startQRScanner", true)
            setResult(Activity.RESULT_OK, data)
            finish()

            return
        }

        when {
            // Overlays come first: an open input takes the back press, then an open message is
            // hidden, and only then does the current fragment get it.
            binding.model?.isShowInput == true -> {
                binding.model?.inputModel?.handleBackPressed()
            }

            binding.model?.isShowMessage == true -> {
                binding.model?.isShowMessage = false
            }

            frag is PejPlaceFragment -> {
                frag.navigateBack()
            }

            frag is OrderConfirmationFragment -> {
                frag.onBackPressed()
            }

            else -> {
                super.onBackPressed()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    /**
     * Check for what to show when opening the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Passing null drops any saved state, so the graph and cart are always rebuilt from the
        // intent extras.
        super.onCreate(null) // do not restore saved state

        shopId = intent.getLongExtra(ARG_SHOP_ID, 0)

        val instantOrderJson = intent.getStringExtra(ARG_INSTANT_ORDER)

        if (instantOrderJson != null) {
            isInstantOrder = true

            // Jackson maps the JSON onto InstantOrderInput, and the cart is built from that
            // object.
            val instantOrderInput = ObjectMapper().readValue(
                instantOrderJson, InstantOrderInput::class.java
            )

            Log.d("SCANNERLOGS", "Instant order success: ${instantOrderJson}")
            // From here on, the shop id comes from the instant order and not from the ARG_SHOP_ID
            // extra.
            shopId = instantOrderInput.shopId

            createInstantOrderShopCart(instantOrderInput!!)
        } else {
            // A missing or non-positive id, for example the default 0, closes the screen at once.
            if ((shopId ?: 0L) > 0L) {
                createBundleAndNavigator()
            } else {
                finish()
            }
        }

        PejStyleUtils.setImmersiveStickyWindow(this)
    }

    // endregion

    // region helpers

    override fun shouldWarnOnNotClose(shop: Shop, deliveryOption: DeliveryOption?): Boolean {
        // Only a chosen option other than take_away or intracity warns, and only when the shop's
        // close state is not close; take_away or a null option gives false.
        return deliveryOption != null &&
                deliveryOption != DeliveryOption.take_away &&
                deliveryOption != DeliveryOption.intracity &&
                BubblManager.getCloseState(shop) != CloseStateEnum.close
    }

    /**
     * Shows a delivery warning message.
     *
     * @return A promise which will resolve if clicked accept, and reject if declined.
     */
    override fun warnOnNotClose(shop: Shop): Promise<Boolean, Throwable, Void> {
        val title = getString(R.string.delivery_warning_title, shop.name)
        val body = getString(R.string.delivery_warning_body)
        val yes = getString(R.string.delivery_warning_resolve)
        val no = getString(R.string.general_cancel)

        // Settled only by the message buttons below. Hiding the message with back press calls
        // neither listener, so the promise stays pending.
        val deferred = DeferredObject<Boolean, Throwable, Void>()

        binding.model?.messageModel = MessageViewModel.cleanMessageView(
            object : MessageViewInteractionListener {
                override fun onClickAccept() {
                    // The check stops a second tap on accept from resolving the deferred again.
                    if (!deferred.isResolved) {
                        deferred.resolve(true)
                    }

                    binding.model?.isShowMessage = false
                }

                override fun onClickReject() {
                    if (!deferred.isRejected) {
                        // The rejection carries no Throwable.
                        deferred.reject(null)
                    }

                    binding.model?.isShowMessage = false
                }
            },
            title, body, yes, no
        )
        binding.model?.isShowMessage = true

        return deferred.promise()
    }

    // Order confirmation listener
    override fun orderConfirmationCancel(
        id: Long,
        isShowError: Boolean,
        errorMessage: String?,
    ) {
        // The error is shown on the UI thread and the activity stays open, and a null message
        // shows nothing.
        if (isShowError) {
            runOnUiThread {
                errorMessage?.let { errorMessage ->
                    displayOkMessage(
                        "",
                        errorMessage,
                        false
                    )
                }
            }
        } else {
            // Calls the base back handling directly, skipping this class's onBackPressed routing.
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun orderConfirmationSuccess(order: Order?) {
        val resultData = Intent()

        // SHOP_RESULT_COUNTER_ORDER_CREATED is used only for confirm_at_counter. A null order gives
        // SHOP_RESULT_ORDER_CREATED. The code is sent
        // both as the result code and as the "result" extra.
        if (order?.deliveryOption == DeliveryOption.confirm_at_counter) {
            resultData.putExtra("result", Constants.SHOP_RESULT_COUNTER_ORDER_CREATED)
            setResult(Constants.SHOP_RESULT_COUNTER_ORDER_CREATED, resultData)
        } else {
            resultData.putExtra("result", Constants.SHOP_RESULT_ORDER_CREATED)
            setResult(Constants.SHOP_RESULT_ORDER_CREATED, resultData)
        }

       // Returns the created-order result to the caller.
       finish()
    }

    /**
     * Both paths call this: onCreate for a normal shop, and the instant-order flow just before
     * opening confirmation. shopId must be non-null here, or the !! throws.
     */
    private fun createBundleAndNavigator(): Bundle {
        val bundle = Bundle()

        bundle.putLong("shopId", shopId!!)
        bundle.putInt("navigateAfter", R.id.shopFragment)

        val navController = findNavController(R.id.nav_host_fragment)
        // Resetting the same graph with this bundle gives the start destination the shopId and
        // navigateAfter arguments.
        navController.setGraph(navController.graph, bundle)
        // Removes the start destination so back from the place fragment does not return to it.
        navController.popBackStack()

        // Opens the place fragment for the shop and passes shopFragment as the destination after
        // it.
        navController.navigate(
            MainNavDirections.actionGlobalPlaceFragment(
                shopId!!,
                R.id.shopFragment,
                null
            )
        )
        // The bundle is returned so the instant-order flow can pass the same arguments to order
        // confirmation.
        return bundle
    }

    private fun createInstantOrderShopCart(
        instantOrderInput: InstantOrderInput
    ) {
        // take(1) acts on the first shop emission only, so later updates do not rebuild the cart.
        instantOrderDisposables.add(PejShopService.shop(instantOrderInput.shopId!!).take(1).subscribe { shop ->
            val cart = CartService.getShopCart(instantOrderInput.shopId!!)
            // Clearing first makes the cart hold only the instant order's items.
            cart.clear()
            // Uses the shop's first currency, and an empty currency list throws here.
            cart.currency = shop.currencies.first()

            val places = PejPlaceService.forShop(instantOrderInput.shopId!!)
            val items = PejItemService.forShop(instantOrderInput.shopId!!)
            val options = PejMenuOptionService.forShop(instantOrderInput.shopId!!)

            // combineLatest waits until places, items and options have each emitted once, and
            // take(1) uses that first combination; "it" is the items map here.
            instantOrderDisposables.add(Observables.combineLatest(places, items, options).take(1).subscribe { (ps, it, os) ->
                cart.selectedPlaces = ps.values
                    .filter { it.id in instantOrderInput.placeIds }
                    .sortedByDescending { it.root == true }

                // Order items whose itemId is not in the shop's items are skipped, and each added
                // item needs a non-null quantity.
                instantOrderInput.items.forEach { orderItem ->
                    val item = it.values.firstOrNull { it.itemId == orderItem.itemId }
                    item?.let {
                        cart.add(
                            it,
                            orderItem.options?.map { option ->
                                option.toCartItemOption(os.values.toList())
                            },
                            orderItem.quantity!!
                        )
                    }
                }

                // createBundleAndNavigator runs first and puts the place fragment on the stack, so
                // confirmation opens on top of it with the same arguments.
                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.orderConfirmationFragment,
                    createBundleAndNavigator()
                )
            })
        })
    }

    // endregion helpers

    // region navigation

    fun primaryNavFragment(): Fragment? {
        // The NavHostFragment's primary navigation fragment is the fragment of the current
        // destination, and this gives null before the host exists.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
    }

    // endregion navigation
}
