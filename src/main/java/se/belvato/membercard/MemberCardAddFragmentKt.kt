/*
 * Data binding adapter for the validMemberCardAddButton attribute: a valid form enables the button
 * with the save title, otherwise the button is disabled and shows the add-info text.
 */
@file:JvmName("MemberCardAddFragmentKt")

package se.belvato.membercard

import android.content.Context
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R
import se.belvato.view.custom.PejButton

@BindingAdapter("validMemberCardAddButton")
fun setValidMemberCardAddButton(button: PejButton, isValid: Boolean) {
    val context: Context = button.context
    if (isValid) {
        button.isEnabled = true
        button.title = context.getString(R.string.general_save)
    } else {
        button.isEnabled = false
        button.title = context.getString(R.string.membership_cards_add_card_action_add_info)
    }
}
