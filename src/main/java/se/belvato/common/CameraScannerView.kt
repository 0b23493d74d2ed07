/*
 * Draws its children, then erases a rounded rectangle from what was drawn, leaving a see-through
 * window, and keeps that rectangle so callers can read it as a whole-pixel Rect. The rectangle is
 * only known after the first draw.
 */
package se.belvato.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import se.evvinor.pej.R

class CameraScannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var viewPort: RectF? = null

    init {
        // A software layer gives the CLEAR paint an offscreen buffer to erase to transparency.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val sliderDp = context.resources.getDimension(R.dimen.pej_space_32)

        val radiusDp = context.resources.getDimension(R.dimen.pej_space_16)
        val topDp = context.resources.getDimension(R.dimen.pej_space_64)
        val xMin = sliderDp.toFloat()
        val xMax = (width - sliderDp).toFloat()
        val yMin = topDp.toFloat()
        // The bottom edge equals the view width: if the side dimension resolves to 32 px and the
        // top to 64 px, a 1080 px wide view gets a window from (32, 64) to (1048, 1080).
        val yMax = width.toFloat()

        val paint = Paint()
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // Clears a rounded window out of the overlay
        this.viewPort = RectF(xMin, yMin, xMax, yMax)
        canvas.drawRoundRect(viewPort!!, radiusDp, radiusDp, paint)
    }

    fun getViewPort() : Rect? {
        return viewPort?.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }
    }
}
