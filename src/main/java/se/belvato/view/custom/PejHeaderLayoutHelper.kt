/*
 * Data-binding adapter for the backIconResource attribute: true shows the exit drawable, and false
 * shows the down arrow.
 */
package se.belvato.view.custom

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import se.belvato.services.R

@BindingAdapter("backIconResource")
fun setBackIconResource(imageView: ImageView, isCloseIcon: Boolean) {
    imageView.setImageResource(if (isCloseIcon) R.drawable.pej_exit_dark else R.drawable.pej_ic_arrow_down_white)
}
