/*
 * Lists a member card's details in a RecyclerView as a header row, then transaction rows, then an
 * action-buttons row, and supplies binding adapters for amount and card-type styling. The rows are
 * untyped models, and each view type is chosen from the row's position, not from its model.
 * loadMore works out a larger history page size off the main thread and waits. It then has
 * loadHistoryAndActions re-append the actions model on the main thread and redraw every row.
 */
package se.belvato.membercard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardDetailsActionButtonsBinding
import se.evvinor.pej.databinding.MemberCardDetailsHeaderBinding
import se.evvinor.pej.databinding.MemberCardDetailsHistoryRowBinding
import se.belvato.common.getColor
import se.belvato.membercard.MemberCardDetailsViewModel

/**
 * View type ids; onCreateViewHolder and getItemViewType only need them to differ.
 */
private const val VIEW_TYPE_DETAILS = 10
private const val VIEW_TYPE_TRANSACTION = 11
private const val VIEW_TYPE_ACTION_BUTTONS = 12

class MemberCardDetailsAdapter(memberCardDetails: MemberCardDetailsViewModel) :
        RecyclerView.Adapter<MemberCardDetailsViewHolder>() {

    /**
     * Row models in display order; index 0 must be the details model and the last entry the
     * actions model, as getItemViewType and loadMore rely on.
     */
    private val cardData = ArrayList<Any>()

    init {
        cardData.add(memberCardDetails)
        // The actions row gets the same interaction listener as the details model.
        cardData.add(MemberCardDetailsActionsViewModel(0, 0, memberCardDetails.interactionListener))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberCardDetailsViewHolder {
        // Any view type other than details or action buttons gets a transaction row holder.
        return when (viewType) {
            VIEW_TYPE_DETAILS ->
                MemberCardDetailsHeaderViewHolder(MemberCardDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_ACTION_BUTTONS ->
                MemberCardDetailsActionButtonsViewHolder(MemberCardDetailsActionButtonsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else ->
                MemberCardDetailsTransactionViewHolder(MemberCardDetailsHistoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount() = cardData.size

    /**
     * With the initial two entries, position 0 is the header and 1 the buttons; only indexes in
     * between become transaction rows.
     */
    override fun getItemViewType(position: Int) =
            when (position) {
                0 -> VIEW_TYPE_DETAILS
                cardData.size - 1 -> VIEW_TYPE_ACTION_BUTTONS
                else -> VIEW_TYPE_TRANSACTION
            }

    override fun onBindViewHolder(holder: MemberCardDetailsViewHolder, position: Int) {
        // holder.bind dispatches on the model's runtime type, so the model at each position must
        // match the holder chosen for it.
        val modelAtPos = cardData[position]
        holder.bind(modelAtPos)
    }

    /*
    This happens when user clicks "load more". It computes a bigger page size if the
    currently displayed count does not match the total count of history.
     */
    fun loadMore() {
        val modelAtPos = cardData.last()
        // Does nothing unless the last row is the actions model.
        if (modelAtPos is MemberCardDetailsActionsViewModel) {
            // The busy flag stays set until the reload below has run on the main thread.
            modelAtPos.isLoadMoreBusy = true

            // Keeps the current displayed count when canLoadMore is false, and that count is passed on.
            var newRequestPageSize = modelAtPos.historyCurrentDisplayedCount
            CoroutineScope(Dispatchers.Default).launch {
                if (modelAtPos.canLoadMore) {
                    val currentDisplayCount = modelAtPos.historyCurrentDisplayedCount

                    // add up to 4 more items
                    val delta = modelAtPos.historyTotalCount - currentDisplayCount
                    // Example: 10 shown of 17 gives delta 7, capped to 4, so 14 is requested; 10
                    // of 12 requests 12.
                    val expandBy = if (delta > 4) 4 else delta
                    newRequestPageSize = currentDisplayCount + expandBy
                }

                // Short delay before updating the list
                delay(1000)

                // The list change runs on the main thread, since RecyclerView adapter data and
                // notifications must not be changed from a background dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    loadHistoryAndActions(newRequestPageSize)
                    modelAtPos.isLoadMoreBusy = false
                }
            }
        }
    }

    internal fun loadHistoryAndActions(delta: Int) {

        // Throws ClassCastException if the last row is not the actions model; loadMore checks this
        // before calling.
        val oldModel = cardData.last() as MemberCardDetailsActionsViewModel
        // Removing and re-adding the same model keeps it as the final entry.
        cardData.remove(oldModel)

        oldModel.historyCurrentDisplayedCount = delta
        oldModel.canLoadMore = delta < 0
        cardData.add(oldModel)
        // Rebinds every row, so the buttons show the updated count and flags.
        notifyDataSetChanged()
    }

}

@BindingAdapter("transactionAmountColor")
fun setTransactionAmountColor(textView: TextView, amount: Long) {
    // Zero and positive amounts are green; negative amounts are red.
    textView.setTextColor(textView.getColor(if (amount >= 0) R.color.pej_font_color_green else R.color.pej_font_color_red))
}

@BindingAdapter("cardTypeColor")
fun setCardTypeColor(cardView: CardView, isDebitCard: Boolean) {
    // Debit cards get the debit background; every other card gets the other colour.
    cardView.setCardBackgroundColor(cardView.getColor(if (isDebitCard) R.color.gnl_card_debit_bg else R.color.gnl_card_crebit_bg))
}

@BindingAdapter("cardTypeLabel")
fun setCardTypeLabel(textView: TextView, isDebitCard: Boolean) {
    // Label and description follow the same debit flag as the background colour.
    textView.text = textView.context.getText(if (isDebitCard) R.string.membership_cards_details_type_debit else R.string.membership_cards_details_type_credit)
}

@BindingAdapter("cardTypeDescription")
fun setCardTypeDescription(textView: TextView, isDebitCard: Boolean) {
    textView.text = textView.context.getText(if (isDebitCard) R.string.membership_cards_details_top_up_description else R.string.membership_cards_details_credit_card_description)
}
