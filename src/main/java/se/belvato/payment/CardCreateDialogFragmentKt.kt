/*
 * Data-binding adapter for the validCardButton attribute. A valid state enables the PejButton,
 * titled for payment or for adding according to its Boolean tag; an invalid state disables it with
 * an info title.
 */
@file:JvmName("CardCreateDialogFragmentKt")

package se.belvato.payment

import androidx.databinding.BindingAdapter

import se.evvinor.pej.R
import se.belvato.view.custom.PejButton

@BindingAdapter("validCardButton")
fun setValidCardButton(view: PejButton, isValid: Boolean) {
    if (isValid) {
        // A missing or non-Boolean tag falls back to the add title.
        val addPayment = view.tag as? Boolean
        if (addPayment == true) {
            view.title = view.context.getString(R.string.general_payment)
        } else {
            view.title = view.context.getString(R.string.general_add)
        }
        view.isEnabled = true

    } else {
        view.title = view.context.getString(R.string.membership_cards_add_card_action_add_info)
        view.isEnabled = false
    }
}
