/*
 * Clickable text span that forwards clicks to a listener and draws its text in a given typeface
 * and size.
 */
package se.belvato.common

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PejClickableSpan(private val typeface: Typeface, private val textSize:Float, private val onClickListener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickListener.onClick(widget)
    }

    /**
     * Super is not called, so no link color is applied, and underlining is turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.typeface = this.typeface
        ds.textSize = this.textSize

    }
}
