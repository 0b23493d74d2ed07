/*
 * Data binding adapter that fills a TextView with the sent-to-email message.
 */
@file:JvmName("MemberCardEmailVerificationFragmentKt")

package se.belvato.membercard

import android.widget.TextView
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R

@BindingAdapter("sentToEmail")
fun emailSentToAddress(textView: TextView, email: String?) {
    // A null email leaves the existing text untouched.
    email ?: return
    textView.text = textView.context.getString(R.string.membership_cards_verify_email_email_sent_body_format, email)
}
