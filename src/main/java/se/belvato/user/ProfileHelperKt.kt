/*
 * Data binding adapters for profile views, exported to Java under the ProfileHelperKt class name.
 * They pick a card brand logo and switch a card's background to the bordered style when it is
 * preferred. They also set a PejButton's enabled, error and title state from a validity flag.
 */
@file:JvmName("ProfileHelperKt")

package se.belvato.user

import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import se.evvinor.pej.R
import se.belvato.view.custom.PejButton

/**
 * Will set the card logo image based on card provider.
 */
@BindingAdapter("cardLogo")
fun cardLogo(imageView: ImageView, brandName: String?) {
    // Brand names must match exactly, including case; null or any unlisted name falls back to the
    // default card image.
    val logo = when (brandName) {
        "Visa" -> R.drawable.img_card_visa
        "MasterCard" -> R.drawable.img_card_mastcard
        "American Express" -> R.drawable.img_card_amex
        "Diners Club" -> R.drawable.img_card_diners
        "JCB" -> R.drawable.img_card_jcb
        "Discover" -> R.drawable.img_card_discovery
        else -> R.drawable.img_card_default
    }
    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, logo))
}

@BindingAdapter("cardBackground")
fun cardBackground(relativeLayout: RelativeLayout, isPreferred: Boolean) {
    relativeLayout.setBackgroundResource(if (isPreferred) R.drawable.button_rounded10dp_grey_bordered else R.drawable.button_rounded10dp_grey)
}

/**
 * Will set the enable state, error state and text of a button based on the isValid value.
 */
@BindingAdapter("toggleButtonState")
fun toggleButtonState(pejButton: PejButton, isValid: Boolean) {

    // Enabled, error and title always change together, so the button never shows the save label
    // while disabled.
    if (!isValid) {
        pejButton.isEnabled = false
        pejButton.hasError = true
        pejButton.title = pejButton.context.getString(R.string.profile_missing_required_info)
    } else {
        pejButton.isEnabled = true
        pejButton.hasError = false
        pejButton.title = pejButton.context.getString(R.string.save)
    }
}
