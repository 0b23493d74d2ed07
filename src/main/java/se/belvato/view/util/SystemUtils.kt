/*
 * Converts dp values to whole pixels for the current screen density and reads the pixel size of
 * the default display.
 */
package se.belvato.view.util

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import kotlin.math.roundToInt

fun pejDpToPx(context: Context, dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        .roundToInt()
}

fun pejDisplaySize(context: Context): Point {
    val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        ?: return Point(640, 480)
    val display = manager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}
