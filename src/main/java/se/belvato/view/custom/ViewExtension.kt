/*
 * Resolves a color resource through the view's context, using the overload that takes a Theme,
 * passed null, from API 23 (M) on.
 */
package se.belvato.view.custom

import android.os.Build
import android.view.View

fun View.getColor(colorId: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.resources.getColor(colorId, null)
    } else {
        context.resources.getColor(colorId)
    }

}
