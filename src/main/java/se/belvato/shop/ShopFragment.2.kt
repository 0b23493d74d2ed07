package se.belvato.shop

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import se.evvinor.pej.R
import se.belvato.view.custom.PejButton

@BindingAdapter("addButtonMargin")
fun setAddButtonMargin(button: PejButton, isScannerEnabled: Boolean) {
    val resources = button.context.resources
    // getDimension gives pixels as a Float, so toInt truncates (12.75 becomes 12).
    val margin: Number = if (isScannerEnabled) {
        resources.getDimension(R.dimen.pej_space_12)
    } else {
        0
    }
    (button.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart = margin.toInt()
}
