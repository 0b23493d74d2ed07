/*
 * Helpers for ImageViews: clearing them, alpha fades whose duration scales with the distance left
 * to fade, building sized URLs from a ServingImage, and loading those URLs center-cropped with
 * Glide. setServingImage joins the URL builder to the loader, which clears the view when no URL
 * comes back.
 */
package se.belvato.view.util

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import se.belvato.models.shared.ServingImage

object PejImageHelper { // AND FADER!
	// CLEAR

	fun clearImageView(iv: ImageView) {
		iv.setImageDrawable(null)
	}

	// FADE

	interface FadeCallback {
		fun onFaded()
	}

	fun fadeIn(iv: ImageView, duration: Int, oldAlpha: Float) {
		// Cancels any running animation so the new fade replaces it.
		iv.animation?.cancel()

		// The duration shrinks by the alpha already reached: 400 ms from 0.25 runs for 300 ms.
		val newDuration = (duration * (1.0F - oldAlpha)).toInt()

		val fadeAnim = AlphaAnimation(oldAlpha, 1.0F)
		fadeAnim.duration = newDuration.toLong()

		iv.startAnimation(fadeAnim)
	}

	fun fadeOut(iv: ImageView, duration: Int, callback: FadeCallback) {
		iv.animation?.cancel()

		// With 400 ms at alpha 0.5 the fade runs for 200 ms; the callback fires when the animation
		// ends.
		val oldAlpha = iv.alpha // FROM CURRENT ALPHA!

		val fadeAnim = AlphaAnimation(oldAlpha, 0.0F)
		fadeAnim.duration = (duration * oldAlpha).toInt().toLong() // Faster if alpha lower
		fadeAnim.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {}
			override fun onAnimationEnd(animation: Animation) {
				callback.onFaded()
			}
			override fun onAnimationRepeat(animation: Animation) {}
		})

		iv.startAnimation(fadeAnim)
	}

	// SERVING URLS

	fun getFinalUrl(servingImage: ServingImage?, size: Int, crop: Boolean): String? {
		// Null input returns null, which setUrlCenterCropped treats as a clear.
		if (servingImage == null)
			return null
		if (crop) {
			val urlCrop = servingImage.urlCrop
			if (urlCrop != null) {
				// Size 200 gives "<urlCrop>=s200"; without urlCrop the plain url gets "=s200-c"
				// instead.
				return urlCrop + "=s" + size
			} else { // FALLBACK
				val url = servingImage.url
				return url + "=s" + size + "-c"
			}
		} else {
			val url = servingImage.url
			return url + "=s" + size
		}
	}

	// CENTER CROPPED URLS

	fun setServingImage(iv: ImageView, servingImage: ServingImage, size: Int, crop: Boolean) {
		val finalUrl = getFinalUrl(servingImage, size, crop)
		setUrlCenterCropped(iv, finalUrl)
	}

	fun setUrlCenterCropped(iv: ImageView, finalUrl: String?) {
		val centerCroppedRequestOptions = RequestOptions().centerCrop()
		if (finalUrl != null) {
			// Glide loads the image into the view asynchronously with center cropping.
			Glide.with(iv.context).load(finalUrl).apply(centerCroppedRequestOptions).into(iv)
		} else {
			PejImageHelper.clearImageView(iv)
		}
	}
}
