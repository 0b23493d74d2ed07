/*
 * Data binding adapters for order rows. One sets the card's top and side margins from dimension
 * resources, depending on whether the row is a details view. The other shows a contact email line
 * or hides the view.
 */
@file:JvmName("ActiveOrderViewHolderKt")

package se.belvato.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R
import se.belvato.models.Shop

@BindingAdapter("orderMargin")
fun setOrderMargin(
    layout: ViewGroup,
    isDetails: Boolean
) {
    val resources = layout.context.resources
    val topSpace =
        if (isDetails) resources.getDimension(R.dimen.pej_space_0) else resources.getDimension(R.dimen.pej_space_32)
    val sideSpace =
        if (isDetails) resources.getDimension(R.dimen.pej_space_0) else resources.getDimension(R.dimen.pej_space_16)

    // The parent must supply MarginLayoutParams, or this cast throws; assigning the params back
    // makes the layout apply the new margins.
    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = topSpace.toInt()
    params.setMarginEnd(sideSpace.toInt())
    params.setMarginStart(sideSpace.toInt())
    layout.layoutParams = params
}

@BindingAdapter("setInfoEmail")
fun setInfoEmail(
    textView: TextView,
    shop: Shop?
) {
    // A null shop or a null email clears the text and hides the view, so a recycled row shows no
    // stale address.
    if (shop?.infoEmail != null) {
        val email =
            "${textView.context.getString(R.string.general_contact)}: ${shop.infoEmail}"
        textView.text = email
        textView.visibility = View.VISIBLE
    } else {
        textView.text = ""
        textView.visibility = View.GONE

    }
}
