/*
 * Data binding adapters used by the place layouts to set delivery icons, serving images, square
 * sizes and place lists, plus fadeAnim, which builds alpha animators.
 */
package se.belvato.view.place

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import se.belvato.models.PlaceSpec
import se.belvato.models.enums.DeliveryOption
import se.belvato.models.shared.ServingImage
import se.belvato.services.R
import se.belvato.view.util.PejImageHelper
import se.belvato.view.util.pejDisplaySize

@BindingAdapter("placeIcon")
fun placeIcon(imageView: ImageView, deliveryOption: DeliveryOption?) {
    // Each known delivery option has its own icon; null and any other value fall back to the
    // generic icon.
    val resId = when (deliveryOption) {
        DeliveryOption.to_table   -> R.drawable.pej_product_ic_to_table
        DeliveryOption.intracity  -> R.drawable.pej_product_ic_intracity
        DeliveryOption.at_counter -> R.drawable.pej_product_ic_at_counter
        DeliveryOption.self_serve -> R.drawable.pej_product_ic_self_serve
        DeliveryOption.take_away  -> R.drawable.pej_product_ic_take_away
        else -> R.drawable.pej_ic_deliveryoption_else
    }
    imageView.setImageDrawable(imageView.resources.getDrawable(resId))
}

@BindingAdapter("servingImage")
fun ImageView.servingImage(image: ServingImage?) {
    image?.let {
        // Nothing is loaded for a null image; the view's current measured width is passed as the
        // target size.
        PejImageHelper.setServingImage(this, it, measuredWidth, false)
    }
}

@BindingAdapter("screenRelativeSquare")
fun screenRelativeSquare(view: View, divideBy: Float) {
    val params = view.layoutParams
    // Example: on a display 1080 pixels wide with divideBy 3, the view becomes 360 by 360.
    params.width = (pejDisplaySize(view.context).x / divideBy).toInt()
    params.height = params.width
    view.layoutParams = params
}

@BindingAdapter("setPlaces")
fun setPlaces(view: RecyclerView, places: ArrayList<PlaceSpec>) {
    // Lists whose adapter is not a PlaceAdapter are left unchanged.
    val adapter = view.adapter
    (adapter as? PlaceAdapter)?.update(places)
}

fun View.fadeAnim(isFadeIn: Boolean, startDelay: Long, duration: Long): ObjectAnimator {
    // The animator is only configured, not started, so the caller must call start(); it animates
    // from the current alpha to 1 or 0.
    return ObjectAnimator.ofFloat(this, "alpha", if(isFadeIn) 1f else 0f).apply {
        this.startDelay = startDelay
        this.duration = duration
    }
}
