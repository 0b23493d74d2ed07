package se.belvato.user

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

import se.evvinor.pej.R

@BindingAdapter("authStepHeader")
fun setAuthStepHeader(textView: TextView, inputState: InputState?) {
    textView.text = textView.context.getString(
        when (inputState) {
            InputState.SEND_RECEIPT -> R.string.send_receipt_info
            InputState.REGISTER -> R.string.login_register_header
            else -> R.string.login_login_header
        }
    )
}

@BindingAdapter("guideBaseline")
fun setGuideBaseline(guideline: Guideline, percent: Float) {
    // This cast throws if the guideline's parent is not a ConstraintLayout.
    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
    params.guidePercent = percent
    // Assigning layoutParams again makes the new percent take effect on the next layout.
    guideline.layoutParams = params
}
