/*
 * Runs the checkout confirmation screen for one shop's cart or for an order that already exists,
 * and then submits and pays it. For a new order (orderId 0), onStart combines the cart's items,
 * applied offers and total into one Rx stream. Each emission goes to bindView, which fetches the
 * shop and rebuilds orderItemList for the adapter. For an existing order, onCreateView loads it
 * once and bindOrder turns its items into CartItems. Submitting runs confirm, a chain of jdeferred
 * promises: pick a payment method, build the OrderInput with an optional tip, post or update the
 * order, then pay once both the method and the order are known. The outcome goes to the host
 * through OrderConfirmationFragmentListener, and the inPayment flag, the disabled submit button
 * and a non-clickable adapter keep the chain from running twice.
 */
package se.belvato.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.DoneFilter
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DefaultDeferredManager
import se.evvinor.pej.MainNavDirections
import se.evvinor.pej.R
import se.evvinor.pej.databinding.OrderConfirmationFragmentBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.BaseMessageActivity
import se.belvato.common.BaseNavigationFragment
import se.belvato.help.FirstOrderOverlayFragment
import se.belvato.helpers.HttpUtils
import se.belvato.helpers.PrivacyLinkHelper
import se.belvato.membercard.MemberCardService
import se.belvato.models.Item
import se.belvato.models.MenuOptionGroup
import se.belvato.models.MenuOptionItem
import se.belvato.models.Offer
import se.belvato.models.Order
import se.belvato.models.Shop
import se.belvato.models.User
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.VippsPaymentMethod
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.enums.OrderStatus
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.models.enums.ServiceEnum
import se.belvato.models.enums.UserOracleGnlCardType
import se.belvato.models.inputs.OrderInput
import se.belvato.models.local.CartItem
import se.belvato.models.local.CartItemOption
import se.belvato.models.local.OfferObject
import se.belvato.models.option
import se.belvato.models.hasService
import se.belvato.models.fieldIsRequired
import se.belvato.models.preOrderDays
import se.belvato.payment.PaymentHelper
import se.belvato.payment.PaymentMethodListDialogFragment
import se.belvato.services.CartService
import se.belvato.services.OrderApi
import se.belvato.services.PejUserService
import se.belvato.services.ShopApi
import se.belvato.services.ShopCart
import se.belvato.services.Total
import se.belvato.services.core.ApiError
import se.belvato.services.utils.Optional
import se.belvato.services.utils.PromiseHelper
import se.belvato.shared.adapter.OrderInputItemRecycleAdapter
import se.belvato.user.ProfileHelper
import se.belvato.view.custom.PejHeader
import se.belvato.view.place.fadeAnim
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter
import se.belvato.view.util.PejLinearLayoutManager
import se.belvato.view.util.pejDpToPx
import se.belvato.view.util.pejLocalizedRelativeDateTime
import java.util.Locale

/**
 * Passed as the click listener into OrderConfirmationViewModel in onCreateView, so the layout's
 * taps on profile, place, time, promo, message and card rows come back to the overrides below.
 */
class OrderConfirmationFragment : BaseNavigationFragment(), OrderConfirmationClickListener {

  /**
   * Set in onCreateView and cleared in onDestroy. The binding getter throws while this is null,
   * which is why cardEditClicked checks _binding itself before doing anything.
   */
  internal var _binding: OrderConfirmationFragmentBinding? = null
  /**
   * Fetched from CartService with shopId in onCreateView. Every other method reads it, so none of
   * them may run before onCreateView.
   */
  private lateinit var shopCart: ShopCart
  internal val binding: OrderConfirmationFragmentBinding
    get() = _binding!!
  /**
   * Holds the cart, card-list and message subscriptions. onStop disposes and empties it, and
   * onStart subscribes again. bindViewTableLayout adds one more message subscription each time it
   * runs.
   */
  private val disposables: MutableList<Disposable> = mutableListOf()
  /**
   * Holds a mix of CartItem, OfferObject, PromoDeduction and DeliveryFee rows. The adapter is
   * given this same list instance, so it is always changed in place and followed by
   * notifyDataSetChanged.
   */
  private val orderItemList: ArrayList<Any> = arrayListOf()
  /**
   * The host activity, cast in onAttach. Success and cancel results of the payment flow are
   * reported through it.
   */
  private var callback: OrderConfirmationFragmentListener? = null
  private var deliveryOption: DeliveryOption? = null
  private var shop: Shop? = null
  /**
   * Taken from the fragment arguments. bindOrder overwrites it with the order's first shop id.
   */
  private var shopId: Long = 0L
  /**
   * Nonzero means the screen confirms an order that already exists. That choice switches
   * onCreateView, setupSubscriptions, postOrder and the tipping dialog to their existing-order
   * paths.
   */
  private var orderId: Long = 0L
  /**
   * Null until the first combined cart emission, or until bindOrder builds it from the order.
   * cardEditClicked and updateTotal do nothing while it is null.
   */
  private var total: Total? = null
  private var itemAdapter: OrderInputItemRecycleAdapter? = null
  /**
   * Re-entry guard for submitting. onSubmitClicked sets it. It is cleared by the early return in
   * confirm, by the always-callback of finalizePayment, and by onStart.
   */
  private var inPayment: Boolean = false
  private var paymentsClient: PaymentsClient? = null
  /**
   * Filled from the stored preference, the user's first stored method or the selection dialog. It
   * is replaced when the member-card list changes, and it decides whether a phone number is
   * required.
   */
  private var selectedPaymentMethod: UserPaymentMethod? = null
  private var user: User? = null
  private var totalTextView: TextView? = null
  private var taxTextView: TextView? = null
  /**
   * Null means no requested time, which is shown as "soon" or "as soon as possible".
   */
  private var timeRequested: Long? = null
  private var removed: Boolean = false
  /**
   * Set in bindShop from the tipping service of the selected places.
   * createOrderInputAndPerformTipping reads it to decide whether to show the tip dialog.
   */
  private var tipping = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement the listener fails at attach time, with a message naming the
    // context, instead of later at the first callback.
    callback = try {
      context as OrderConfirmationFragmentListener
    } catch (e: ClassCastException) {
      throw ClassCastException(
        "$context must implement OrderConfirmationFragmentListener"
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    Log.i(TAG, "onCreateView(...)")
    // The submit button model starts with an empty title. updateTotal later sets it to the pay
    // amount.
    _binding = OrderConfirmationFragmentBinding.inflate(inflater).apply {
      model = OrderConfirmationViewModel(this@OrderConfirmationFragment)
      submitButtonModel = OrderSubmitButtonViewModel("", object : OrderSubmitButtonListener {
        override fun onClickSubmit() = this@OrderConfirmationFragment.onSubmitClicked()
        override fun onClickEdit() = this@OrderConfirmationFragment.cardEditClicked()
      })
    }

    // shopId is read through the navigation args class, while orderId is read straight from the
    // "orderId" key, which newInstance(orderId) writes. A missing key gives 0, meaning a new
    // order.
    arguments?.run {
      shopId = OrderConfirmationFragmentArgs.fromBundle(this).shopId
      orderId = getLong("orderId", 0)
    }
    // This must come after shopId is read, because the cart is looked up by shop id.
    shopCart = CartService.getShopCart(shopId)

    // A stored 0 becomes null, so timeRequested is either a real value or null and never 0 on this
    // path.
    timeRequested = shopCart.timeRequested.takeIf { it != 0L }
    deliveryOption = shopCart.selectedPlaces.option()

    // An existing order id means the order is already created... Do not setup as new order
    if (orderId != 0L) {
      // An existing order's place and time cannot be edited here. bindViewTableLayout, reached
      // through bindOrder, later makes the delivery layout visible again.
      binding.deliveryLayout.visibility = View.GONE
      binding.timeLayout.visibility = View.GONE

      OrderApi.orderService().get(orderId, null).then { order ->
        bindOrder(order)
      }
    } else {
      // Keep the content hidden until the payment method is set up, then fade it in
      binding.readyLayout.alpha = 0f
      // With a stored non-Stripe preference this promise is already resolved, so the button and
      // fade-in run at once. Otherwise they wait for the user's stored payment methods to load.
      setupPaymentMethod().done {
        setupConfirmButton()
        binding.model?.stopBusyAnimation()
        binding.readyLayout.fadeAnim(true, 250, 250)?.start()
      }
      // Creates paymentsClient, which performPayment passes to the payment helper. On the
      // existing-order path it stays null.
      setupGooglePay()
    }

    if (deliveryOption == DeliveryOption.confirm_at_counter) {
      checkAndDownloadTutorialVideo()
    }

    // Started after both branches. It is stopped by bindOrder, by bindView, or by the done block
    // of setupPaymentMethod, whichever runs.
    binding.model?.startBusyAnimation()
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    // Clears the guard so a submit that was still in flight when the fragment stopped does not
    // block the button once the fragment starts again.
    inPayment = false
    setupSubscriptions()
  }

  override fun onStop() {
    super.onStop()
    disposables.forEach { it.dispose() }
    disposables.clear()
    // The adapter is dropped together with the subscriptions. setupItemAdapter returns early while
    // itemAdapter is non-null, so this lets the next bindView build a fresh adapter.
    binding.items.adapter = null
    itemAdapter = null
  }

  override fun aboutYouClicked(view: View) {
    navigate(OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToProfileFragment(true))
  }

  override fun deliveryEditClicked(view: View) {
    editPlace(1)
  }

  override fun timeEditClicked(view: View) {
    editPlace(2)
  }

  override fun promoClicked(view: View) {
    val promo: Optional<Offer> = Optional.empty()
    // The current promo is cleared before the promotion dialog opens, so the old code is gone even
    // if the user leaves the dialog without choosing one.
    shopCart.promo = promo
    navigate(
      OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToPromotionDialogFragment(
        shopId
      )
    )
  }

  override fun messageClicked(view: View) {
    navigate(
      OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToMessageDialogFragment(
        shopId
      )
    )
  }

  override fun cardEditClicked() {
    // Do nothing if busy
    if (!isAdded || inPayment || shop == null || total == null || _binding == null) {
      return
    }

    // paymentOptions yielding null makes the whole chain null, and the network error is then
    // shown. When the dialog resolves, the chosen method is stored. The button is enabled first,
    // and checkRequiredFields may then disable it again, for example when the new method needs a
    // phone number.
    val promise = OrderConfirmationHelper.paymentOptions(shop, shopCart.selectedPlaces)?.let { paymentOptions ->
      PaymentMethodListDialogFragment.start(
        requireActivity(),
        paymentOptions,
        null,
        getString(R.string.payment_method_selection_info),
        total!!.totalFormatted,
        shop!!.currencies.first()
      )
    }?.then(DoneCallback<UserPaymentMethod> { selected ->
      selectedPaymentMethod = selected

      setupConfirmButton()
      checkRequiredFields()
    })

    // Something wrong if promise is null (no payment options available)
    promise ?: showConfirmButtonError(R.string.error_network)
  }

  override fun onSubmitClicked() {
    // Do nothing if busy
    if (inPayment) return

    // Present loading to prohibit concurrent access...
    inPayment = true
    // Everything after this point assumes the busy state. confirm or the always-callback of
    // finalizePayment is responsible for undoing it.
    binding.model?.startBusyAnimation()

    // Check promo, remove if invalid...
    checkIfPromoStillValid()

    // Block further input while paying
    binding.submitButtonModel?.isEnabled = false
    itemAdapter?.setClickable(false)

    confirm()
  }

  private fun bindOrder(order: Order) {
    // Total is built before the isAdded check, so it is kept even when the view is not shown. The
    // order's total and tax must be non-null here.
    total = Total(order.total!!, shopCart.currency, order.tax!!.toDouble())

    if (!isAdded) return

    shopId = order.shopIds[0]

    // If order response include shop, use that one, otherwise fetch online
    if (order.shops != null && order.shops.size > 0) {
      // The first embedded shop is used when the response carries shops. Otherwise the shop is
      // fetched. Either way, setupItemAdapter runs before bindShop and the layout binding.
      order.shops[0].let { shop ->
        setupItemAdapter(shop)
        bindShop(shop)
        bindViewTableLayout()
      }
    } else {
      ShopApi.shopService().get("" + shopId, null).then { s ->
        setupItemAdapter(s)
        bindShop(s)
        bindViewTableLayout()
      }
    }

    // The list is refilled from the order's items. The item adapter may already have been created
    // with an empty list, and the notify call at the end refreshes it.
    orderItemList.clear()

    order.items?.forEach { orderItem ->
      val options: ArrayList<CartItemOption>? = orderItem.options?.let { options ->
        val cartItemOptions = arrayListOf<CartItemOption>()
        // Each order option becomes a MenuOptionGroup and a MenuOptionItem that share the option's
        // id. The option's price is keyed by the cart currency and converted through Int to Long,
        // which gives CartItemOption.create the shape it expects.
        options.forEach { option ->
          val groupOption = MenuOptionGroup()
          groupOption.id = option.id

          val groupItem = MenuOptionItem()
          groupItem.id = option.id
          groupItem.name = option.name
          groupItem.prices = mapOf(shopCart.currency.let { it to option.price.toInt().toLong() })

          val cartItemOption = CartItemOption.create(groupOption, groupItem, option.quantity)
          cartItemOptions.add(cartItemOption)
        }
        cartItemOptions
      }

      // No offers and no promo or delivery rows are added here. An existing order shows only its
      // items.
      val item = CartItem.create(orderItem.item, options, orderItem.quantity.toInt(), shopCart.currency, null)
      orderItemList.add(item)
    }

    itemAdapter?.notifyDataSetChanged()
    binding.model?.stopBusyAnimation()
  }

  private fun bindShop(s: Shop) {
    shop = s
    // Tipping is decided from the cart's selected places, not from the shop object passed in.
    tipping = shopCart.selectedPlaces.hasService(ServiceEnum.tipping)
  }

  private fun bindTimeRequestedView() {
    // A null time shows the "soon" text. Otherwise it shows the localized relative date and time
    // wrapped in the format string.
    if (timeRequested == null) {
      binding.model?.timeText = getString(R.string.order_time_option_soon)
    } else {
      binding.model?.let { model ->
        model.timeText = getString(R.string.order_time_option_format, requireContext().pejLocalizedRelativeDateTime(timeRequested!!))
      }
    }
  }

  /**
   * Runs on every combined cart emission. It fetches the shop each time and then does the list,
   * shop, required-field, layout and promo steps in that order. updatePromo and the busy stop at
   * the end run before that fetch completes.
   */
  private fun bindView(cartItems: List<CartItem>, offers: List<OfferObject>, total: Total) {
    if (!isAdded) return

    ShopApi.shopService().get("" + shopId, false).then { shop ->
      updateOrderItemList(shop, cartItems, offers, total)
      bindShop(shop)
      checkRequiredFields()
      bindViewTableLayout()
      checkIfPromoStillValid()

      this.shop = shop
    }

    updatePromo()
    binding.model?.stopBusyAnimation()
  }

  private fun bindViewTableLayout() {
    // Requires deliveryOption to be non-null, because the !! throws otherwise.
    binding.model?.deliveryHeader = getDeliveryOptionHeader(deliveryOption!!)

    when (deliveryOption) {
      // Delivery to an address
      DeliveryOption.intracity -> {
        binding.model?.deliveryPoint = OrderConfirmationHelper.fullAddressString(shopCart.address.nullable)
        binding.model?.timeHeader = getTimeOptionHeader(deliveryOption!!)
        bindTimeRequestedView()
        binding.timeLayout.visibility = View.VISIBLE
      }
      // Present the last place if exists... Use separate time layout if requested
      else -> {
        // For pre-order places, the time is folded into the delivery line as "<time header>: <time
        // label>" and the separate time row is hidden. A null or 0 time reads as the "as soon as
        // possible" label.
        if (shopCart.selectedPlaces.hasService(ServiceEnum.pre_orders)) {
          val timeLabel: String =
            if (timeRequested == null || timeRequested == 0L) {
              getString(R.string.pej_time_requested_selector_asap)
            } else {
              requireContext().pejLocalizedRelativeDateTime(timeRequested!!).toString()
            }

          binding.model?.deliveryPoint = String.format(
            "%s: %s",
            getTimeOptionHeader(deliveryOption!!),
            timeLabel
          )
          binding.timeLayout.visibility = View.GONE
        } else {
          // Without pre-orders, the delivery line shows the last selected place's name, or an
          // empty text when no place is selected.
          binding.model?.deliveryPoint = shopCart.selectedPlaces.lastOrNull()?.name ?: ""

          if (shopCart.selectedPlaces.hasService(ServiceEnum.pre_orders)) {
            binding.model?.timeHeader = getTimeOptionHeader(deliveryOption!!)
            bindTimeRequestedView()
            binding.timeLayout.visibility = View.VISIBLE
          } else {
            binding.timeLayout.visibility = View.GONE
          }
        }
      }
    }
    binding.deliveryLayout.visibility = View.VISIBLE

    // While order messages are offered, the message row follows the cart's message stream. Each
    // emission refreshes it on the main thread, and the subscription is kept in disposables.
    if (shopCart.selectedPlaces.hasService(ServiceEnum.order_messages)) {
      binding.messageLayout.visibility = View.VISIBLE

      updateMessage()
      shopCart.messageObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          updateMessage()
        }.run { disposables.add(this) }
    } else {
      binding.messageLayout.visibility = View.GONE
    }
  }

  private fun checkAndDownloadTutorialVideo() {
    // The tutorial file is downloaded only when the collect overlay is due to be shown.
    if (FirstOrderOverlayFragment.shouldShowCollectSliderOverlay(context)) {
      HttpUtils.downloadFileToStorage(context)
    }
  }

  private fun checkPaymentAvailable() {
    // Nothing changes when paymentOptions is null. Otherwise the preferred method is checked
    // against the shop's options: swish needs swish, stripe and google_pay both need stripe, and
    // the oracle card needs oracle_gift_and_loyalty_card. Any other case enables the button.
    OrderConfirmationHelper.paymentOptions(shop, shopCart.selectedPlaces)?.let { paymentOptionList ->
      when {
        PaymentHelper.getPreferredPaymentMethod(context) == PreferredPaymentMethod.swish && !paymentOptionList.contains(
          PaymentOption.swish
        ) ->
          disableConfirmButton()

        (PaymentHelper.getPreferredPaymentMethod(context) == PreferredPaymentMethod.stripe || PaymentHelper.getPreferredPaymentMethod(
          context
        ) == PreferredPaymentMethod.google_pay) && !paymentOptionList.contains(
          PaymentOption.stripe
        ) ->
          disableConfirmButton()

        PaymentHelper.getPreferredPaymentMethod(context) == PreferredPaymentMethod.oracle_gift_and_loyalty_card && !paymentOptionList.contains(
          PaymentOption.oracle_gift_and_loyalty_card
        ) ->
          disableConfirmButton()

        else ->
          // Assume ok
          enableConfirmButton()
      }
      // A user error always wins over the enable above. The button is disabled without replacing
      // the error text.
      if (binding.model?.isUserError == true) {
        disableConfirmButton(false)
      }
    }
  }

  private fun checkRequiredFields() {
    if (activity == null || !isAdded) return

    // The user profile loaded here is also what confirm requires. Until this resolves at least
    // once, user stays null and confirm returns early.
    PejUserService.meGet(false).done { me ->
      user = me

      // For example, with Vipps selected and no valid phone on the profile, isRequired is true and
      // isValid is false. That flags a user error, shows the phone-required error and disables the
      // button.
      val isRequired = shopCart.selectedPlaces.fieldIsRequired("phone") || selectedPaymentMethod?.type == PaymentOption.vipps
      val isValid = ProfileHelper.validatePhone(me?.phone, false, requireActivity())

      // Flag a user error if the phone is required but invalid
      binding.model?.isUserError = isRequired && !isValid

      checkPaymentAvailable()

      if (binding.model?.isUserError == true) {
        if (selectedPaymentMethod?.type == PaymentOption.vipps && !isValid) {
          showConfirmButtonError(R.string.error_phone_is_required)
        }
        disableConfirmButton(false)
      }
    }
  }

  /**
   * Sends a customer_cancelled status for the given order. The result or failure is only logged,
   * and a null id sends nothing.
   */
  private fun cancelOrder(orderId: Long?) {
    if (orderId != null) {
      val order = Order()
      order.status = OrderStatus.customer_cancelled
      OrderApi.orderService().put(orderId, order).then { orderRes ->
        Log.d("ORDERSTATUS", "CANCELLED: ${orderRes.status.name}")
      }.fail { x ->
        Log.d("ORDERSTATUS", "ERROR: ${x.message}")
      }
    }
  }

  // Entry point for order submit
  private fun confirm() {
    // Check requirements...
    if (!isAdded || activity == null || user == null) {
      // Undoes every busy change made in onSubmitClicked, so the user can try again once the
      // profile or view is ready.
      binding.model?.stopBusyAnimation()
      binding.submitButtonModel?.isEnabled = true
      itemAdapter?.setClickable(true)
      inPayment = false
      return
    }

    // Track click
    val firebaseAnalytics = FirebaseHelper.getFirebaseAnalytics(context)
    firebaseAnalytics.logEvent("click_pay", null)

    // The same payment-method promise feeds both the input-building step and performPayment. A
    // method picked in a dialog is therefore used for the order input and for the payment alike.
    val getPaymentMethodPromise = myPaymentMethodsList()
    val createOrderInput = createOrderInputAndPerformTipping(getPaymentMethodPromise)
    val postOrderPromise = postOrder(createOrderInput)
    val promise = performPayment(getPaymentMethodPromise, postOrderPromise)
    finalizePayment(promise)
  }

  // First, collect information about payment method selection...
  private fun myPaymentMethodsList(): Promise<UserPaymentMethod, Throwable, Void> {
    // The stored list is always fetched, but it is used only when there is a preference, no
    // current selection and at least one stored method. In order: no preference opens the dialog,
    // then the current selection is used, then the first stored method, and otherwise the dialog
    // opens. A failure of the list request is passed on as a Throwable.
    return PejUserService.myPaymentMethodsList(false)
      .then(
        { cardListResult ->
          when {
            // No preferred payment method, ask the user
            PaymentHelper.getPreferredPaymentMethod(activity) == null -> {
              // shop and total must both be loaded, because the !! here and below throw otherwise.
              OrderConfirmationHelper.paymentOptions(shop!!, shopCart.selectedPlaces).let {
                PaymentMethodListDialogFragment.start(
                  requireActivity(),
                  it,
                  null,
                  getString(R.string.payment_method_selection_info),
                  total!!.totalFormatted,
                  shop!!.currencies.first()
                )
              }
            }

            // Use the already selected payment method
            selectedPaymentMethod != null ->
              PromiseHelper.resolve<UserPaymentMethod, Throwable, Void>(selectedPaymentMethod)

            // Otherwise use the first stored payment method
            cardListResult.isNotEmpty() ->
              PromiseHelper.resolve(cardListResult[0])

            // If no stored payment option, ask the user
            else ->
              OrderConfirmationHelper.paymentOptions(shop!!, shopCart.selectedPlaces).let {
                PaymentMethodListDialogFragment.start(
                  requireActivity(),
                  it,
                  null,
                  getString(R.string.payment_method_selection_info),
                  total!!.totalFormatted,
                  shop!!.currencies.first()
                )
              }
          }
        },
        PromiseHelper.PassOnFailPipeAsThrowable()
      )
  }

  // Second, request tipping amount... Call tipping calculated if available
  private fun createOrderInputAndPerformTipping(doBefore: Promise<UserPaymentMethod, Throwable, Void>): Promise<OrderInput, Throwable, Void> {
    return doBefore.then(
      { method ->
        // Here, check if the Oracle card can be used or reject do to insufficient balance...
        if (method is UserOracleGnlCard && total != null && method.cardType == UserOracleGnlCardType.gnl_card_debit) {
          // Example: balance 5000 and total 8000 in minor units. The host is told to cancel, with
          // the card id and the message, and the chain is rejected so no order is posted.
          if (method.balance!! < total!!.total) {
            val message =
              requireContext().getString(
                R.string.membership_cards_insufficient_balance,
                Item.formatPrice(method.balance, method.currency),
                Item.formatPrice(total!!.total, method.currency)
              )

            callback!!.orderConfirmationCancel(
              (method as UserOracleGnlCard).id!!,
              true,
              message
            )
            return@then PromiseHelper.reject<OrderInput, Throwable>(Throwable(message))
          }
        }

        // The busy state is shown again, since a payment-method dialog may have run before this
        // step.
        binding.model?.startBusyAnimation()
        val cart = shopCart
        val inputTotal = total!!.total
        val orderInput = OrderConfirmationHelper.createOrderInput(cart, method, inputTotal)

        // A non-null result means Vipps validation failed, and it turns into a rejected promise.
        // Otherwise the input goes on, with a tip step when needed.
        createVippsOrderInput(method, orderInput)?.let {
          PromiseHelper.reject<OrderInput, Throwable>(it)
        } ?: run {
          when {
            // No tipping option needed
            orderInput.paymentOption == PaymentOption.free -> PromiseHelper.resolve<OrderInput, Throwable, Void>(orderInput)
            // If tipping calculator is set, present dialog...
            tipping && orderId == 0L && total != null -> {
              TippingDialogFragment.start(requireActivity(), total!!.total, cart.currency)
                .then(
                  DoneFilter<Long, OrderInput> { selectedTip ->
                    // Add tip and return the order input...
                    orderInput.tipAmount = selectedTip
                    orderInput
                  },
                  PromiseHelper.PassOnFailFilter()
                )
            }
            // Just do a complete forward of promise
            else -> PromiseHelper.resolve<OrderInput, Throwable, Void>(orderInput)
          }
        }
      },
      PromiseHelper.PassOnFailPipe()
    )
  }

  // Complimentary validation for Vipps request...
  private fun createVippsOrderInput(paymentMethod: UserPaymentMethod?, orderInput: OrderInput): Throwable? {
    // Validate if phone number exist and is a valid mobile number for Vipps transactions
    if (paymentMethod?.type == PaymentOption.vipps) {
      // The phone check is repeated here because the method may have been picked in a dialog after
      // checkRequiredFields last ran. The host is told to cancel with id 0.
      if (!ProfileHelper.validatePhone(user?.phone, false, requireActivity())) {
        binding.model?.isUserError = true
        val errorMessage = getString(R.string.profile_phone_invalid)
        callback!!.orderConfirmationCancel(0L, true, errorMessage)
        return Throwable(errorMessage)
      }

      // Vipps specific order input fields
      orderInput.vippsMobileNumber = user?.phone
      // These fields are filled only for Vipps. Any other method leaves the input untouched and
      // returns null.
      orderInput.vippsFallbackUrl = requireContext().getString(R.string.pej_url_scheme)
      orderInput.vippsMessage = getString(R.string.checkout_purchase_from_s, shop?.name ?: getString(R.string.app_name))
      return null
    }

    // All good
    return null
  }

  // Third, Create an order by posting to server... Promise the initial form
  private fun postOrder(
    doBefore: Promise<OrderInput, Throwable, Void>
  ): Promise<Order, Throwable, Void> {
    // New orders are posted. Existing orders get a status update to customer_confirmed, followed
    // by a bank-id setup call when the input's payment option is invoice_with_bank_id.
    return if (orderId == 0L) {
      // Setup new order and do execute promise
      doBefore.then(
        { orderInput ->
          OrderApi.orderService().post(orderInput)
        },
        PromiseHelper.PassOnFailPipe()
      )
    } else {
      // Update pending order and do execute promise
      doBefore.then(
        DonePipe<OrderInput, Order, Throwable, Void> { orderInput ->
          val statusUpdate = Order()
          statusUpdate.status = OrderStatus.customer_confirmed

          val put = OrderApi.orderService().put(orderId, statusUpdate)

          // The when subject is the constant, so the first branch matches when
          // orderInput.paymentOption equals invoice_with_bank_id.
          when (PaymentOption.invoice_with_bank_id) {
            orderInput.paymentOption -> put.then(
              { OrderApi.orderService().bankIdSetup(orderId, orderInput) },
              PromiseHelper.PassOnFailPipe()
            )
            else -> put
          }
        }
      )
    }
  }

  // Step 3, handle the payment process itself...
  private fun performPayment(
    promisePaymentMethod: Promise<UserPaymentMethod, Throwable, Void>,
    promisePostOrder: Promise<Order, Throwable, Void>
  ): Promise<Order, Throwable, Void> {
    // Waits for both the method and the posted order. The results come back in argument order, so
    // index 0 is the method and index 1 is the order. If either promise fails, the failure is
    // passed on.
    return DefaultDeferredManager().`when`(promisePaymentMethod, promisePostOrder).then(
      { result ->
        val paymentMethod: UserPaymentMethod = result[0].result as UserPaymentMethod
        val order: Order = result[1].result as Order

        // Free orders are resolved without any payment call. Every other order goes through the
        // payment helper with the Google Pay client and the shop.
        if (order.paymentOption == PaymentOption.free) {
          PromiseHelper.resolve(order)
        } else {
          OrderConfirmationHelper.payment(activity, order, paymentMethod, paymentsClient, shop)
        }
      },
      PromiseHelper.PassOnFailPipeMulti()
    ) // Fail... Just forward
  }

  // Step 4, success or fail reported, do success or clean up for possible future payments...
  private fun finalizePayment(
    doBefore: Promise<Order, Throwable, Void>
  ): Promise<Order, Throwable, Void> {
    return doBefore.done { result ->
      if (result.paymentOption == PaymentOption.free) {
        callback!!.orderConfirmationSuccess(result)
      } else {
        OrderConfirmationHelper.logFirebaseEvents(context, result)
        if (isAdded && callback != null && activity != null) {
          // Branch out in case of payment option was unsuccessful..
          if (result.status == OrderStatus.customer_cancelled) {
            // A cancelled result goes to the host as a cancel. The flag is true only for the
            // oracle card option, and the order's error message is passed along.
            callback!!.orderConfirmationCancel(
              0L,
              result.paymentOption == PaymentOption.oracle_gift_and_loyalty_card,
              result.errorMessage
            )
          } else {
            callback!!.orderConfirmationSuccess(result)
          }
        }
        // The cart is cleared for every non-free result that is not cancelled, including results
        // that arrive after the fragment is detached. Free orders do not reach this line.
        if (result.status != OrderStatus.customer_cancelled) {
          shopCart.clear()
        }
      }
    }.fail { result ->
      // Cancel order if orderId is present
      cancelOrder((result as? StripePaymentError?)?.orderId)

      // Is there any message present? Present message box...
      val apiError = ApiError.create(result)
      if (!apiError.message.isNullOrEmpty()) {
        Log.i(TAG, apiError.key + ":" + apiError.message)

        // Send message if possible
        (activity as? BaseMessageActivity)?.run {
          // The message is shown in the activity's message dialog when the activity supports it,
          // and as a long toast otherwise. An empty message shows nothing.
          displayOkMessage(
            getString(R.string.error_generic_title),
            apiError.message!!,
            false
          )
        } ?: run {
          Toast.makeText(activity, apiError.message, Toast.LENGTH_LONG).show()
        }
      }

      // Log the payment error
      val firebaseAnalytics = FirebaseHelper.getFirebaseAnalytics(context)
      val params = Bundle()
      params.putString("value", "ERROR: " + result.message)
      firebaseAnalytics.logEvent("payment_error", params)
    }.always(
      AlwaysCallback<Order, Throwable> { state, resolved, rejected ->
        // Clear busy
        binding.model?.stopBusyAnimation()
        binding.submitButtonModel?.isEnabled = true
        itemAdapter?.setClickable(true)
        inPayment = false
      }
    )
  }

  /**
   * The default shows the "method unavailable" error under the button. Passing false disables the
   * button and leaves the current error text as it is.
   */
  private fun disableConfirmButton(isMerchantError: Boolean = true) {
    // Configure visual...
    if (isMerchantError) showConfirmButtonError(R.string.pej_payment_selector_method_unavailable)

    // Finally disable
    binding.submitButtonModel?.isEnabled = false
  }

  private fun enableConfirmButton() {
    if (!isAdded || context == null) return

    // Configure visual (could be set from merchant error)
    if (shopCart.isEmpty()) {
      disableConfirmButton(false)
    } else {
      binding.submitButtonModel?.isEnabled = true
      binding.submitButtonModel?.error = ""
    }
  }

  private fun showConfirmButtonError(resId: Int) {
    binding.submitButtonModel?.error = getString(resId)
  }

  // 1: Address (intracity) or Last place...
  // 2: Time requested
  private fun editPlace(placeNumber: Int) {
    // Example: tapping delivery (1) at a non-intracity place without pre-orders gives null. With
    // two selected places the user goes to the place fragment for the first one. With one place
    // the back stack pops to place_fragment. Time (2) always opens the time dialog, with -1 days
    // when the places give none.
    val direction = when (placeNumber) {
      1 -> if (deliveryOption == DeliveryOption.intracity) {
        OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToAddressSelectionFragment(
          shopId,
          0
        )
      } else {
        if (shopCart.selectedPlaces.hasService(ServiceEnum.pre_orders)) {
          OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToTimeRequestedDialogFragment(
            shopId, 0, shopCart.selectedPlaces.preOrderDays()?.toInt() ?: -1
          )
        } else null
      }

      2 -> OrderConfirmationFragmentDirections.actionOrderConfirmationFragmentToTimeRequestedDialogFragment(
        shopId, 0, shopCart.selectedPlaces.preOrderDays()?.toInt() ?: -1
      )

      else -> null
    }

    direction?.run { navigate(direction) } ?: run {
      // Navigate to next last selected option...
      if (shopCart.selectedPlaces.size > 1) {
        navigate(
          MainNavDirections.actionGlobalPlaceFragment(
            shopId,
            0,
            shopCart.selectedPlaces.first().id
          )
        )
      } else {
        findNavController().popBackStack(R.id.place_fragment, false)
      }
    }
  }

  private fun getDeliveryOptionHeader(deliveryOption: DeliveryOption): String {
    // Any option not listed, such as intracity, falls back to the to-table text.
    return when (deliveryOption) {
      DeliveryOption.to_table -> getString(R.string.order_confirmation_to_table)
      DeliveryOption.take_away -> getString(R.string.take_away)
      DeliveryOption.confirm_at_counter -> getString(R.string.order_confirmation_at_counter)
      else -> getString(R.string.order_confirmation_to_table)
    }
  }

  private fun getTimeOptionHeader(deliveryOption: DeliveryOption): String {
    // Pick-up wording covers both counter and take-away. Anything else uses the to-table header.
    return when (deliveryOption) {
      DeliveryOption.to_table -> getString(R.string.order_time_header_to_table)
      DeliveryOption.confirm_at_counter -> getString(R.string.order_time_header_pick_up)
      DeliveryOption.take_away -> getString(R.string.order_time_header_pick_up)
      else -> getString(R.string.order_time_header_to_table)
    }
  }

  fun onBackPressed(): Boolean {
    // While removed is false, the host is told to cancel with the current orderId, if attached,
    // and true is returned. Otherwise false is returned.
    if (!removed) {
      if (isAdded && callback != null && activity != null) {
        callback!!.orderConfirmationCancel(orderId, false, null)
      }
      return true
    }
    return false
  }

  private fun displayLegalEntityInfo(shop: Shop) {
    val name = shop.name
    val legalName = String.format(
      getString(R.string.shop_legal_entity_name),
      shop.legalEntity.name
    )
    val addressString =
      "${shop.address.street}, ${shop.address.postal} ${shop.address.city}"
    val legalNumber =
      String.format(
        getString(R.string.shop_legal_entity_number),
        shop.legalEntity.number
      )
    val legalVAT = String.format(
      getString(R.string.shop_legal_entity_vat),
      shop.legalEntity.vatNumber
    )
    val address =
      String.format(getString(R.string.shop_legal_entity_address), addressString)

    // Produces name, number and VAT lines, a blank line, then the address line. It is shown only
    // when the activity is a BaseMessageActivity.
    val message = legalName + " \n" + legalNumber + "\n" + legalVAT + "\n\n" + address
    val messageBox = activity as? BaseMessageActivity

    if (messageBox != null) {
      messageBox.displayOkMessage(name, message, true)
    }
  }

  private fun setupConfirmButton() {
    enableConfirmButton()
  }

  private fun setupGooglePay() {
    // Builds the client in the production environment and asks whether card or tokenized-card
    // payment is possible. A not-ready answer disables the button only when Google Pay is the
    // stored preference, and an ApiException is shown as a toast.
    Wallet.WalletOptions.Builder()
      .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
      .build()
      .run {
        paymentsClient = Wallet.getPaymentsClient(requireActivity(), this)

        val request = IsReadyToPayRequest.newBuilder()
          .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
          .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
          .build()

        paymentsClient!!.isReadyToPay(request).addOnCompleteListener { task ->
          try {
            // If Google Pay is preferred but not available, disable the confirm button
            val isReady = task.getResult(ApiException::class.java)
            if (isReady != true) {
              if (context?.run { PaymentHelper.getPreferredPaymentMethod(this) == PreferredPaymentMethod.google_pay } == true) {
                disableConfirmButton()
              }
            }
          } catch (e: ApiException) {
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
          }
        }
      }
  }

  private fun setupItemAdapter(shop: Shop) {
    // Builds the adapter only once per view session. Example: with 2 rows, the layout manager gets
    // 100 dp × (2 + 3) as its height value, converted to pixels.
    if (itemAdapter != null || !isAdded) return
    val viewHeight = pejDpToPx(requireContext(), 100) * (orderItemList.size + 3)
    val layoutManager = PejLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, viewHeight)
    binding.items.layoutManager = layoutManager

    itemAdapter = OrderInputItemRecycleAdapter(requireActivity(), false, shopCart, orderItemList).also {
      it.setHasStableIds(true)
    }.also {
      it.setHeaderResourceId(R.layout.order_confirmation_items_header)
      it.setHeaderViewCallback(object : PejHeaderFooterRecyclerViewAdapter.HFBindView {
        override fun bind(headerView: View) {
          headerView.findViewById<PejHeader>(R.id.pejHeader).also { header ->
            header.headerText = getString(R.string.general_payment)
            // The header's back button goes through the activity's back handling. The end button
            // shows the shop's legal details.
            header.setBackButtonClickListener { activity?.onBackPressed() }
            header.setEndButtonClickListener {
              displayLegalEntityInfo(shop)
            }
          }
        }
      })
    }
      .also {
        it.setFooterResourceId(R.layout.order_confirmation_items_footer)
        it.setFooterViewCallback(object : PejHeaderFooterRecyclerViewAdapter.HFBindView {
          override fun bind(footerView: View) {
            // The footer's total and tax views are captured when the footer binds. updateTotal
            // writes to them only after this has happened.
            totalTextView = footerView.findViewById(R.id.order_total)
            taxTextView = footerView.findViewById(R.id.order_tax)
            updateTotal()

            createLegalLink(shop, footerView)
          }

          private fun createLegalLink(
            shop: Shop,
            footerView: View
          ) {
            val legalLink = footerView.findViewById<TextView>(R.id.legal_link)
            legalLink.movementMethod = LinkMovementMethod.getInstance()
            legalLink.text = PrivacyLinkHelper.termsAndConditionsLinkText(requireActivity(), shop)
          }
        })
      }
      .also {
        it.setOnEditListener(object : OrderInputItemRecycleAdapter.OnEditListener {
          override fun setBusyVisible(isVisible: Boolean) {
            // Busy changes from the adapter are posted to the main thread through the lifecycle
            // scope.
            lifecycleScope.launch(Dispatchers.Main) {
              if (isVisible) {
                binding.model?.startBusyAnimation()
              } else {
                binding.model?.stopBusyAnimation()
              }
            }
          }

          override fun edit() {}
        })
      }
    binding.items.adapter = itemAdapter
  }

  private fun setupPaymentMethod(): Promise<List<UserPaymentMethod>, ApiError, Void> {
    // Use the preferred payment method unless it is Stripe
    val preferredPaymentMethod = PaymentHelper.getPreferredPaymentMethod(context)?.run {
      if (this != PreferredPaymentMethod.stripe) this else null
    }

    return if (preferredPaymentMethod != null) {
      val paymentMethods = ArrayList<UserPaymentMethod>()

      when (preferredPaymentMethod) {
        // Swish and Google Pay are stood for by anonymous methods that only report their type.
        PreferredPaymentMethod.swish -> selectedPaymentMethod = object : UserPaymentMethod() {
          override fun getType(): PaymentOption = PaymentOption.swish
        }
        PreferredPaymentMethod.google_pay -> selectedPaymentMethod = object : UserPaymentMethod() {
          override fun getType(): PaymentOption = PaymentOption.google_pay
        }
        PreferredPaymentMethod.vipps -> selectedPaymentMethod = VippsPaymentMethod()
        PreferredPaymentMethod.oracle_gift_and_loyalty_card -> try {
          requireContext().run {
            // A saved card with an id and a name is selected at once. A coroutine then replaces it
            // with fresh card data, which may arrive after the returned promise has already
            // resolved.
            MemberCardService.getPreferredCard(this)?.run {
              if (id != null && name != null) {
                // Use the saved preferred card
                selectedPaymentMethod = this

                // Refresh the card data and apply it as selected payment method
                lifecycleScope.launch(Dispatchers.Main) {
                  selectedPaymentMethod = MemberCardService.getCardData(id!!)
                }
              }
            }
          }
        } catch (e: Exception) {
          PaymentHelper.setPreferredPaymentMethod(requireContext(), null)
          selectedPaymentMethod = null
        }
        else -> {}
      }

      selectedPaymentMethod?.run { paymentMethods.add(this) }
      // Resolves with a list holding zero or one method.
      PromiseHelper.resolve(paymentMethods)
    } else {
      // No preferred payment method... Fetch the ones of the logged in user
      PejUserService.myPaymentMethodsList(false).done { paymentMethods ->
        selectedPaymentMethod = if (paymentMethods != null && !paymentMethods.isEmpty()) paymentMethods[0] else null
      }.fail { result ->
        val apiError = ApiError.create(result)
        if (!apiError.message.isNullOrEmpty()) {
          Log.i(TAG, apiError.key + ":" + apiError.message)
          Toast.makeText(activity, apiError.message, Toast.LENGTH_LONG).show()
        }
      }
    }
  }

  private fun setupSubscriptions() {
    // Subscribe for changes
    if (orderId == 0L) {
      // combineLatest first emits once all three streams have emitted, and then on every change.
      // The total is stored after bindView runs.
      Observables.combineLatest(shopCart.itemsObservable, shopCart.offers.appliedOffers(), shopCart.total())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { params ->
          bindView(params.first, params.second, params.third)

          this.total = params.third
          if (isAdded) {
            updateTotal()
          }
        }.run { disposables.add(this) }
    }

    MemberCardService.cardListSubject
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { cards ->
        // Update references...
        if (selectedPaymentMethod is UserOracleGnlCard) {
          val oracleGnlCard = selectedPaymentMethod as UserOracleGnlCard
          selectedPaymentMethod = cards.find { it.id == oracleGnlCard.id }
        }
      }.run { disposables.add(this) }
  }

  private fun updateMessage() {
    if (!isAdded) return
    // An empty message hides the header and shows the "add message" prompt in its place.
    if (shopCart.message.isNotEmpty()) {
      binding.messageHeader.visibility = View.VISIBLE
      binding.model?.message = shopCart.message
    } else {
      binding.messageHeader.visibility = View.GONE
      binding.model?.message = getString(R.string.checkout_button_add_message)
    }
  }

  private fun updateOrderItemList(shop: Shop, cartItems: List<CartItem>?, offers: List<OfferObject>, total: Total) {
    orderItemList.clear()
    // Rows are added in this order: cart items, applied offers, promo deduction, delivery fee. The
    // promo row is hidden while any offer applies.
    cartItems?.let { orderItemList.addAll(it) }
    offers.takeIf { it.isNotEmpty() }?.let {
      orderItemList.addAll(it)
      binding.promoLayout.visibility = View.GONE
    } ?: run {
      binding.promoLayout.visibility = View.VISIBLE
    }

    // Add promo deduction if exists and bigger zero...
    val promoOption = shopCart.promo
    // Example: a promo is set but promoDeduction is 0, so no deduction row is added. A null
    // delivery fee counts as 0 and adds no fee row.
    if (promoOption.isPresent && total.promoDeduction > 0) {
      val promo = promoOption.get()
      val deduction = OrderInputItemRecycleAdapter.PromoDeduction(promo.code, total.promoDeduction)
      orderItemList.add(deduction)
    }

    // Add delivery fee if exists and bigger zero...
    if ((total.deliveryFee ?: 0) > 0) {
      val deliveryFee = OrderInputItemRecycleAdapter.DeliveryFee(total.deliveryFee!!)
      orderItemList.add(deliveryFee)
    }

    if (itemAdapter == null) {
      setupItemAdapter(shop)
    }
    itemAdapter?.notifyDataSetChanged()
  }

  private fun checkIfPromoStillValid() {
    val promoOption = shopCart.promo
    var promoValid = false
    if (promoOption.isPresent) {
      // Example: reward item ids [5, 7] with item 7 in the cart keeps the promo, while a cart
      // holding only item 3 clears it. A reward without item ids is always kept.
      val minItemIds = promoOption.get().reward.itemIds
      if (minItemIds != null) {
        val item = shopCart.items.firstOrNull { minItemIds.contains(it.item.itemId) }
        promoValid = item != null
      } else {
        promoValid = true
      }
    }
    if (!promoValid) {
      val promo: Optional<Offer> = Optional.empty()
      shopCart.promo = promo
    }
  }

  private fun updatePromo() {
    if (shopCart.promo.isPresent) {
      // With a promo set, its code, header and edit icon are shown. Without one, the title and
      // arrow are shown.
      binding.promoTextView.text = shopCart.promo.get().code
      binding.promoHeader.visibility = View.VISIBLE
      binding.promoArrow.visibility = View.GONE
      binding.promoEdit.visibility = View.VISIBLE
    } else {
      binding.promoTextView.text = getString(R.string.promo_title)
      binding.promoHeader.visibility = View.GONE
      binding.promoEdit.visibility = View.GONE
      binding.promoArrow.visibility = View.VISIBLE
    }
  }

  private fun updateTotal() {
    // Does nothing until a total exists. The text views stay untouched until the footer has been
    // bound.
    if (!isAdded || total == null) return

    totalTextView?.let { totalView ->
      totalView.text = String.format(
        Locale.getDefault(),
        getString(R.string.order_total_with_format),
        total!!.totalFormatted
      )

      // Nothing to pay and nothing in the list, keep the button disabled
      if (total!!.total == 0L && itemAdapter?.itemCount == 0) {
        disableConfirmButton(false)
      }
    }

    taxTextView?.text = String.format(
      Locale.getDefault(),
      getString(R.string.order_tax_with_format),
      total!!.taxFormatted
    )

    // The button title is updated even before the footer is bound.
    binding.submitButtonModel?.title = getString(R.string.pay_amount, total!!.totalFormatted)
  }

  companion object {

    @JvmStatic
    fun newInstance(intent: Intent) = OrderConfirmationFragment().apply {
      arguments = Bundle().apply {
        // Copies the intent's "shop_id" extra, or 0 when it is absent, under the same key.
        putLong(
          "shop_id",
          intent.getLongExtra("shop_id", 0L)
        )
      }
    }

    @JvmStatic
    fun newInstance(orderId: Long?) = OrderConfirmationFragment().apply {
      arguments = Bundle().apply {
        // Writes the key that onCreateView reads at the orderId step, which puts the screen on its
        // existing-order path.
        putLong("orderId", orderId!!)
      }
    }
  }
}
