/*
 * RecyclerView that hands touches back instead of handling them itself.
 */
package se.belvato.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    // Touches are not consumed, so they reach the parent
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return performClick()
    }

    /**
     * Runs the click listeners through super but always returns false; onTouchEvent skips
     * RecyclerView's own touch handling.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return false
    }
}
