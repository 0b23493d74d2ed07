/*
 * Shows a user's payment methods on top of PejHeaderFooterRecyclerViewAdapter, picking a row
 * layout and view holder for each item from its payment type or model class. In selection mode a
 * row tap reports the item to selectedListeners. Otherwise row and checkmark taps go through
 * setPreferredPaymentMethod, which reports a PreferredPaymentMethod and, for Stripe cards, also
 * tracks the chosen card and redraws rows. Checkmarks come from checkSelected, compared against
 * the value given to setEnabledMethod. Every click finds its item through the clicked view's tag,
 * which must hold an Int position.
 */
package se.belvato.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import se.evvinor.pej.databinding.MemberCardAdapterRowBinding
import se.evvinor.pej.databinding.PaymentMethodAdapterUserInvoiceBinding
import se.evvinor.pej.databinding.PaymentMethodAdapterViewBinding
import se.evvinor.pej.databinding.PaymentMethodAdapterViewGooglePayBinding
import se.evvinor.pej.databinding.PaymentMethodAdapterViewSwishBinding
import se.evvinor.pej.databinding.PaymentMethodAdapterViewVippsBinding
import se.belvato.common.BaseMessageActivity
import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.models.UserCard
import se.belvato.models.UserInvoice
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.view.util.PejHeaderFooterRecyclerViewAdapter

class PaymentMethodAdapter(
        val activity: BaseMessageActivity,
        items: List<UserPaymentMethod>,
        private val memberCardInteractionListener: MemberCardInteractionListener? = null
)
    : PejHeaderFooterRecyclerViewAdapter<UserPaymentMethod, PaymentMethodAdapterViewHolder>(activity, items) {

    interface OnSelectedListener<T> {
        fun selected(t: T?, view: View?)
    }

    /**
     * Each set...Listener call appends to its list, so registering the same listener twice makes
     * it fire twice per event.
     */
    private val deleteMethodListeners: MutableList<OnSelectedListener<UserPaymentMethod>> = mutableListOf()
    private val selectedListeners: MutableList<OnSelectedListener<UserPaymentMethod>> = mutableListOf()
    private val preferredPaymentMethodListeners: MutableList<OnSelectedListener<PreferredPaymentMethod>> = mutableListOf()

    /**
     * Last Stripe method chosen by a tap; it is used only to find the previous row to redraw,
     * never to draw checkmarks.
     */
    private var selected: UserPaymentMethod? = null

    override fun onCreateInnerViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodAdapterViewHolder {
        // Swish, Vipps, Google Pay and card rows show the checkmark only outside selection mode,
        // because !selectionLayout is fixed into each holder when it is created.
        val holder = when (viewType) {
            TYPE_SWISH -> {
                val binding = PaymentMethodAdapterViewSwishBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterSwishViewHolder(binding, !selectionLayout)
            }
            TYPE_VIPPS -> {
                val binding = PaymentMethodAdapterViewVippsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterVippsViewHolder(binding, !selectionLayout)
            }
            TYPE_USER_INVOICE -> {
                val binding = PaymentMethodAdapterUserInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterUserInvoiceViewHolder(binding)
            }
            TYPE_GOOGLE_PAY -> {
                val binding = PaymentMethodAdapterViewGooglePayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterGoogleViewHolder(binding, !selectionLayout)
            }
            TYPE_MEMBER_CARD -> {
                val binding = MemberCardAdapterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterMemberCardViewHolder(binding)
            }
            else -> { // includes TYPE_CARD
                val binding = PaymentMethodAdapterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentMethodAdapterCardViewHolder(binding, !selectionLayout)
            }
        }

        // Read when holders are created, so setSelectionLayout must run before the first rows
        // exist; holders that already exist keep their listeners.
        if (!selectionLayout) {
            holder.itemView.setOnClickListener { view ->
                setPreferredPaymentMethod(view)
            }

            holder.setOnClickPreferred { view ->
                if (view != null) {
                    setPreferredPaymentMethod(view)
                }
            }
        }

        return holder
    }

    override fun getInnerItemViewType(position: Int): Int {
        val paymentMethod = getItem(position)
        // Order matters: the three wallet types are matched on payment type before the class
        // checks. Anything else, including a null item, becomes TYPE_CARD, which the else branch
        // above also inflates.
        return when {
            paymentMethod?.type == PaymentOption.swish -> TYPE_SWISH
            paymentMethod?.type == PaymentOption.google_pay -> TYPE_GOOGLE_PAY
            paymentMethod?.type == PaymentOption.vipps -> TYPE_VIPPS
            paymentMethod is UserInvoice -> TYPE_USER_INVOICE
            paymentMethod is UserOracleGnlCard -> TYPE_MEMBER_CARD
            else -> TYPE_CARD
        }
    }

    override fun onBindInnerViewHolder(holder: PaymentMethodAdapterViewHolder, viewType: Int, position: Int) {
        val uPaymentMethod = getItem(position)

        // The listener is reattached on every bind and reads the tag at click time, so it reports
        // whatever item the tag points to at that moment.
        if (selectionLayout) {
            holder.itemView.setOnClickListener { v ->
                val index = v.tag
                if (index is Int) {
                    val paymentMethodOnIndex = getItem(index)
                    selectedListeners.forEach {
                        it.selected(paymentMethodOnIndex, v)
                    }
                }
            }
        }

        // Swish and Vipps rows learn whether addDisabledPaymentOption disabled them. A member-card
        // holder whose item is not a UserOracleGnlCard is not rebound. Google Pay and invoice rows
        // get only the position.
        when (holder) {
            is PaymentMethodAdapterCardViewHolder -> holder.bind(position, uPaymentMethod)
            is PaymentMethodAdapterSwishViewHolder -> holder.bind(position, disabledPaymentOptions.contains(PaymentOption.swish))
            is PaymentMethodAdapterVippsViewHolder -> holder.bind(position, disabledPaymentOptions.contains(PaymentOption.vipps))
            is PaymentMethodAdapterMemberCardViewHolder -> {
                (uPaymentMethod as? UserOracleGnlCard)?.let {
                    holder.bind(it, memberCardInteractionListener)
                }
            }
            else -> holder.bind(position)
        }
        // Recomputed on every bind, so a changed preferred method shows only on rows that rebind.
        holder.setPreferredChecked(checkSelected(uPaymentMethod))
        // Fires every delete listener, in both modes.
        holder.setOnClickDelete { view ->
            val index = view.tag
            if (index is Int) {
                val paymentMethodOnIndex = getItem(index)
                deleteMethodListeners.forEach { listener ->
                    listener.selected(paymentMethodOnIndex, view)
                }
            }
        }
    }

    private var preferredPaymentMethod: PreferredPaymentMethod? = null

    /**
     * Defaults to false, so rows act as preferred pickers unless setSelectionLayout(true) is
     * called first.
     */
    private var selectionLayout: Boolean = false

    /**
     * Only Swish and Vipps rows read this list; duplicates are harmless because it is only tested
     * with contains.
     */
    private val disabledPaymentOptions: MutableList<PaymentOption> = mutableListOf()

    fun addDisabledPaymentOption(paymentOption: PaymentOption) {
        disabledPaymentOptions.add(paymentOption)
    }

    /**
     * Redraws the whole list, not a single row.
     */
    fun notifyItemRemoved() {
        notifyDataSetChanged()
    }

    /**
     * Only stores the value; checkmarks change when rows next bind.
     */
    fun setEnabledMethod(preferredPaymentMethod: PreferredPaymentMethod?) {
        this.preferredPaymentMethod = preferredPaymentMethod
    }

    fun setPreferredPaymentMethodListener(listener: OnSelectedListener<PreferredPaymentMethod>) {
        this.preferredPaymentMethodListeners.add(listener)
    }

    fun setDeleteMethodListener(listener: OnSelectedListener<UserPaymentMethod>) {
        this.deleteMethodListeners.add(listener)
    }

    fun setSelectedListener(listener: OnSelectedListener<UserPaymentMethod>) {
        this.selectedListeners.add(listener)
    }

    fun setSelectionLayout(selectionLayout: Boolean) {
        this.selectionLayout = selectionLayout
    }

    /**
     * With Stripe preferred, only the UserCard with index 0 is checked; with Swish, Google Pay or
     * Vipps preferred, each row of that type is checked. For example, with swish preferred the
     * Swish row gives true and card rows give false; with stripe preferred, a non-card row gives
     * false.
     */
    private fun checkSelected(paymentMethod: UserPaymentMethod?): Boolean {
        when {
            preferredPaymentMethod == PreferredPaymentMethod.stripe && paymentMethod is UserCard -> return paymentMethod.index == 0
            preferredPaymentMethod == PreferredPaymentMethod.swish -> return paymentMethod!!.type == PaymentOption.swish
            preferredPaymentMethod == PreferredPaymentMethod.google_pay -> return paymentMethod!!.type == PaymentOption.google_pay
            preferredPaymentMethod == PreferredPaymentMethod.vipps -> return paymentMethod!!.type == PaymentOption.vipps
        }
        return false
    }

    private fun setPreferredPaymentMethod(view: View) {
        // A non-Int tag makes this cast throw.
        val index = view.tag as Int
        setPreferredPaymentMethod(getItem(index), view, index)
    }

    private fun setPreferredPaymentMethod(paymentMethod: UserPaymentMethod? = null, view: View? = null, index: Int = -1) {
        val type = paymentMethod?.type ?: PaymentOption.none
        when (type) {
            PaymentOption.stripe,
            PaymentOption.stripe_payment_intent -> {
                // The old position is taken before selected is replaced so that both rows redraw.
                // For example, with the old card at 2 and a tap on 4, rows 4 and 2 are notified;
                // -1 skips the second redraw.
                var oldIndex = -1
                if (selected != null) {
                    oldIndex = getPositionOfItem(selected!!)
                }

                selected = paymentMethod

                // Selected listeners hear Stripe choices here too, before preferred listeners
                // receive stripe.
                selectedListeners.forEach { listener ->
                    listener.selected(selected, view)
                }

                preferredPaymentMethodListeners.forEach { listener ->
                    listener.selected(PreferredPaymentMethod.stripe, view)
                }

                notifyItemChanged(index)

                if (oldIndex != -1) {
                    notifyItemChanged(oldIndex)
                }
            }
            // Wallet choices only notify listeners; selected and the checkmarks stay as they are
            // until preferredPaymentMethod changes.
            PaymentOption.swish -> {
                preferredPaymentMethodListeners.forEach { listener ->
                    listener.selected(PreferredPaymentMethod.swish, view)
                }
            }
            PaymentOption.google_pay -> {
                preferredPaymentMethodListeners.forEach { listener ->
                    listener.selected(PreferredPaymentMethod.google_pay, view)
                }
            }
            PaymentOption.vipps -> {
                preferredPaymentMethodListeners.forEach { listener ->
                    listener.selected(PreferredPaymentMethod.vipps, view)
                }
            }
            else -> {}
        }
    }

}
