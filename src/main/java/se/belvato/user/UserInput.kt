/*
 * Drives an email sign-in and registration form and a receipt-by-email form, both held in one
 * input binding, plus two binding adapters for its header text and guideline position. UserInput
 * builds an InputViewModel, wires its click callbacks, and moves the model between START, LOGIN,
 * REGISTER and SEND_RECEIPT as calls to the auth, user and order services return. While a call
 * runs, isBusy stops the guarded buttons from starting another. Callers get the outcome through a
 * DeferredObject whose promise is handed out by beginAuthFlow or displaySendReceiptInput.
 * resolve() settles it on success and reject() on cancel or a failed receipt, and each first tells
 * the activity to dismiss the input.
 */
package se.belvato.user

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

import se.belvato.common.MessageOption
import se.evvinor.pej.R
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import java.util.regex.Pattern
import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.FailPipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.evvinor.pej.databinding.InputFragmentBinding
import se.evvinor.pej.databinding.MessageFragmentBinding
import se.belvato.common.BaseInputActivity
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageOptionSelectedListener
import se.belvato.common.MessageViewInteractionListener
import se.belvato.common.PejClickableSpan
import se.belvato.common.WebViewActivity
import se.belvato.helpers.MessageHelper
import se.belvato.helpers.PejStyleUtils
import se.belvato.helpers.PrivacyLinkHelper
import se.belvato.models.User
import se.belvato.models.UserConsent
import se.belvato.services.OrderApi
import se.belvato.services.PejAuthService
import se.belvato.services.PejUserService
import se.belvato.services.core.ApiError
import se.belvato.services.utils.PromiseHelper
import se.belvato.services.utils.StrUtils
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple

/**
 * Chooses the header string from the state: SEND_RECEIPT and REGISTER have their own strings, and
 * every other state, null included, falls back to the login header.
 */
@BindingAdapter("authStepHeader")
fun setAuthStepHeader(textView: TextView, inputState: InputState?) {
    textView.text = textView.context.getString(
        when (inputState) {
            InputState.SEND_RECEIPT -> R.string.send_receipt_info
            InputState.REGISTER -> R.string.login_register_header
            else -> R.string.login_login_header
        }
    )
}

/**
 * Places a guideline at a fraction of its parent. Reassigning layoutParams makes the view request
 * a new layout, which editing the fetched object alone does not do.
 */
@BindingAdapter("guideBaseline")
fun setGuideBaseline(guideline: Guideline, percent: Float) {
    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
    params.guidePercent = percent
    guideline.layoutParams = params
}

/**
 * Holds the form's model and the outcome promise for one activity. The companion reads deferred
 * through the activity's userInput property.
 */
class UserInput(
    private val activity: BaseInputActivity,
    private val inputBinding: InputFragmentBinding,
    inputState: InputState? = null,
    private val messageBinding: MessageFragmentBinding? = null
) {

    /**
     * Declared before the init block, so it is already initialized when init hands it to the new
     * InputViewModel.
     */
    private val interactionListener: InputInteractionListener = object : InputInteractionListener {
        override fun onClickContinue(model: InputViewModel) {
            if (inputModel?.isBusy == true) return

            // The continue action depends on the state: START checks whether the email has an
            // account, LOGIN signs in, REGISTER first asks for consent, and SEND_RECEIPT mails the
            // receipt.
            if (model.isActionEnabled) {
                when (model.inputState) {
                    InputState.START -> checkEmailExists()
                    InputState.LOGIN -> login()
                    InputState.REGISTER -> showConsent()
                    InputState.SEND_RECEIPT -> requestReceipt()
                    InputState.NONE -> {}
                }
            }
        }

        override fun onClickBack(model: InputViewModel) {
            when (model.inputState) {
                // Back from registration returns to the login step and shows the create-account
                // link again. From any other state it cancels the whole flow through reject().
                InputState.REGISTER -> {
                    model.inputState = InputState.LOGIN
                    model.isCreateAccountVisible = true
                    inputBinding.loginEmail.requestFocus()
                }
                else -> reject()
            }
        }

        override fun onClickCardView() {
            inputModel?.resetErrors()
            dismissKeyboard()
        }

        override fun onClickDismiss() {
            reject()
        }

        override fun onClickContactRequest() {
            if (inputModel?.isBusy == true) return

            // Works only on API 23 and later. newChooseAccountIntent with all-null arguments opens
            // the system account picker, and the picked result comes back through ActivityPromise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val mailIntent = AccountManager.newChooseAccountIntent(null, null, null, null, null, null, null)
                ActivityPromise.activityPromiseHandle().expect(activity, mailIntent, -1)
                    .then(DoneCallback<ActivityResultTuple> { trio ->
                        val accountName = trio.data!!.getStringExtra("authAccount")

                        // The account name becomes the email only if StrUtils.isEmailValid accepts
                        // it; otherwise the field shows an error. The picker prompt is hidden in
                        // both cases.
                        if (StrUtils.isEmailValid(accountName)) {
                            inputBinding.loginEmail.setText(accountName)
                            // Moves the cursor to the end of the inserted address.
                            inputBinding.loginEmail.setSelection(accountName!!.length)
                        } else {
                            inputBinding.loginEmail.error = activity.getString(R.string.error_account_manager_invalid_account)
                        }

                        inputBinding.model?.isContactRequestVisible = false
                    })
            }
        }

        override fun onClickEmailLink() {
            if (inputModel?.isBusy == true) return

            val title = activity.getString(R.string.profile_reset_password)
            val message = activity.getString(R.string.send_new_password_to) + " " + inputBinding.loginEmail.text

            // The one-time password is sent only when the user confirms with OPTION_OK; any other
            // option does nothing.
            MessageHelper.displayYesNoMessage(activity, title, message, object : MessageOptionSelectedListener {
                override fun onOptionSelected(option: Int) {
                    if (option == MessageOption.OPTION_OK) {
                        sendOneTimePassword()
                    }
                }
            })
        }

        // Enters registration without an email check, showing the email field and moving focus to
        // the name field.
        override fun onClickCreateAccount() {
            inputModel?.inputState = InputState.REGISTER
            inputModel?.isCreateAccountVisible = false
            inputModel?.isMessageVisible = false
            inputModel?.isEmailVisible = true
            inputBinding.name.requestFocus()
        }
    }

    /**
     * Set by displaySendReceiptInput after construction. requestReceipt sends nothing while it is
     * 0 or below.
     */
    private var orderId: Long = 0
    /**
     * Settled at most once, because resolve() and reject() first check isPending, so later taps or
     * callbacks cannot settle it again.
     */
    private val deferred = DeferredObject<Void?, Throwable?, Void?>()
    /**
     * Assigned at the end of init from the binding's model, so the binding and this property share
     * one InputViewModel.
     */
    private val inputModel: InputViewModel?

    init {
        inputBinding.model = InputViewModel(interactionListener)
        // The form starts in LOGIN, not START.
        inputBinding.model?.inputState = InputState.LOGIN
        inputBinding.createAccount.setPaintFlags(inputBinding.createAccount.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        inputBinding.forgotPassword.setPaintFlags(inputBinding.forgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        // The soft keyboard is shown only if the email field actually took focus.
        if (inputBinding.loginEmail.requestFocus()) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(inputBinding.loginEmail, InputMethodManager.SHOW_IMPLICIT)
        }

        // Receipt mode replaces the LOGIN state and prefills the email from the user's profile.
        if (inputState === InputState.SEND_RECEIPT) {
            inputBinding.model?.inputState = inputState
            displayReceiptRequestInput()
        }

        inputModel = inputBinding.model
    }

    fun getActivity(): BaseInputActivity {
        return activity
    }

    fun getInputBinding(): InputFragmentBinding {
        return inputBinding
    }

    fun getInputModel(): InputViewModel? {
        return inputModel
    }

    fun dismissKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // When nothing has focus, a new detached View stands in, so a non-null view is always
        // passed for its window token.
        val view = activity.currentFocus ?: View(activity)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        PejStyleUtils.setImmersiveStickyWindow(activity)
    }

    private fun checkEmailExists() {
        val inputModel = this.inputModel ?: return
        val email = inputModel.email ?: return

        // Hides the account-picker prompt once an email has been submitted.
        inputModel.isContactRequestVisible = false

        inputModel.isBusy = true

        // A true response moves to LOGIN and focuses the password. A false response moves to
        // REGISTER, shows login_password_info with the email inserted, and focuses the name field.
        PejAuthService.emailExists(email)
            .then(DoneCallback { response ->
                if (response.response) {
                    inputModel.inputState = InputState.LOGIN
                    inputBinding.password.requestFocus()
                } else {
                    inputModel.inputState = InputState.REGISTER

                    val message = activity.getString(R.string.login_password_info)

                    // The resource is a format string, and the email fills its placeholder.
                    inputModel.message = String.format(message, inputModel.email)
                    inputModel.isMessageVisible = true
                    inputBinding.name.requestFocus()
                }
            })
            .fail { result -> handleError(result) }
            .always { _, _, _ ->
                inputModel.isBusy = false
            }
    }

    private fun displayReceiptRequestInput() {
        // Sets up the receipt form: an info message, a Send button title, and the current user's
        // email.
        inputBinding.model?.message = (activity.getString(R.string.send_receipt_small))

        inputBinding.btnAction.title = activity.getString(R.string.send)

        // meGet(false) fetches the profile. When it arrives, its email fills both the model and
        // the field, with the cursor at the end.
        PejUserService.meGet(false).done { result ->
            inputBinding.model?.email = result.email
            inputBinding.loginEmail.setText(result.email)
            inputBinding.loginEmail.setSelection(inputBinding.loginEmail.length())
        }
    }

    /**
     * Shows a generic error dialog only when the throwable has a message; errors without one show
     * nothing. The activity must also be a BaseMessageActivity, otherwise the cast throws.
     */
    private fun handleError(result: Throwable) {
        if (result.message != null) {
            val errorTitle = activity.getString(R.string.error_generic_title)
            (activity as BaseMessageActivity).displayOkMessage(errorTitle, result.message!!, false)
        }
    }

    private fun login() {
        if (inputModel?.isBusy == true) return

        val inputModel = this.inputModel ?: return
        val email = inputModel.email ?: return
        val password = inputModel.password ?: return

        inputModel.isBusy = true

        // Any success resolves the flow. A failure whose ApiError key is auth_wrong_password is
        // shown on the password field and focuses it, and every other failure goes to a dialog.
        PejAuthService.login(email, password)
            .then(DoneCallback {
                resolve()
            })
            .fail { result ->
                if ("auth_wrong_password" == ApiError.create(result).key) {
                    inputBinding.passwordLayout.error = result.message
                    inputBinding.password.requestFocus()
                } else {
                    handleError(result)
                }
            }
            .always { _, _, _ ->
                inputModel.isBusy = false
            }
    }

    /**
     * The activity dismisses the input first. Then a still-pending promise is rejected with a
     * Throwable carrying the order_status_customer_cancelled text.
     */
    private fun reject() {
        activity.onInputDismissed()

        if (deferred.isPending) {
            deferred.reject(Throwable(activity.getString(R.string.order_status_customer_cancelled)))
        }
    }

    private fun requestReceipt() {
        // inputModel is a val without a custom getter, so after this null check Kotlin smart-casts
        // it for the rest of the method.
        if (inputModel == null || inputModel.isBusy) return

        if (orderId > 0) {
            inputModel.isBusy = true
            // On success the flow resolves. On failure the error is shown and the flow is then
            // cancelled.
            OrderApi.orderService().sendReceipt(orderId, inputModel.email)
                .done { resolve() }
                .fail { result ->
                    handleError(result)
                    reject()
                }
        }
    }

    /**
     * Mirrors reject(): the activity dismisses the input first, then a still-pending promise
     * resolves with null.
     */
    private fun resolve() {
        activity.onInputDismissed()

        if (deferred.isPending) {
            deferred.resolve(null)
        }
    }

    /**
     * Also reached from the reset-password confirmation. Success shows an info message, and any
     * failure shows a fixed no-account dialog and hides the message.
     */
    fun sendOneTimePassword() {
        val inputModel = this.inputModel ?: return
        val email = inputModel.email ?: return

        inputModel.isBusy = true

        PejAuthService.sendOneTimePassword(email)
            .then(DoneCallback {
                inputModel.message = activity.getString(R.string.login_one_time_password_info)
                inputModel.isMessageVisible = true
            })
            .fail { setErrorOneTimePassword() }
            .always { _, _, _ ->
                inputModel.isBusy = false
            }
    }

    private fun setErrorOneTimePassword() {
        val errorTitle = activity.getString(R.string.error_generic_title)
        val errorMessage = activity.getString(R.string.no_account_connected_email)
        (activity as BaseMessageActivity).displayOkMessage(errorTitle, errorMessage, false)

        inputModel?.isMessageVisible = false
    }

    /**
     * Registers with email and password, then in a piped step writes the name and consents to the
     * profile with mePut. The flow resolves only after both succeed.
     */
    private fun sendRegister(consentTypes: List<String>, consentResult: UserConsent) {
        if (inputModel == null) return

        val email = inputModel.email ?: return
        val name = inputModel.name ?: return
        val password = inputModel.password ?: return

        inputModel.isBusy = true

        PejAuthService.register(email, password)
            .then(DonePipe<Void?, Any?, Any?, Any?> { _ ->
                val user = User().apply {
                    consents = hashMapOf()

                    // Every consent type maps to the same UserConsent object.
                    for (consentType in consentTypes) {
                        consents[consentType] = consentResult
                    }

                    // Splits at the first space only, so "A B C" gives firstName "A" and lastName
                    // "B C". A name without a space leaves lastName empty.
                    if (name.contains(" ")) {
                        val parts = name.split(" ".toRegex(), limit = 2)
                        firstName = parts[0]
                        lastName = parts[1]
                    } else {
                        firstName = name
                        lastName = ""
                    }
                }

                // The done pipe resolves the flow and returns null. A failure of mePut goes
                // through PromiseHelper.PassOnFailPipeAsThrowable.
                PejUserService.mePut(user).then(DonePipe<User?, Any?, Any?, Any?> { _ ->
                    resolve()
                    null
                }, PromiseHelper.PassOnFailPipeAsThrowable<Any?, ApiError>() as FailPipe<ApiError?, Any?, Any?, Any?>)
            })
            .fail { result ->
                val error = result as Throwable
                // A register error keyed invalid_password is shown on the password field; other
                // errors become a dialog.
                if ("invalid_password" == ApiError.create(error).key) {
                    inputBinding.passwordLayout.error = error.message
                    inputBinding.password.requestFocus()
                } else {
                    handleError(error)
                }
            }
            .always { _, _, _ ->
                inputModel.isBusy = false
            }
    }

    /**
     * Registration goes on only through this dialog. Without a messageBinding nothing is shown and
     * sendRegister is never reached.
     */
    private fun showConsent() {
        if (inputModel?.isBusy == true) return

        dismissKeyboard()

        val consentTypes = listOf(DATA_AND_PRIVACY_POLICY_CONSENT_TYPE, TERMS_OF_SERVICE_CONSENT_TYPE)

        val consentHeader = activity.getString(R.string.permission_gdpr_header)
        val consentFirstText = activity.getString(R.string.permission_gdpr_first_text_snippet)
        val consentSecondText = activity.getString(R.string.permission_gdpr_second_text_snippet)
        val confirmText = activity.getString(R.string.permission_gdpr_button_agree)
        val declineText = activity.getString(R.string.back)

        messageBinding?.let {
            val message = buildConsentMessage("$consentFirstText\n\n$consentSecondText")

            MessageHelper.displayTwoActionMessage(activity, consentHeader, message,
                messageBinding.message, confirmText, declineText, object : MessageViewInteractionListener {
                    override fun onClickAccept() {
                        // Each accept builds a new consent record with client metadata, a fixed
                        // clientVersion and its source.
                        val consentResult = UserConsent().apply {
                            metadata = hashMapOf()
                            metadata["client"] = "android"
                            metadata["clientVersion"] = 757
                            source = "consent_button"
                        }
                        sendRegister(consentTypes, consentResult)
                    }
                })
        }
    }

    /**
     * Appends two tappable links below the body, each after a blank line. Each span covers exactly
     * the appended link text, measured from the builder's length before and after appending.
     */
    private fun buildConsentMessage(body: String): SpannableStringBuilder {
        var boldFont: Typeface?
        try {
            // A font lookup that throws falls back to the default bold typeface.
            boldFont = ResourcesCompat.getFont(activity, R.font.body_4)
        } catch (ex: Exception) {
            boldFont = Typeface.DEFAULT_BOLD
        }
        var textSize = activity.resources.getDimension(R.dimen.pej_link_text_size)
        // The device language is passed to localizeUrl for both links opened in WebViewActivity.
        var language = activity.resources.configuration.locale.language

        val message = SpannableStringBuilder()
        message.append(body)

        /* data and privacy link */
        val linkText: String = PrivacyLinkHelper.formattedLinkName(activity, APP_TERMS_OWNER, R.string.legal_terms_data_and_privacy_format)
        message.append("\n\n")
        var spanStart: Int = message.length
        message.append(linkText)
        var spanEnd: Int = message.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the second link, from
        // widening this span.
        message.setSpan(PejClickableSpan(boldFont!!, textSize,
            View.OnClickListener {
                Log.i("ConsentDialogFragment", "in on click")
                WebViewActivity.start(
                    activity,
                    PrivacyLinkHelper.localizeUrl(activity.resources.getString(R.string.url_data_and_privacy_policy), "se", language),
                    linkText)
            }), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        /* terms of service link*/
        val termsLinkText: String = PrivacyLinkHelper.formattedLinkName(activity,
            APP_TERMS_OWNER, R.string.legal_terms_terms_of_service_format)
        message.append("\n\n")
        spanStart = message.length
        message.append(termsLinkText)
        spanEnd = message.length
        message.setSpan(
            PejClickableSpan(boldFont, textSize, View.OnClickListener {
            Log.i("ConsentDialogFragment", "in on click ")
            WebViewActivity.start(
                activity,
                PrivacyLinkHelper.localizeUrl(
                    activity.resources.getString(R.string.url_terms_of_service), "se", language),
                termsLinkText)
        }), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return message
    }

    companion object {
        private val emailRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        private val DATA_AND_PRIVACY_POLICY_CONSENT_TYPE = "data_and_privacy_policy"
        private val TERMS_OF_SERVICE_CONSENT_TYPE = "terms_of_service"
        private val APP_TERMS_OWNER = "Pej"

        /**
         * Asks the activity to show the login input, then returns the promise of the activity's
         * current userInput, or null if it has none.
         */
        @JvmStatic
        fun beginAuthFlow(activity: BaseInputActivity): Promise<Void?, Throwable?, Void?>? {
            activity.displayAuthInput()
            return activity.userInput?.deferred?.promise()
        }

        @JvmStatic
        fun displaySendReceiptInput(activity: Activity?, orderId: Long): Promise<Void?, Throwable?, Void?>? {
            // For an activity that is not a BaseInputActivity, every step is skipped and null is
            // returned. orderId is set after displayEmailInput, on whichever userInput exists
            // after that call.
            var activity = activity as? BaseInputActivity
            activity?.displayEmailInput()
            activity?.userInput?.orderId = orderId

            return activity?.userInput?.deferred?.promise()
        }

        /**
         * Null is never valid; otherwise the whole string must match emailRegex, which is compiled
         * on each call.
         */
        fun isValidEmail(email: String?): Boolean {
            return if (email == null) {
                false
            } else Pattern.compile(emailRegex)
                .matcher(email)
                .matches()
        }

        /**
         * Every checked error field must equal -1. START and SEND_RECEIPT need a non-empty email,
         * LOGIN also needs a password, and REGISTER also needs a name and a password. NONE always
         * fails.
         */
        fun validate(model: InputViewModel): Boolean {
            when (model.inputState) {
                InputState.START, InputState.SEND_RECEIPT -> return model.emailError == -1 && model.email.length > 0
                InputState.LOGIN -> return model.emailError == -1 && model.email.length > 0 && model.passwordError == -1 && model.password != null && model.password!!.length > 0
                InputState.REGISTER -> return model.emailError == -1 && model.email.length > 0 && model.nameError == -1 && model.name != null && model.name!!.length > 0 && model.passwordError == -1 && model.password != null && model.password!!.length > 0
                InputState.NONE -> {}
            }

            return false
        }
    }
}
