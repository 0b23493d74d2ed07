/*
 * Collects a card number, expiry and CVC in a dialog, formats and checks each field as it is
 * typed, and saves the card through CardIoSaver. The companion start shows the dialog and returns
 * the promise of the shared deferred. A successful save resolves that deferred and dismisses the
 * dialog; a dismissal with no save pending rejects it. The text watchers reformat the fields,
 * write the result of the checks to the binding's isValid and move focus between fields. submit
 * refuses to start while mActivePromise is pending, and the binding is only usable between
 * onCreateView and onDestroy.
 */
package se.belvato.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.stripe.android.model.Card

import java.util.Locale

import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CardCreateDialogBinding
import se.belvato.analytics.FirebaseHelper
import se.belvato.common.BaseMessageDialogFragment
import se.belvato.common.MessageActivityViewModel
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.common.WebViewActivity
import se.belvato.common.getColor
import se.belvato.helpers.PejStyleUtils
import se.belvato.models.UserCard
import se.belvato.models.UserPaymentMethod
import se.belvato.services.core.ApiError
import se.belvato.view.util.pejDisplaySize

class CardCreateDialogFragment : BaseMessageDialogFragment() {


    /**
     * Non-null only between onCreateView and onDestroy; the binding getter throws outside that
     * window, which is why the save's failure callback checks _binding first.
     */
    private var _binding: CardCreateDialogBinding? = null
    private val binding get() = _binding!!

    private var dialogWidth: Int = 0

    /**
     * Save currently in flight: submit will not start another while it is pending, and onDismiss
     * leaves the deferred alone so the save's outcome can settle it.
     */
    private var mActivePromise: Promise<*, Throwable, Void>? = null

    // where the deferred response will end up
    private val deferred: Deferred<UserPaymentMethod, Throwable, Void> = DeferredObject()

    /**
     * Moves focus to the first empty field in the order number, expiry, CVC, and submits only when
     * all three hold text; e.g. number filled and expiry empty focuses expiry and returns.
     */
    private fun imeNext() {
        // next step
        if (binding.cardCreateNumber.getText() == null || binding.cardCreateNumber.getText()!!.isEmpty()) {
            binding.cardCreateNumber.requestFocus()
            return
        }
        if (binding.cardCreateExpiry.getText() == null || binding.cardCreateExpiry.getText()!!.isEmpty()) {
            binding.cardCreateExpiry.requestFocus()
            return
        }
        if (binding.cardCreateCvv.getText() == null || binding.cardCreateCvv.getText()!!.isEmpty()) {
            binding.cardCreateCvv.requestFocus()
            return
        }
        submit()
    }

    /**
     * Back key and header tap both dismiss without a save, so onDismiss rejects the deferred.
     */
    fun onBackPressed() {
        dismissAllowingStateLoss()
    }

    /**
     * The anonymous Dialog sends the back key to this fragment's onBackPressed, and outside taps
     * do not cancel it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                this@CardCreateDialogFragment.onBackPressed()
            }
        }

        dialog.setCanceledOnTouchOutside(false)

        // On API 23 and lower the dialog keeps its default title and window background; the
        // transparent, immersive setup below runs only on newer versions.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val point = pejDisplaySize(requireContext())
        // The narrower of the dimension resource and the display width.
        dialogWidth = Math.min(resources.getDimensionPixelOffset(R.dimen.cardCreateDialogWidth), point.x)


        _binding = CardCreateDialogBinding.inflate(inflater)
        // Passes the nested message binding and a fresh view model to the base class through its
        // messageBinding and messageModel fields.
        messageBinding = binding.messageBinding
        binding.msgModel = MessageActivityViewModel()
        messageModel = binding.msgModel!!

        if (arguments != null) {
            // The payment flag is kept as the submit button's tag, where setValidCardButton reads
            // it to choose the title.
            binding.submit.tag = arguments!!.getBoolean(ARG_IS_PAYMENT)
        }

        // tapping the header closes the dialog
        binding.pejHeader.setOnClickListener { dismissAllowingStateLoss() }

        binding.cardCreateNumber.addTextChangedListener(object : TextWatcher {

            var backspace: Boolean = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // True when the edit removed more characters than it added, i.e. a deletion.
                backspace = count < before
            }

            // Rebuilds the text from its digits alone, adding a space after the 4th, 8th and 12th
            // digit, e.g. "12345" becomes "1234 5". On a deletion the loop stops at the last
            // character before any separator is appended: deleting the space from "1234 " leaves
            // "1234", which stays "1234"; without the break the space would come straight back and
            // the user could not delete past it.
            override fun afterTextChanged(editable: Editable) {
                var eachBlockCount = 0
                var out = ""
                val n = editable.length
                for (i in 0 until n) {

                    val c = editable[i]

                    if (Character.isDigit(c)) {
                        eachBlockCount++

                        out += c
                        if (backspace && i + 1 == editable.length) {
                            break
                        }

                        if (eachBlockCount == 4 || eachBlockCount == 8 || eachBlockCount == 12) {
                            out += " "
                        }
                    }
                }
                // Editable.replace triggers this watcher again; the second pass yields the same
                // string, so the recursion stops there.
                if (out != editable.toString()) {
                    editable.replace(0, editable.length, out)
                }
                // Only the number error may show here; if the number is good, expiry and CVC are
                // checked silently, and focus jumps to the expiry field when it is still empty.
                if (this@CardCreateDialogFragment.validateCardNumber(false)) {
                    this@CardCreateDialogFragment.validateAll(true, false, false)
                    if (binding.cardCreateExpiry.getText().toString().length == 0) {
                        binding.cardCreateExpiry.requestFocus()
                    }
                } else {
                    binding.isValid = false
                }
            }
        })

        binding.cardCreateExpiry.addTextChangedListener(object : TextWatcher {

            var backspace: Boolean = false
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                backspace = count < before
            }

            // Same rebuild as the number field, with a slash after the second digit, e.g. "1225"
            // becomes "12/25"; on a deletion the break drops a trailing slash, so "12/" goes back
            // to "12".
            override fun afterTextChanged(editable: Editable) {
                var eachBlockCount = 0
                var out = ""
                val n = editable.length
                for (i in 0 until n) {

                    val c = editable[i]

                    if (Character.isDigit(c)) {
                        eachBlockCount++

                        out += c
                        if (backspace && i + 1 == editable.length) {
                            break
                        }

                        if (eachBlockCount == 2) {
                            out += "/"
                        }
                    }
                }
                if (out != editable.toString()) {
                    editable.replace(0, editable.length, out)
                }
                if (this@CardCreateDialogFragment.validateExpiry(false)) {
                    this@CardCreateDialogFragment.validateAll(false, true, false)
                    // Five characters is a complete "MM/YY", so focus moves on to the CVC only
                    // then.
                    if (editable.toString().length >= 5) {
                        if (binding.cardCreateCvv.getText().toString().length == 0) {
                            binding.cardCreateCvv.requestFocus()
                        }
                    }
                } else {
                    binding.isValid = false
                }
            }
        })

        binding.cardCreateCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The CVC is not reformatted, only checked.
            override fun afterTextChanged(editable: Editable) {

                if (this@CardCreateDialogFragment.validateCvc(false)) {
                    this@CardCreateDialogFragment.validateAll(false, false, true)
                } else {
                    binding.isValid = false
                }
            }
        })

        // Both the layout's ime_submit action and IME_NULL, which a hardware Enter key sends,
        // advance via imeNext; the event is consumed so the field does not handle it too.
        val listener = TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == resources.getInteger(R.integer.ime_submit) || actionId == EditorInfo.IME_NULL) {
                imeNext()
                return@OnEditorActionListener true
            }
            false
        }

        binding.cardCreateNumber.setOnEditorActionListener(listener)
        binding.cardCreateExpiry.setOnEditorActionListener(listener)
        binding.cardCreateCvv.setOnEditorActionListener(listener)

        binding.submit.setOnClickListener { this@CardCreateDialogFragment.submit() }

        // Stripe security info link
        val cs = SpannableString(resources.getString(R.string.card_info_stripe))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                WebViewActivity.start(activity!!, "https://stripe.com/docs/security/stripe", "")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The clickable span covers the text from adjust characters before the end up to, but not
        // including, the final character; e.g. a 40-character string with adjust 8 gets the span
        // over [32, 39).
        var adjust = 8
        if (Locale.getDefault().language == "sv") {
            adjust = 25
        }
        cs.setSpan(clickableSpan, cs.length - adjust, cs.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.infoStripe.text = cs
        binding.infoStripe.movementMethod = LinkMovementMethod.getInstance()
        binding.infoStripe.highlightColor = getColor(R.color.pej_black)

        FirebaseHelper.getFirebaseAnalytics(context).logEvent("add_card_started", null)

        // Starts with the form shown and the spinner hidden.
        showProgress(false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Any dismissal before a save rejects, so the caller always gets either a result or an error.
     * While a save is in flight, its outcome settles the promise instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!deferred.isResolved && mActivePromise?.isPending != true) {
            deferred.reject(Throwable(""))
        }
    }

    /**
     * Stretches the dialog window to the full display size each time it resumes.
     */
    override fun onResume() {
        super.onResume()

        if (activity == null) {
            return
        }
        val point = pejDisplaySize(requireContext())
        val window = dialog?.window
        if (window != null) {
            window.setLayout(point.x, point.y)
        }

    }


    /**
     * Cross-fades the form and the spinner over the platform's short animation time. Visibility is
     * set at once, so a view that is fading in is visible during the fade, and set again when each
     * animation ends.
     */
    private fun showProgress(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        binding.rootLayout.setVisibility(if (show) View.GONE else View.VISIBLE)
        binding.rootLayout.animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 0 else 1).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.rootLayout.setVisibility(if (show) View.GONE else View.VISIBLE)
            }
        })
        binding.progress.setVisibility(if (show) View.VISIBLE else View.GONE)
        binding.progress.animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.progress.setVisibility(if (show) View.VISIBLE else View.GONE)
            }
        })

    }

    internal fun submit() {

        // The button is disabled while the fields fail validation, and the IME path reaches submit
        // through imeNext.
        if (!binding.submit.isEnabled) {
            return
        }

        // promise (probably) running, so lets not
        var promise = mActivePromise
        if (promise != null && promise.isPending) {
            return
        }

        if (!isAdded) {
            return
        }

        // Shows errors for all three fields, though validateAll stops at the first field that
        // fails.
        if (this.validateAll(true, true, true)) {
            showProgress(true)

            // Cannot be null here, since validateAll passing means validateExpiry found two
            // parseable parts; "12/25" gives month 12 and year 25.
            val expiry = this.expiryValues(true)!!


            val card = Card.create(binding.cardCreateNumber.getText().toString(), expiry[0], expiry[1],
                    binding.cardCreateCvv.getText().toString())
            // promise
            mActivePromise = CardIoSaver.saveCard(context, card).then({ result: UserCard -> this@CardCreateDialogFragment.success(result) }, { error ->
                if (isAdded) {
                    val title = getString(R.string.error_generic_title)
                    val value = getString(R.string.error_card)
                    // Choosing OK calls submit again, which revalidates and starts a fresh save
                    // because the failed promise is no longer pending.
                    displayRetryMessage(title, value, object : MessageOptionSelectedListener {
                        override fun onOptionSelected(option: Int) {
                            // check if retry
                            if (option == MessageOption.OPTION_OK) {
                                this@CardCreateDialogFragment.submit()
                            }
                        }
                    })
                }
                // onDismiss skipped rejecting while this save was pending, so a failure after the
                // fragment is gone must reject here, or the caller would never get an outcome.
                if (!isAdded && deferred.isPending) {
                    deferred.reject(Throwable(""))
                }
                // Shows the API error text under the form and brings the form back from the
                // progress state.
                if (_binding != null) {
                    binding.cardCreateInfo.text = ApiError.create(error).message
                    this@CardCreateDialogFragment.binding.cardCreateInfo.setVisibility(View.VISIBLE)
                    showProgress(false)
                }
            })

        }
    }

    /**
     * Resolves before dismissing, so onDismiss sees the deferred as resolved and does not reject
     * it.
     */
    private fun success(result: UserCard) {
        FirebaseHelper.getFirebaseAnalytics(context).logEvent("add_card_finished", null)
        deferred.resolve(result)
        dismissAllowingStateLoss()

    }

    /**
     * Short-circuits: if the number fails, expiry and CVC are not checked and their errors stay as
     * they were. A null isValid counts as false.
     */
    private fun validateAll(isShowNumberError: Boolean, isShowExpiryError: Boolean, isShowCvvError: Boolean): Boolean {
        binding.isValid = this.validateCardNumber(isShowNumberError) && this.validateExpiry(isShowExpiryError) && this.validateCvc(isShowCvvError)

        return binding.isValid ?: false

    }


    /**
     * An empty field clears any error and fails without a message. Otherwise the spaces are
     * removed and exactly 16 digits are needed, e.g. "4242 4242 4242 4242" passes and "4242 4242"
     * fails.
     */
    private fun validateCardNumber(isShowError: Boolean): Boolean {


        if (binding.cardCreateNumber.text.toString().length == 0) {
            binding.cardCreateNumberLayout.error = null
            return false
        }

        var valid = true

        // card number 16 digits + 3 spaces
        val cleanCardNumber = binding.cardCreateNumber.text.toString().trim().replace(" ", "")
        if (cleanCardNumber.length != 16 || !TextUtils.isDigitsOnly(cleanCardNumber)) {
            valid = false
        }

        if (!valid) {
            if (isShowError) {
                binding.cardCreateNumberLayout.error = getString(R.string.general_incorrect_entry)
            }
        } else {
            binding.cardCreateNumberLayout.error = null
        }
        return valid
    }

    /**
     * Splits on "/" and needs at least two parts that both parse as integers; extra parts are
     * ignored. "1/" splits into "1" and "", and the empty part fails to parse, so the result is
     * null and the error shows if asked.
     */
    private fun expiryValues(isShowExpiryError: Boolean): ArrayList<Int>? {
        val expiryText = binding.cardCreateExpiry.text.toString()
        val dates = expiryText.split("/")
        if (dates.size < 2) {
            if (isShowExpiryError) {
                binding.cardCreateExpiryLayout.error = getString(R.string.card_create_bad_expiry)
            }
            return null
        }
        val month: Int
        val year: Int
        try {
            month = Integer.valueOf(dates[0])
            year = Integer.valueOf(dates[1])
        } catch (nfe: NumberFormatException) {
            if (isShowExpiryError) {
                binding.cardCreateExpiryLayout.error = getString(R.string.card_create_bad_expiry)
            }
            return null
        }

        return arrayListOf(month, year)
    }

    /**
     * Any expiry text hides cardCreateInfo, which holds the last save error.
     */
    private fun validateExpiry(isShowExpiryError: Boolean): Boolean {

        if (binding.cardCreateExpiry.text.toString().length == 0) {
            binding.cardCreateExpiryLayout.error = null
            return false
        }

        binding.cardCreateInfo.visibility = View.GONE


        return this.expiryValues(isShowExpiryError) != null
    }

    /**
     * After trimming, exactly three digits are needed; an empty field clears the error and fails
     * silently.
     */
    private fun validateCvc(isShowCvvError: Boolean): Boolean {

        if (binding.cardCreateCvv.text.toString().length == 0) {
            binding.cardCreateCvvLayout.error = null
            return false
        }

        var valid = true

        val cleanCvc = binding.cardCreateCvv.text.toString().trim()

        if (cleanCvc.length != 3 || !TextUtils.isDigitsOnly(cleanCvc)) {
            valid = false
        }

        if (!valid) {
            if (isShowCvvError) {
                binding.cardCreateCvvLayout.error = getString(R.string.general_incorrect_entry)
            }
        } else {
            binding.cardCreateCvvLayout.error = null
        }
        return valid
    }

    companion object {

        const val ARG_IS_PAYMENT = "ARG_IS_PAYMENT"

        /**
         * Shows the dialog under the tag "dialog" and returns its promise. The promise resolves
         * when a save succeeds and rejects when the dialog closes otherwise.
         */
        @JvmStatic
        fun start(activity: FragmentActivity, isPayment: Boolean): Promise<UserPaymentMethod, Throwable, Void> {
            val fm = activity.supportFragmentManager
            val frag = CardCreateDialogFragment()
            val b = Bundle()
            b.putBoolean(ARG_IS_PAYMENT, isPayment)
            frag.arguments = b
            frag.show(fm, "dialog")
            return frag.deferred.promise()
        }
    }
}
