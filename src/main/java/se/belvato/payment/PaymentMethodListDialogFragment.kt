/*
 * Shows a full-screen dialog that lists the payment methods a caller allows and reports the user's
 * pick through a jdeferred promise. start turns the allowed PaymentOption values into boolean
 * arguments. onCreateView reads those arguments, builds the adapter and registers a PejUserService
 * listener. onResume subscribes to the user's email-validated state and calls fetchData, whose
 * result passes through fetchMemberCards into bindView. Picking a method stores it as preferred,
 * resolves the promise and dismisses the dialog; dismissing without a pick rejects the promise.
 * Member-card actions run only for a validated user, and otherwise reveal the email verification
 * panel.
 */
package se.belvato.payment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.jdeferred.Deferred
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import se.belvato.common.MessageOption
import se.evvinor.pej.R
import se.evvinor.pej.databinding.CardListDialogBinding
import se.belvato.common.BaseMessageActivity
import se.belvato.common.BaseMessageDialogFragment
import se.belvato.common.MessageActivityViewModel
import se.belvato.common.getColor
import se.belvato.helpers.NavigationBarHelper
import se.belvato.helpers.PejStyleUtils
import se.belvato.membercard.MemberCardActivity
import se.belvato.membercard.MemberCardEmailVerificationFragment
import se.belvato.membercard.MemberCardEmailVerificationListener
import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.membercard.MemberCardService
import se.belvato.membercard.MemberCardViewModel
import se.belvato.models.UserBusinessEntity
import se.belvato.models.UserCard
import se.belvato.models.UserInvoice
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.VippsPaymentMethod
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.services.PejUserService
import se.belvato.services.core.ApiError
import se.belvato.services.listeners.ObjectListener
import se.belvato.shared.adapter.PaymentMethodAdapter
import se.belvato.view.custom.PejHeaderLayoutModel
import se.belvato.view.util.PejLinearLayoutManager

class PaymentMethodListDialogFragment : BaseMessageDialogFragment(),
    MemberCardEmailVerificationListener {

    /**
     * Settled once per dialog: success resolves it with the chosen method, and onDismiss rejects
     * it if nothing was chosen. start hands its promise to the caller.
     */
    private val deferred: Deferred<UserPaymentMethod, Throwable, Void> = DeferredObject()
    /**
     * Holds the subscription to the current user; onResume disposes and clears it before adding a
     * new one, so at most one subscription is live after each resume.
     */
    private val disposables = mutableListOf<Disposable>()
    private var _binding: CardListDialogBinding? = null
    /**
     * Throws once onDestroy has nulled _binding, so bindView checks _binding before using it.
     */
    private val binding get() = _binding!!

    private var iconResourceId: Int = 0
    private var message: String? = null
    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    /**
     * Created in setupCardList and passed to the adapter, then cleared and refilled in place by
     * bindView, so setupCardList must run before any bindView call.
     */
    private var paymentMethodList: ArrayList<UserPaymentMethod>? = null
    /**
     * Registered in onCreateView, and forwards every list the service pushes to bindView.
     */
    private var paymentMethodListListener: ObjectListener<List<UserPaymentMethod>>? = null
    private var includeUserCards: Boolean = false
    private var includeMemberCards: Boolean = false
    private var includeInvoices: Boolean = false
    private var includeSwish: Boolean = false
    private var includeVipps: Boolean = false
    private var total: String? = null
    private var paymentInfo: TextView? = null
    /**
     * Set from the PejUserService.me subscription; every member-card action in
     * memberCardInteractionListener is gated on it.
     */
    private var isUserValidated: Boolean = false
    private var removeEnabled: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps are ignored, so the dialog closes only through a selection, the header
        // close action, back, or an error path, and each of these ends in success or onDismiss.
        dialog.setCanceledOnTouchOutside(false)

        // On API level 23 and below the default window from super is kept, without the custom
        // size, title removal or background.
        if (Build.VERSION.SDK_INT <= 23) return dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PejStyleUtils.setImmersiveStickyWindowWithKeyboard(it)
        }
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Replaces the window attributes with a fresh match_parent LayoutParams; the next line
        // then overrides the transparent background set above with the content colour.
        dialog.window?.attributes = params
        dialog.window?.setBackgroundDrawable(ColorDrawable(getColor(R.color.pej_content_background)))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment style only takes effect if it is set before
        // onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PaymentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        removeEnabled = false

        // Missing flags default to false, so only the options that start enabled from the caller's
        // PaymentOption list can appear.
        arguments?.also {
            iconResourceId = it.getInt(ARG_ICON_RESOURCE_ID, 0)
            message = it.getString(ARG_MESSAGE)
            includeUserCards = it.getBoolean(ARG_INCLUDE_USER_CARDS, false)
            includeMemberCards = it.getBoolean(ARG_INCLUDE_MEMBER_CARDS, false)
            includeInvoices = it.getBoolean(ARG_INCLUDE_INVOICE, false)
            includeSwish = it.getBoolean(ARG_INCLUDE_SWISH, false)
            includeVipps = it.getBoolean(ARG_INCLUDE_VIPPS, false)
            total = it.getString(ARG_TOTAL, "")
        }

        _binding = CardListDialogBinding.inflate(inflater)

        messageBinding = binding.messageBinding

        binding.msgModel = MessageActivityViewModel()

        messageModel = binding.msgModel!!

        // Stays busy, with readyLayout invisible, until bindView receives the first list.
        binding.isBusy = true

        // The title places total into the pay_amount string. Closing dismisses the dialog, and
        // onDismiss then rejects the promise unless a method was already chosen.
        binding.headerModel = PejHeaderLayoutModel(
            String.format(resources.getString(R.string.pay_amount), total),
            false,
            { dismissAllowingStateLoss() }
        )

        // Shares memberCardInteractionListener with the adapter, so member-card clicks from the
        // model and from list rows pass through the same validation gate.
        binding.model = MemberCardViewModel(memberCardInteractionListener)

        NavigationBarHelper.addNavigationBarPadding(activity, binding.root)
        binding.readyLayout.visibility = View.INVISIBLE

        // Runs before the listener is registered because bindView relies on the list and adapter
        // that setupCardList creates.
        setupCardList()

        paymentMethodListListener = ObjectListener { bindView(it) }

        PejUserService.addPaymentMethodListListener(paymentMethodListListener!!)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the embedded verification fragment to this dialog so that its completion hides the
        // panel through onVerificationComplete.
        val fragmentEmailVerification =
            childFragmentManager.findFragmentById(R.id.verificationFragment) as? MemberCardEmailVerificationFragment

        fragmentEmailVerification?.emailVerificationListener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (paymentMethodListListener != null) {
            PejUserService.removeCardListListener(paymentMethodListListener!!)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Rejects only when success has not already resolved the promise, so a dismissal after a
        // selection leaves the caller's result intact.
        if (!deferred.isResolved) {
            deferred.reject(Throwable(""))
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog != null && dialog!!.window != null) {
            // Re-applies full-screen size each time the dialog resumes.
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Subscribed in onResume; any earlier subscription is disposed here and in onStop. A
        // missing user or a null flag counts as not validated.
        for (d in disposables) {
            d.dispose()
        }
        disposables.clear()
        disposables.add(PejUserService.me
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                isUserValidated = it.nullable?.emailValidated == true
            }
        )
        // Reloads on every resume, so returning from the member card screens shows fresh data.
        fetchData()
    }

    override fun onStop() {
        super.onStop()
        // Stops updates to isUserValidated while the dialog is not visible; onResume subscribes
        // again.
        for (d in disposables) {
            d.dispose()
        }
        disposables.clear()
    }

    // MemberCardEmailVerificationListener
    override fun onVerificationComplete(isSuccess: Boolean) {
        // Hides the panel whatever isSuccess is; the validated flag changes only through the
        // PejUserService.me subscription.
        binding.model?.isEmailVerificationVisible = false
    }

    /**
     * Rebuilds the list from scratch on every call. It holds either a lone disabled Swish entry,
     * or this order: Google Pay, Swish, Vipps, the filtered entries of result, then an invoice
     * entry. It is skipped when the fragment is detached or its view binding is gone.
     */
    internal fun bindView(result: List<UserPaymentMethod>) {
        if (isAdded && _binding != null) {
            binding.isBusy = false
            // Cleared first because bindView runs both for pushed lists and for each fetchData
            // result, and entries would otherwise repeat.
            paymentMethodList!!.clear()

            // Placeholder rows that carry only a type; setSelectedPaymentMethod maps that type to
            // the stored preference.
            val googlePay = object : UserPaymentMethod() {
                override fun getType() = PaymentOption.google_pay
            }

            val swish = object : UserPaymentMethod() {
                override fun getType() = PaymentOption.swish
            }

            // Example: Swish allowed, cards and invoices not allowed, and Swish not installed. The
            // list then holds only a disabled Swish row, and result is ignored.
            if (swishRequiredNotInstalled()) {
                paymentMethodList!!.add(swish)
                paymentMethodAdapter!!.addDisabledPaymentOption(PaymentOption.swish)
                paymentInfo?.text = ""
            } else {
                // Google Pay is shown only when the device supports it and cards are allowed.
                if (PaymentHelper.isGooglePaySupported && includeUserCards) paymentMethodList!!.add(googlePay)

                if (context != null && PaymentHelper.isSwishInstalled(context!!) && includeSwish)
                    paymentMethodList!!.add(swish)

                if (includeVipps) paymentMethodList?.add(VippsPaymentMethod())

                // Entries of any other type are dropped, and each known kind is shown only when
                // its include flag is set.
                for (obj in result) {
                    when (obj) {
                        is UserCard -> {
                            if (includeUserCards) {
                                paymentMethodList!!.add(obj)
                            }
                        }
                        is UserBusinessEntity -> {
                            if (includeInvoices) {
                                paymentMethodList!!.add(obj)
                            }
                        }
                        is UserOracleGnlCard -> {
                            if (includeMemberCards) {
                                paymentMethodList!!.add(obj)
                            }
                        }
                    }
                }

                // Appended last whenever invoices are allowed, whether or not any business entity
                // was listed.
                if (includeInvoices) {
                    paymentMethodList!!.add(UserInvoice())
                }
            }

            // Full refresh because entries may change at any position.
            paymentMethodAdapter!!.notifyDataSetChanged()

            binding.readyLayout.visibility = View.VISIBLE
        }
    }

    internal fun deleteBusinessEntity(businessEntity: UserBusinessEntity) {
        // On failure, a retry prompt is shown if the fragment is attached; choosing OK repeats the
        // whole delete, and any other option leaves the entity in place.
        PejUserService.myBusinessEntitiesDelete(businessEntity)
            .then({ paymentMethodAdapter!!.notifyItemRemoved() }
            ) { error: Throwable ->
                if (isAdded) displayRetryMessage(
                    getString(R.string.error_generic_title),
                    getString(R.string.error_network)
                ) { option -> if (option == MessageOption.OPTION_OK) deleteBusinessEntity(businessEntity) }
            }
    }

    internal fun deleteCard(paymentMethod: UserPaymentMethod) {
        // Only UserCard values are deleted; any other type is ignored.
        if (paymentMethod is UserCard) {
            // Busy is set here and cleared on both outcomes, though the failure path clears it
            // only while the fragment is attached.
            binding.isBusy = true
            PejUserService.myCardsDelete(paymentMethod)
                .then({
                    binding.isBusy = false
                    paymentMethodAdapter!!.notifyItemRemoved()
                }
                ) { error: ApiError ->
                    if (isAdded) {
                        binding.isBusy = false
                        displayRetryMessage(
                            getString(R.string.error_generic_title),
                            getString(R.string.error_network)
                        ) { option -> if (option == MessageOption.OPTION_OK) deleteCard(paymentMethod) }
                    }
                }
        }
    }

    private fun deletePaymentMethod(paymentMethod: UserPaymentMethod) {
        // Asks for confirmation first, then routes by type; types other than UserCard and
        // UserBusinessEntity do nothing even after OK.
        val message = requireContext().resources.getString(R.string.card_list_remove_card)
        displayYesNoMessage("", message) { option ->
            if (option == MessageOption.OPTION_OK) {
                if (paymentMethod is UserCard) {
                    deleteCard(paymentMethod)
                } else if (paymentMethod is UserBusinessEntity) {
                    deleteBusinessEntity(paymentMethod)
                }
            }
        }
    }

    internal fun fetchData() {
        // Hides the list and shows busy until bindView runs or an error clears busy.
        binding.readyLayout.visibility = View.INVISIBLE
        binding.isBusy = true
        PejUserService.myPaymentMethodsList(false)
            .then({ result: List<UserPaymentMethod> ->
                fetchMemberCards(result as ArrayList<UserPaymentMethod>)
            } ) { error: ApiError ->
                if (isAdded) {
                    binding.isBusy = false
                    // A session_not_found error shows the server message and closes the dialog,
                    // which rejects the promise. Other errors offer a retry, and declining also
                    // dismisses.
                    if ("session_not_found" == error.key) {
                        Toast.makeText(
                            activity,
                            error.message,
                            Toast.LENGTH_LONG
                        ).show()
                        dismissAllowingStateLoss()
                    } else {
                        displayRetryMessage(
                            getString(R.string.error_generic_title),
                            getString(R.string.error_network)
                        ) { option -> if (option == MessageOption.OPTION_OK) fetchData() else dismissAllowingStateLoss() }
                    }
                }
            }
    }

    private fun fetchMemberCards(result: ArrayList<UserPaymentMethod>) {
        if (includeMemberCards) {
            // Launched in lifecycleScope, so the fetch is cancelled when the fragment is
            // destroyed.
            this.lifecycleScope.launch(Dispatchers.Main) {
                MemberCardService.fetchAll(false).also {
                    // Member cards from the payment list are replaced by freshly fetched ones.
                    // Example: result [card A, gnl X] with fetchAll returning [gnl Y, gnl Z] gives
                    // [card A, gnl Y, gnl Z]; an empty fetch leaves no member cards.
                    result.removeAll { method -> method is UserOracleGnlCard }
                    if (it.isNotEmpty()) {
                        result.addAll(it)
                    }
                    bindView(result)
                }
            }
        } else {
            bindView(result)
        }
    }

    private fun setupCardList() {
        val layoutManager =
            PejLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, 400)

        binding.cardList.layoutManager = layoutManager

        paymentMethodList = ArrayList()
        // The adapter needs a BaseMessageActivity host; with any other host only a debug line is
        // logged and no adapter is created.
        val parentActivity = activity as? BaseMessageActivity
        if (parentActivity != null) {
            paymentMethodAdapter =
                PaymentMethodAdapter(parentActivity, paymentMethodList!!, memberCardInteractionListener)
            paymentMethodAdapter!!.setSelectedListener(object :
                PaymentMethodAdapter.OnSelectedListener<UserPaymentMethod> {
                override fun selected(t: UserPaymentMethod?, view: View?) {
                    // Selecting a row stores the preference, resolves the promise and closes the
                    // dialog.
                    setSelectedPaymentMethod(t)
                }
            })
            paymentMethodAdapter!!.setDeleteMethodListener(object :
                PaymentMethodAdapter.OnSelectedListener<UserPaymentMethod> {
                override fun selected(t: UserPaymentMethod?, view: View?) {
                    if (isAdded && t != null) {
                        deletePaymentMethod(t)
                    }
                }
            })

            binding.cardList.adapter = paymentMethodAdapter
            // Header and footer are set up only when a message was passed; without one, no
            // add-card footer appears even when cards are allowed.
            if (message != null) {
                paymentMethodAdapter?.setHeaderResourceId(R.layout.recycle_adapter_icon_header)
                paymentMethodAdapter?.setHeaderViewCallback { view: View ->
                    val tv = view.findViewById<TextView>(R.id.header_text)
                    // Checked each time the header binds, so the text follows the current Swish
                    // install state.
                    if (swishRequiredNotInstalled()) {
                        tv.text =
                            resources.getString(R.string.pej_payment_selector_swish_not_installed)
                    } else {
                        tv.text = message
                    }
                }

                if (includeUserCards || includeMemberCards) {
                    paymentMethodAdapter!!.setFooterResourceId(R.layout.payment_method_adapter_footer)
                    paymentMethodAdapter!!.setFooterViewCallback { view: View ->
                        val payCardLayout =
                            view.findViewById<CardView>(R.id.payCardLayout)

                        if (includeUserCards) {
                            payCardLayout.visibility = View.VISIBLE
                            payCardLayout.setOnClickListener {
                                if (isAdded) {
                                    // Opens card creation; a created card becomes the stripe
                                    // preference and is returned as the selection.
                                    CardCreateDialogFragment.start(
                                        requireActivity(),
                                        true
                                    ).then { r ->
                                        PaymentHelper.setPreferredPaymentMethod(
                                            context,
                                            PreferredPaymentMethod.stripe
                                        )
                                        success(r)
                                    }
                                }
                            }
                        } else {
                            payCardLayout.visibility = View.GONE
                        }

                        val memberCardLayout =
                            view.findViewById<CardView>(R.id.memberCardLayout)

                        if (includeMemberCards) {
                            memberCardLayout.visibility = View.VISIBLE
                            memberCardLayout.setOnClickListener {
                                if (isAdded) {
                                    // Goes through the same validation gate as tapping a member
                                    // card row.
                                    memberCardInteractionListener.onAddCardClicked()
                                }
                            }
                        } else {
                            memberCardLayout.visibility = View.GONE
                        }
                    }
                }
            }
            paymentMethodAdapter!!.setSelectionLayout(true)
        } else Log.d(
            "ATTENTION",
            "Required BaseMessageActivity did NOT inherit from Base class"
        )
    }

    private fun goToAddMemberCard() {
        MemberCardActivity.addMemberCard(activity!!)
    }

    private fun goToMemberCardDetails(card: UserOracleGnlCard) {
        // Does nothing when the card has no id.
        card.id?.let { id ->
            MemberCardActivity.showDetails(activity!!, id)
        }
    }

    private fun setSelectedPaymentMethod(paymentMethod: UserPaymentMethod?) {
        if (isAdded && paymentMethod != null) {
            // Any type not listed here, such as saved cards or invoices, is stored as the stripe
            // preference.
            val preferredPaymentMethod = when (paymentMethod.type) {
                PaymentOption.swish -> PreferredPaymentMethod.swish
                PaymentOption.google_pay -> PreferredPaymentMethod.google_pay
                PaymentOption.oracle_gift_and_loyalty_card -> PreferredPaymentMethod.oracle_gift_and_loyalty_card
                PaymentOption.vipps -> PreferredPaymentMethod.vipps
                else -> PreferredPaymentMethod.stripe
            }

            PaymentHelper.setPreferredPaymentMethod(context, preferredPaymentMethod)

            if (preferredPaymentMethod == PreferredPaymentMethod.oracle_gift_and_loyalty_card) {
                // The cast relies on only UserOracleGnlCard rows reporting this type, and the card
                // needs a non-null id and name or the !! operators throw.
                val card = paymentMethod as UserOracleGnlCard
                MemberCardService.savePreferredCardId(card.id!!, card.name!!, requireContext())
            }

            success(paymentMethod)
        }
    }

    /**
     * Every member-card action runs only for a validated user; otherwise validateMember reveals
     * the email verification panel.
     */
    private val memberCardInteractionListener = object : MemberCardInteractionListener {
        override fun onCardSelected(card: UserOracleGnlCard) {
            if (isUserValidated) setSelectedPaymentMethod(card) else validateMember()
        }

        override fun onShowMoreClicked(card: UserOracleGnlCard) {
            if (isUserValidated) goToMemberCardDetails(card) else validateMember()
        }

        override fun onAddCardClicked() {
            if (isUserValidated) goToAddMemberCard() else validateMember()
        }

        override fun onBackClicked() {
            // Consume button click
        }
    }

    private fun validateMember() {
        // Reached only when isUserValidated is false, so this shows the panel.
        binding.model?.isEmailVerificationVisible = !isUserValidated
    }

    private fun swishRequiredNotInstalled(): Boolean {
        // True only when Swish is allowed while cards and invoices are not, and the Swish app is
        // absent; Vipps and member-card flags do not change the result.
        return includeSwish && !includeUserCards && !includeInvoices && !PaymentHelper.isSwishInstalled(context)
    }

    private fun success(result: UserPaymentMethod) {
        // Resolves before dismissing so that onDismiss finds the promise resolved and does not
        // reject it.
        deferred.resolve(result)
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_ICON_RESOURCE_ID = "iconResourceId"
        private const val ARG_MESSAGE = "message"
        private const val ARG_TOTAL = "total"
        private const val ARG_CURRENCY = "argCurrency"
        private const val ARG_INCLUDE_USER_CARDS = "includeUserCard"
        private const val ARG_INCLUDE_MEMBER_CARDS = "includeMemberCards"
        private const val ARG_INCLUDE_INVOICE = "includeInvoice"
        private const val ARG_INCLUDE_SWISH = "includeSwish"
        private const val ARG_INCLUDE_VIPPS = "includeVipps"

        /**
         * Both stripe variants enable saved cards. A null paymentOptions enables nothing and also
         * drops total, because total is stored only inside the let block. The returned promise
         * resolves with the chosen method or rejects when the dialog closes without one.
         */
        fun start(
            activity: FragmentActivity,
            paymentOptions: List<PaymentOption>?,
            iconResourceId: Int?,
            message: String?,
            total: String?,
            currency: String
        ): Promise<UserPaymentMethod, Throwable, Void> {
            val fm = activity.supportFragmentManager
            val dialog = PaymentMethodListDialogFragment()
            val args = Bundle()
            iconResourceId?.let { args.putInt(ARG_ICON_RESOURCE_ID, it) }
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_CURRENCY, currency)
            paymentOptions?.let {
                if (it.contains(PaymentOption.stripe_payment_intent)
                    || it.contains(PaymentOption.stripe)) {
                    args.putBoolean(ARG_INCLUDE_USER_CARDS, true)
                }
                if (it.contains(PaymentOption.invoice)) {
                    args.putBoolean(ARG_INCLUDE_INVOICE, true)
                }
                if (it.contains(PaymentOption.swish)) {
                    args.putBoolean(ARG_INCLUDE_SWISH, true)
                }
                if (it.contains(PaymentOption.vipps)) {
                    args.putBoolean(ARG_INCLUDE_VIPPS, true)
                }
                if (it.contains(PaymentOption.oracle_gift_and_loyalty_card)) {
                    args.putBoolean(ARG_INCLUDE_MEMBER_CARDS, true)
                }
                total?.let { total -> args.putString(ARG_TOTAL, total) }
            }
            dialog.arguments = args
            // Shown under the tag "dialog" in the activity's support fragment manager.
            dialog.show(fm, "dialog")
            return dialog.deferred.promise()
        }
    }
}
