/*
 * Shows a full-screen dialog where the user either types a new total (order plus tip) or picks a
 * 5, 10, 15 or 20 percent preset, and reports the chosen tip through a promise. start() packs the
 * amount and currency into the arguments, shows the fragment and returns the promise of its
 * Deferred. onCreateView reads the arguments back and wires the listeners. Typing and presets both
 * set totalAmount in hundredths, and updateTipButton mirrors it in the button. Submitting resolves
 * the promise with totalAmount minus orderAmount, floored at zero; a dismissal without a submit
 * rejects it instead.
 */
package se.belvato.checkout

import android.app.Dialog
import android.content.DialogInterface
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
import androidx.fragment.app.FragmentActivity
import se.evvinor.pej.R
import se.evvinor.pej.databinding.TippingDialogBinding
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.Item
import se.belvato.view.custom.PejButtonColorScheme
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

class TippingDialogFragment : DialogFragment() {
    /**
     * These keys must match the literal strings that start() writes into the arguments Bundle.
     */
    private val ARG_ORDER_AMOUNT: String = "orderAmount"
    private val ARG_ORDER_CURRENCY: String = "orderCurrency"

    /**
     * Settled either by submit() with the tip or by onDismiss() with a rejection.
     */
    private val deferred: Deferred<Long, Throwable, Void> = DeferredObject()

    private var _binding: TippingDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private var orderAmount: Long = 0
    private var currency: String? = null
    /**
     * The total in hundredths of the currency unit, e.g. a typed "12.5" becomes 1250; 0 stands for
     * an empty or unparsable field.
     */
    private var totalAmount: Long = 0

    companion object {
        fun start(activity: FragmentActivity, orderAmount: Long?, currency: String?): Promise<Long, Throwable, Void> {
            val fragment = TippingDialogFragment()
            val args = Bundle()
            // orderAmount is force-unwrapped, so a null amount throws here before the dialog is
            // shown.
            args.putLong("orderAmount", orderAmount!!)
            args.putString("orderCurrency", currency)
            fragment.arguments = args

            fragment.show(activity.supportFragmentManager, "dialog")

            return fragment.deferred.promise()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)

        // On API level M and below the plain default dialog is returned, without the transparent
        // background or the immersive window setup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return dialog
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            PejStyleUtils.setImmersiveStickyWindowWithKeyboard(window)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        orderAmount = requireArguments().getLong(ARG_ORDER_AMOUNT)
        currency = requireArguments().getString(ARG_ORDER_CURRENCY)
        _binding = TippingDialogBinding.inflate(inflater)

        binding.pejHeader.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tippingAmount.requestFocus()

        binding.fivePercentView.setOnClickListener {
            // Worked example: orderAmount 10000 gives 10000 + 500 = 10500, and setAmountFromButton
            // may round that further.
            setAmountFromButton(orderAmount + (orderAmount*0.05).roundToInt())
        }
        binding.tenPercentView.setOnClickListener {
            setAmountFromButton(orderAmount + (orderAmount*0.10).roundToInt())
        }
        binding.fifteenPercentView.setOnClickListener {
            setAmountFromButton(orderAmount + (orderAmount*0.15).roundToInt())
        }
        binding.twentyPercentView.setOnClickListener {
            setAmountFromButton(orderAmount + (orderAmount*0.2).roundToInt())
        }


        binding.tippingAmount.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                try {
                    val amountInDouble = text.toDouble()
                    // Rounding instead of truncating absorbs double error; 12.34 * 100 is slightly
                    // below 1234 but still yields 1234.
                    totalAmount = (amountInDouble * 100).roundToLong()
                } catch (e: NumberFormatException) {
                    // An empty field also lands here, and a total of 0 passes validate() and later
                    // submits a tip of 0.
                    totalAmount = 0
                }
                updateTipButton()
            }
        })

        // IME_NULL covers a hardware Enter key; returning false on invalid input leaves the event
        // unconsumed, so the keyboard stays up with the error shown.
        binding.tippingAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                if (!validate()) {
                    binding.tippingAmount.error = String.format(getString(R.string.tip_amount_too_low),Item.formatPrice(orderAmount, currency))
                    return@setOnEditorActionListener false
                }
                submit()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.tipButton.setOnClickListener {
            if (!validate()) {
                binding.tippingAmount.error = String.format(getString(R.string.tip_amount_too_low),Item.formatPrice(orderAmount, currency))
                return@setOnClickListener
            }
            submit()
        }

        updateTipButton()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared in onDestroy rather than onDestroyView, so it outlives the view
        // until the fragment itself is destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The isResolved check keeps a submit, which resolves and then dismisses, from also being
        // rejected; any other dismissal rejects with an empty message.
        if (!deferred.isResolved)
            deferred.reject(Throwable(""))
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to the full screen each time the fragment resumes.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Above 1500 the amount goes to the nearest 100: 10712 becomes 107.12, then 107, then 10700.
     * At or below 1500 dividing and multiplying by 100 leaves the value as it was, e.g. 1050 stays
     * 1050.
     */
    private fun setAmountFromButton(newAmount: Long) {
        // Larger amounts are rounded to a whole currency unit
        totalAmount = if (newAmount > 1500) {
            (newAmount / 100.0).roundToLong() * 100
        } else {
            ((newAmount/100.0 * 100)).roundToLong()
        }
        binding.tippingAmount.setText(Item.formatPriceForEditText(totalAmount))
        // setText fires the TextWatcher, which parses the formatted text back into totalAmount.
        // The cursor is then placed at the end of the text.
        binding.tippingAmount.setSelection(binding.tippingAmount.length())

        // Moves focus off the text field onto the button, so the next action is confirming.
        binding.tipButton.requestFocus()
        updateTipButton()
    }

    private fun submit() {
        // Worked example: total 10500 and order 10000 give a tip of 500; an empty field (total 0)
        // would give -10000, which is clamped to 0.
        var tip = totalAmount-orderAmount
        if (tip < 0) {
            tip = 0
        }
        deferred.resolve(tip)
        dismissAllowingStateLoss()
    }

    private fun updateTipButton() {
        // getString needs an attached fragment, and the TextWatcher or the presets can fire when
        // the fragment is not added.
        if (!isAdded)
            return
        // Only a total strictly above the order shows the total with the main colour scheme;
        // equal, lower or 0 shows the no-tip label with the order amount.
        if (totalAmount> orderAmount) {
            binding.tipButton.title = String.format(getString(R.string.tip_button), Item.formatPrice(totalAmount, currency))
            binding.tipButton.setColorScheme(PejButtonColorScheme.main)
        } else {
            binding.tipButton.title = String.format(getString(R.string.tip_button_no_tip), Item.formatPrice(orderAmount, currency))
            binding.tipButton.setColorScheme(PejButtonColorScheme.second)
        }
    }

    private fun validate(): Boolean {
        // Accepts 0 (no tip) or any total at least the order amount; with order 10000, a typed
        // 90.00 (9000) fails and the caller shows the too-low error.
        return totalAmount == 0L || totalAmount >= orderAmount
    }

}
