/*
 * Shows a dialog where the user enters a promo code for one shop's cart, claims it through the
 * order service, and closes once the cart total shows the promo applies. onCreateView reads the
 * shop id from the navigation arguments and looks up the cart. It then wires the input and buttons
 * and subscribes to the cart total. applyPromo sends the claim built by createOfferClaim. On
 * success it stores the returned offer on the cart, and on failure it clears the promo and shows
 * an error. The isBusy flag blocks overlapping claims, and the deferred is settled once, by a
 * successful claim or by the close button.
 */
package se.belvato.checkout

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.Disposable
import java.util.Locale
import org.jdeferred.Deferred
import org.jdeferred.impl.DeferredObject
import se.evvinor.pej.R
import se.evvinor.pej.databinding.PromotionDialogBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.inputs.OfferClaim
import se.belvato.services.CartService
import se.belvato.services.OrderApi
import se.belvato.services.ShopCart
import se.belvato.services.core.ApiError
import se.belvato.services.utils.Optional

class PromotionDialogFragment : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroy, so async callbacks check it before
     * touching views.
     */
    private var _binding : PromotionDialogBinding? = null

    /**
     * Throws if read while _binding is null, so use it only while the view exists.
     */
    private val binding : PromotionDialogBinding
        get() = _binding!!

    /**
     * Resolved with the claim on success or rejected with null on close; the callers check its
     * state first because a jdeferred object cannot be settled twice.
     */
    private val deferred : Deferred<OfferClaim, Throwable, Void> = DeferredObject()
    /**
     * True while a claim request is in flight.
     */
    private var isBusy : Boolean = false
    private var shopCart : ShopCart? = null
    /**
     * Cart-total subscriptions, disposed in onDestroy.
     */
    private val disposables : MutableList<Disposable> = mutableListOf<Disposable>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // A stray tap outside the dialog does not close it.
        d.setCanceledOnTouchOutside(false)

        // On API 23 and older, the default dialog is kept without the no-title, transparent and
        // immersive styling.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            return d

        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PejStyleUtils.setImmersiveStickyWindowWithKeyboard(this)
        }

        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments yield 0, while fromBundle throws if the bundle lacks shopId.
        val shopId = arguments?.let { PromotionDialogFragmentArgs.fromBundle(it).shopId } ?: 0L
        // A zero shop id leaves no cart to work on, so the dialog closes without a view.
        if(shopId == 0L) {
            dismiss()
            return null
        }

        shopCart = CartService.getShopCart(shopId)

        _binding = PromotionDialogBinding.inflate(inflater)
        binding.apply {
            // Stays disabled until the input has text; updateAddButton re-enables it.
            addButton.isEnabled = false
            closeButton.setOnClickListener {
                if(!deferred.isRejected && !deferred.isResolved)
                    deferred.reject(null)

                dismissAllowingStateLoss()
            }
            promoInput.setOnEditorActionListener { _, actionId, _ ->
                if(actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Enter or Done on an empty field is not consumed, so the default editor
                    // action runs.
                    if(promoInput.text?.isNotEmpty() == true) {
                        applyPromo()
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
            addButton.setOnClickListener {
                applyPromo()
            }
            promoInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    updateAddButton()
                }
            })
        }

        val root = binding.root

        shopCart?.let {
            it.total()?.apply {
                // Each emitted total is checked against the cart's current promo.
                disposables.add(this.subscribe {
                    // Only react once a promo code has been applied to the cart
                    if (shopCart?.promo?.nullable?.code != null) {
                        // An item-restricted reward with zero deduction means no cart item
                        // qualifies, so the dialog stays open with an error. Any other applied
                        // promo closes it.
                        if (shopCart?.promo?.nullable?.reward?.itemIds != null &&
                                it.promoDeduction == 0L) {
                            binding.promoInputLayout.error = getString(R.string.promo_not_applicable)
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }
                })
            }
        }

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Stops the cart-total subscription so it no longer reacts after destruction.
        disposables.forEach{ it.dispose() }
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // Makes the dialog full screen on each resume.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                  WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun applyPromo() {
        // Ignores repeat taps and Enter presses while a claim is pending.
        if (isBusy) return

        isBusy = true
        binding.addButton.setBusy(true)
        // Clears the error left by a previous attempt.
        binding.promoInputLayout.error = ""

        val offerClaim = createOfferClaim()

        OrderApi.orderService().claimPromo(offerClaim)
                .then({ offer ->
                          shopCart!!.promo = Optional.of(offer)
                          // Settles the deferred only if the close button has not already rejected
                          // it.
                          if(!deferred.isRejected && !deferred.isResolved)
                              deferred.resolve(offerClaim)
                          isBusy = false
                          // The view may be gone by the time the response arrives, hence the safe
                          // call.
                          _binding?.addButton?.setBusy(false)
                      },
                      { err ->
                          if (_binding != null) with(ApiError.create(err)) {
                              if (key.isNotEmpty() && "invalid_promo" == key)
                                  binding.promoInputLayout.error = getString(R.string.promo_invalid)
                              else
                                  binding.promoInputLayout.error =
                                          if (message?.isNotEmpty() == true) message
                                          else getString(R.string.promo_invalid)
                          }

                          // Drops any earlier offer so a failed code leaves no promo on the cart.
                          shopCart!!.promo = Optional.empty()
                          isBusy = false
                          _binding?.addButton?.setBusy(false)
                      })
    }

    private fun createOfferClaim(): OfferClaim {
        val claim = OfferClaim()
        claim.shopId = shopCart?.shopId
        // Uppercasing with Locale.ROOT avoids locale rules such as Turkish dotted i, and the trim
        // drops spaces and control characters, so " summer10 " becomes "SUMMER10".
        claim.code = binding.promoInput.text.toString().uppercase(Locale.ROOT).trim { it <= ' ' }
        return claim
    }

    private fun updateAddButton() {
        // Skips the update when the fragment is not attached.
        if(isAdded)
            binding.addButton.isEnabled = !binding.promoInput.text.isNullOrEmpty()
    }
}
