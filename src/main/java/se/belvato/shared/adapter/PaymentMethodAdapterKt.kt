/*
 * Holds the adapter's view-type constants and the paymentCardLogo binding adapter, which maps a
 * card brand to its logo.
 */
@file:JvmName("PaymentMethodAdapterKt")

package se.belvato.shared.adapter

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import se.evvinor.pej.R

/**
 * Distinct values keep getInnerItemViewType and onCreateInnerViewHolder in step; unlisted values
 * fall back to the card layout.
 */
internal const val TYPE_CARD = 3

internal const val TYPE_SWISH = 4

internal const val TYPE_USER_INVOICE = 5

internal const val TYPE_GOOGLE_PAY = 6

internal const val TYPE_MEMBER_CARD = 7

internal const val TYPE_VIPPS = 8

@BindingAdapter("paymentCardLogo")
fun setPaymentCardLogo(cardLogo: ImageView, brand: String?) {
    if (brand?.isNotEmpty() == true) {
        // Matching is exact and case-sensitive, so "visa" hides the logo, as does a null, empty or
        // unknown brand.
        when (brand) {
            "Visa" -> {
                cardLogo.setImageResource(R.drawable.visa_logo)
                cardLogo.visibility = View.VISIBLE
            }
            "MasterCard" -> {
                cardLogo.setImageResource(R.drawable.mastercard_logo)
                cardLogo.visibility = View.VISIBLE
            }
            "American Express" -> {
                cardLogo.setImageResource(R.drawable.amex_logo)
                cardLogo.visibility = View.VISIBLE
            }
            else -> cardLogo.visibility = View.GONE
        }
    } else {
        cardLogo.visibility = View.GONE
    }
}
