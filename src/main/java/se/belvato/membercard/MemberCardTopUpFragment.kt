/*
 * Runs the screen for topping up a member card. It loads the cached card and combines the master
 * shop's items, shop and places into preset amount buttons, a currency and the allowed payment
 * options. A single variable-amount item holds the amount to charge: its price under the current
 * currency is rewritten whenever the user types an amount or taps a preset. Paying resolves a
 * payment method through a promise, checks the phone number for Vipps, and then calls
 * MemberCardService.performTopup. onCreateView sets the card id and the wallet client, onStart
 * loads the data, and onStop disposes the subscriptions.
 */
package se.belvato.membercard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardTopUpFragmentBinding
import se.belvato.FlavorConstants
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageViewInteractionListener
import se.belvato.helpers.MessageHelper
import se.belvato.membercard.adapter.MemberCardTopUpAdapter
import se.belvato.models.Item
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.User
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.VippsPaymentMethod
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.payment.PaymentHelper
import se.belvato.payment.PaymentMethodListDialogFragment
import se.belvato.services.PejItemService
import se.belvato.services.PejPlaceService
import se.belvato.services.PejShopService
import se.belvato.services.PejUserService
import se.belvato.services.utils.PromiseHelper
import se.belvato.user.ProfileActivity
import se.belvato.user.ProfileHelper
import se.belvato.view.place.fadeAnim

class MemberCardTopUpFragment : Fragment() {

    //region Fields
    private var _binding: MemberCardTopUpFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy sets the backing field to null.
     */
    private val binding get() = _binding!!
    /**
     * Taken from the navigation arguments, or else from the host MemberCardActivity; if it is
     * still null, onStart pops the back stack.
     */
    private var cardId: Long? = null
    /**
     * Request code for ProfileActivity, which is opened when Vipps needs a phone number; when it
     * returns, onActivityResult calls payForTopUp again.
     */
    private val phoneRequest = 43234
    private var user: User? = null
    private val paymentOptions = ArrayList<PaymentOption>()
    private val amountItems = ArrayList<Item>()
    private val disposables = ArrayList<Disposable>()
    /**
     * The item with TOPUP_ITEM_ID. Its price map, keyed by currency, is the amount actually
     * charged, and tapping a preset only copies that preset's price into it.
     */
    private var variableAmountItem: Item? = null
    private var topupPlaces: List<PlaceSpec>? = null
    private var paymentsClient: PaymentsClient? = null
    private var card: UserOracleGnlCard? = null
    private var shop: Shop? = null
    private var currency: String? = null

    private val interactionListener = object : MemberCardTopUpInteractionListener {
        override fun onBackClicked() {
            findNavController().popBackStack()
        }

        override fun onActionClicked() {
            // Payment only starts when the variable item exists and its price in the current
            // currency is positive.
            val price = variableAmountItem?.getPrice(currency) ?: 0
            if (variableAmountItem != null && price > 0) {
                hideKeyboard()
                payForTopUp()
            }
        }

        override fun onAmountItemClicked(item: Item) {
            selectItem(item)
        }

        override fun onInputAmountChanged(inputAmount: String) {
            val inputAmountToLong = inputAmount.toLongOrNull()
            if (inputAmountToLong != null) {
                // Input is in whole currency units and prices are in cents, so "25" becomes 2500,
                // and a preset priced 2500 is highlighted.
                val centAmount = inputAmountToLong * 100
                val matchingItem = amountItems.firstOrNull { item -> item.getPrice(currency) == centAmount }
                // On a match only the highlight changes here; the variable item's price is written
                // only in the branch with no match.
                if (matchingItem != null) {
                    (binding.amountList.adapter as? MemberCardTopUpAdapter)?.selectItem(matchingItem, binding.amountList)
                } else {
                    (binding.amountList.adapter as? MemberCardTopUpAdapter)?.selectItem(null, binding.amountList)
                    variableAmountItem?.prices?.put(currency, centAmount)
                }
                binding.model?.isValid = (variableAmountItem?.getPrice(currency) ?: 0) > 0
            } else {
                // Empty or non-integer input such as "12.5" gives null from toLongOrNull and marks
                // the form invalid.
                binding.model?.isValid = false
            }
        }
    }
    //endregion

    //region Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MemberCardTopUpFragmentBinding.inflate(inflater)

        arguments?.let {
            // Any failure to parse the arguments is swallowed, which leaves cardId null so the
            // fallback below runs.
            try {
                cardId = MemberCardTopUpFragmentArgs.fromBundle(it).cardId
            } catch (e: Exception) {
            }
            if (cardId == null) {
                cardId = (activity as? MemberCardActivity)?.cardDetailsId
            }
        }

        // Preset amounts are shown three per row.
        binding.amountList.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // The view stays transparent until the combined data arrives and the fade at the end of
        // the subscription runs.
        binding.root.alpha = 0f
        setupGooglePay()
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The payment is retried for this request code whatever the resultCode is, so the phone is
        // validated again.
        if (requestCode == phoneRequest) {
            payForTopUp()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // A missing card id leaves nothing to top up, so the screen closes.
        if (cardId == null) {
            findNavController().popBackStack()
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            card = MemberCardService.getCachedCardData(cardId!!)

            binding.amountInput.requestFocus()
            showKeyboard()

            // The lookup above may suspend, and the fragment can be detached by the time it
            // resumes.
            if (!isAdded) {
                return@launch
            }

            if (card != null) {
                binding.model = MemberCardTopUpViewModel(card!!, interactionListener)
                binding.headerFrame.headerText = getString(R.string.membership_cards_top_up_header_format, card!!.name)
                binding.headerFrame.setOnClickListener { interactionListener.onBackClicked() }

                val itemsObservable = PejItemService.forShop(FlavorConstants.MASTER_SHOP_ID)
                val shopObservable = PejShopService.shop(FlavorConstants.MASTER_SHOP_ID)
                val placesObservable = PejPlaceService.forShop(FlavorConstants.MASTER_SHOP_ID)
                // combineLatest emits once all three streams have emitted, and again on every
                // later emission from any of them.
                disposables.add(Observables.combineLatest(itemsObservable, shopObservable, placesObservable).observeOn(AndroidSchedulers.mainThread()).subscribe { tuple ->
                    val items = tuple.first
                    val shop = tuple.second
                    val places = tuple.third
                    // Only fills state while something is still missing, so later emissions and
                    // resubscriptions after onStop/onStart do not rebuild the list. If there are
                    // no preset items, amountItems stays empty and every emission rebuilds.
                    if (isAdded && _binding != null && (amountItems.isEmpty() || currency == null || paymentOptions.isEmpty())) {
                        // Presets are items whose metadata has a topupAmount key; the
                        // variable-amount item is excluded even if it has one.
                        val firstLevelCategories = items.values.filter { it.metadata != null && it.metadata["topupAmount"] != null && it.itemId != FlavorConstants.TOPUP_ITEM_ID }
                        variableAmountItem = items.values.firstOrNull { it.itemId == FlavorConstants.TOPUP_ITEM_ID }
                        // A place counts as a top-up place when either its name or its id is
                        // "topup".
                        topupPlaces = places.values.filter { it.name == "topup" || it.id == "topup" }

                        amountItems.clear()
                        amountItems.addAll(firstLevelCategories)

                        this@MemberCardTopUpFragment.shop = shop

                        // Falls back to "NOK" when the shop lists no currencies.
                        currency = shop.currencies.firstOrNull() ?: "NOK"

                        if (amountItems.size > 1) {
                            // Presets are shown in ascending price order, e.g. 10000, 20000, 50000
                            // cents.
                            amountItems.sortBy { item -> item.getPrice(currency) }
                        }

                        // Takes the union of the top-up places' payment options with duplicates
                        // removed; no places or no options give stripe alone.
                        val availablePaymentOptions = topupPlaces?.flatMap { it.paymentOptions ?: listOf() }?.distinct()?.takeIf { it.isNotEmpty() } ?: arrayListOf(PaymentOption.stripe)

                        paymentOptions.clear()
                        paymentOptions.addAll(availablePaymentOptions)

                        if (currency != null) {
                            binding.amountList.adapter = MemberCardTopUpAdapter(amountItems, interactionListener)
                            binding.amountList.adapter?.notifyDataSetChanged()
                        }

                        binding.root.fadeAnim(true, 0L, 250L)?.start()
                    }
                })
                // Keeps the latest user, whose phone is validated for Vipps and passed to
                // performTopup.
                disposables.add(PejUserService.me.observeOn(AndroidSchedulers.mainThread()).subscribe {
                    it.nullable?.let { user -> this@MemberCardTopUpFragment.user = user }
                })
            } else {
                findNavController().popBackStack()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Every subscription is disposed here, and onStart subscribes again.
        disposables.forEach { it.dispose() }
        disposables.clear()
        hideKeyboard()
    }

    //endregion

    //region Public Methods
    fun hideKeyboard() {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.amountInput.windowToken, 0)
    }
    //endregion

    //region Private methods
    private fun payForTopUp() {
        // Cleared when getting a payment method fails, when the top-up returns no order, or when
        // the success message is accepted.
        binding.model?.isBusy = true

        val description = getString(R.string.membership_cards_top_up_payment_description)
        // Read before the method is chosen and saved again only after an order is created.
        val preferredPaymentMethod = PaymentHelper.getPreferredPaymentMethod(activity)

        val paymentPromise = promisePaymentMethod(description)
        paymentPromise?.then(DoneCallback { paymentMethod ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Vipps requires a valid phone number. Without one, the user is sent to the
                // profile and this attempt ends; onActivityResult restarts it.
                if (paymentMethod.type == PaymentOption.vipps && !ProfileHelper.validatePhone(user?.phone, false, requireActivity())) {
                    MessageHelper.displayOkMessage(activity, getString(R.string.error_phone_is_required), getString(R.string.profile_phone_invalid), false, object : MessageViewInteractionListener {
                        override fun onClickAccept() {
                            if (isAdded && context != null) {
                                startActivityForResult(Intent(requireContext(), ProfileActivity::class.java), phoneRequest)
                            }
                        }
                    })
                    return@launch
                }

                // The variable item, carrying the chosen amount, is what gets charged, along with
                // the top-up places, the wallet client and the shop.
                val result = MemberCardService.performTopup(
                    currency,
                    card!!,
                    paymentMethod,
                    variableAmountItem,
                    topupPlaces,
                    activity,
                    paymentsClient,
                    shop,
                    user?.phone
                )

                // A non-null order means success; otherwise errorMessage, or an empty string, is
                // shown.
                if (result.order != null) {
                    if (!isAdded) {
                        return@launch
                    }
                    // Stores again the preference that was read before paying.
                    preferredPaymentMethod?.let { PaymentHelper.setPreferredPaymentMethod(requireContext(), it) }
                    (activity as? BaseMessageActivity)?.displayOkMessage(getString(R.string.general_success),
                        getString(R.string.membership_cards_topup_success, Item.formatPrice(variableAmountItem?.getPrice(currency), currency)), true, object : MessageViewInteractionListener {
                            override fun onClickAccept() {
                                if (!isAdded) {
                                    return
                                }
                                binding.model?.isBusy = false
                                // Going back after success returns to the card screen.
                                activity?.onBackPressed()
                            }
                        })
                } else {
                    if (!isAdded) {
                        return@launch
                    }
                    binding.model?.isBusy = false
                    MessageHelper.displayOkMessage(activity,
                        getString(R.string.error_generic_title),
                        result.errorMessage ?: "",
                        false)
                }
            }
        }, FailCallback {
            binding.model?.isBusy = false
        })
    }

    /**
     * Fetches saved payment methods, then picks one from the stored preference. No preference, or
     * the gift-and-loyalty card preference, opens the selection dialog. Vipps resolves to a new
     * VippsPaymentMethod. Stripe resolves to the first saved method when there is one. Anything
     * else also opens the dialog. If fetching the list fails, the failure is passed on as a
     * Throwable.
     */
    private fun promisePaymentMethod(description: String): Promise<UserPaymentMethod, Throwable, Void>? {

        return PejUserService.myPaymentMethodsList(false).then(DonePipe { paymentMethods: List<UserPaymentMethod> ->

            val preferredPaymentMethod = PaymentHelper.getPreferredPaymentMethod(activity)

            if (preferredPaymentMethod == null
                    || preferredPaymentMethod == PreferredPaymentMethod.oracle_gift_and_loyalty_card) {
                PaymentMethodListDialogFragment.start(
                    requireActivity(),
                    paymentOptions,
                    null,
                    description,
                    Item.formatPrice(variableAmountItem?.getPrice(currency), currency),
                    currency!!
                )
            } else {
                if (preferredPaymentMethod == PreferredPaymentMethod.vipps) {
                    PromiseHelper.resolve(VippsPaymentMethod())
                } else if (preferredPaymentMethod == PreferredPaymentMethod.stripe && paymentMethods.isNotEmpty()) {
                    PromiseHelper.resolve(paymentMethods[0])
                } else {
                    PaymentMethodListDialogFragment.start(
                        requireActivity(),
                        paymentOptions,
                        null,
                        description,
                        Item.formatPrice(variableAmountItem?.getPrice(currency), currency),
                        currency!!
                    )
                }
            }
        }, PromiseHelper.PassOnFailPipeAsThrowable())
    }

    /**
     * Shows the preset's cents price in whole units. Division truncates, so 2550 shows as "25".
     * The cursor goes to the end, and the preset's exact price is copied into the variable item.
     */
    private fun selectItem(item: Item) {
        val amount = item.prices?.get(currency)
        if (amount != null && amount > 0) {
            binding.amountInput.setText((amount / 100).toInt().toString())
            binding.amountInput.setSelection(binding.amountInput.text.toString().length)
        } else {
            // A preset with no price, or a non-positive one, clears the input, and the form
            // becomes invalid through the copy below.
            binding.amountInput.setText("")
        }
        variableAmountItem?.prices?.put(currency, amount)
        binding.model?.isValid = (variableAmountItem?.getPrice(currency) ?: 0) > 0
    }

    /**
     * Creates the production Google Pay client used by performTopup and checks whether card
     * payments are possible on this device.
     */
    private fun setupGooglePay() {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()

        paymentsClient = Wallet.getPaymentsClient(requireActivity(), walletOptions)
        val isReadyToPayRequest = IsReadyToPayRequest.newBuilder()
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
            .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
            .build()
        val task = paymentsClient!!.isReadyToPay(isReadyToPayRequest)
        task.addOnCompleteListener { task ->
            try {
                val result = task.getResult(
                    ApiException::class.java
                )

                // A result of false or null only matters when Google Pay is the stored preference;
                // then the form is marked invalid.
                if (context != null && result != true && PaymentHelper.getPreferredPaymentMethod(context!!) == PreferredPaymentMethod.google_pay) {
                    binding.model?.isValid = false
                }
            } catch (exception: ApiException) {
                // An API error from the readiness check is shown to the user as a long toast.
                Toast.makeText(activity, exception.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showKeyboard() {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Forces the soft keyboard open so the amount field, focused in onStart, can be typed into
        // at once.
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
    //endregion
}
