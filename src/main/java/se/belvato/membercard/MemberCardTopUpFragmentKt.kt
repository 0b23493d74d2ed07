/*
 * Data binding adapters for the top-up screen. They turn a card name and two nullable flags from
 * the layout into header text, the next button's state, and the active or inactive colours of
 * amount buttons. Each flag treats null the same as false.
 */
@file:JvmName("MemberCardTopUpFragmentKt")

package se.belvato.membercard

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R
import se.belvato.common.getColor
import se.belvato.view.custom.PejButton

@BindingAdapter("topUpCardName")
fun setTopUpCardName(textView: TextView, cardName: String?) {
    // A null name clears the header instead of formatting it with a missing value.
    textView.text = if (cardName != null) {
        textView.context.getString(R.string.membership_cards_top_up_header_format, cardName)
    } else {
        ""
    }
}

@BindingAdapter("amountButtonValid")
fun setAmountButtonSelected(view: PejButton, isValid: Boolean?) {
    Log.d("TOPUPINPUT", "setAmountButtonSelected->$isValid")
    // Comparing with true makes null count as invalid. An invalid amount disables the button and
    // its title asks the user to choose an amount.
    if (isValid == true) {
        view.isEnabled = true
        view.title = view.context.getString(R.string.general_next)
    } else {
        view.isEnabled = false
        view.title = view.context.getString(R.string.membership_cards_top_up_choose_amount)
    }
}

@BindingAdapter("amountButtonBackground")
fun setAmountButtonBackground(view: View, isSelected: Boolean?) {
    // The colour resource id is picked first and then resolved against the view through the
    // project's getColor extension.
    val color = if(isSelected == true){
        R.color.pej_button_main_active
    }else{
        R.color.pej_button_main_inactive
    }
    view.setBackgroundColor(view.getColor(color))
}

@BindingAdapter("amountButtonTextColor")
fun setAmountButtonTextColor(textView: TextView, isSelected: Boolean?) {
    val color = if(isSelected == true){
        R.color.pej_button_main_active_font
    }else{
        R.color.pej_button_main_inactive_font
    }
   textView.setTextColor(textView.getColor(color))
}
