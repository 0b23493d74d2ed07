/*
 * Loads serving images with Glide, building each request URL by appending a size suffix to a base
 * URL. The circle variants set a placeholder, a square override of the given size and a circle
 * crop, then load into an ImageView. The bitmap variant center-crops the image and hands the
 * result to a target the caller supplies.
 */
package se.belvato.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import se.belvato.models.shared.ServingImage
import se.belvato.view.util.PejImageHelper

object ImageHelper {
    fun setServingImageCircle(iv: ImageView, url: String?, placeholder: Drawable?, size: Int) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .override(size, size)
            .circleCrop()
        // A null URL clears the view through PejImageHelper instead of starting a load; otherwise,
        // with size 64, "u" becomes "u=s64".
        when (url) {
            null -> PejImageHelper.clearImageView(iv)
            else -> {
                Glide.with(iv.context)
                    .load("${url}=s$size")
                    .apply(options)
                    .into(iv)
            }
        }
    }

    fun setServingImageCircleWithTransparency(
        iv: ImageView,
        servingImage: ServingImage?,
        placeholder: Drawable?,
        size: Int
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .override(size, size)
            .circleCrop()
        // Prefers url with a trailing "-c", then falls back to urlCrop without it; with size 48
        // this gives "u=s48-c" or "c=s48".
        val url = servingImage?.let {
            if (it.url != null) {
                "${it.url}=s$size-c"
            } else {
                if (it.urlCrop != null) {
                    "${it.urlCrop}=s$size"
                } else null
            }
        }
        // When servingImage is null, or neither of its URLs is set, the placeholder is shown
        // directly and no load starts.
        url?.let {
            Glide.with(iv.context)
                .load(it)
                .apply(options)
                .into(iv)
        } ?: iv.setImageDrawable(placeholder)
    }

    fun setServingImage(
        context: Context,
        url: String,
        size: Int,
        crop: Boolean,
        target: SimpleTarget<Bitmap>
    ) {
        val options = RequestOptions()
            .centerCrop()
        val finalUrl = if (crop) "$url=s$size-c" else "$url=s$size"
        Glide.with(context)
            .asBitmap()
            .load(finalUrl)
            .apply(options)
            .into(target)
    }
}
