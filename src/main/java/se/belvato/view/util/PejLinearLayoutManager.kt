/*
 * Extends LinearLayoutManager with a fixed amount of extra layout space and turns off predictive
 * item animations. It also drops index errors raised while laying out children, and can find the
 * visible child farthest from both horizontal edges.
 */
package se.belvato.view.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class PejLinearLayoutManager(
    context: Context,
    orientation: Int,
    private val extraSpace: Int
) : LinearLayoutManager(
    context, orientation, false
) {
    /**
     * Adds extraSpace pixels on top of the default, so more items past the viewport are laid out.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return super.getExtraLayoutSpace(state) + extraSpace
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // An IndexOutOfBoundsException from the base layout is caught here, which leaves that
            // layout pass unfinished.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // ignored
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    /**
     * Walks child indices from startChildPosition up to but not including endChildPosition, in
     * either direction, and keeps the child whose nearer edge gap is largest. For example, width
     * 100 with left 20 and right 70 gives min(20, 30) = 20. On a tie the earlier child is kept,
     * and the result is null when no gap exceeds 0.
     */
    fun findCentermostChildView(startChildPosition: Int, endChildPosition: Int): View? {
        val width = width
        val step = if (endChildPosition > startChildPosition) 1 else -1
        var max = 0
        var maxChild: View? = null
        var i = startChildPosition
        while (i != endChildPosition) {
            val view = getChildAt(i)!!
            val left = getDecoratedLeft(view)
            val right = getDecoratedRight(view)

            if (left < width && right > 0) {
                // Has part that is on screen, compute the greatest distance to an edge
                // Note: We ignore children that are completely off-screen
                val distance = min(left + 0, width - right)
                if (distance > max) {
                    max = distance
                    maxChild = view
                }
            }

            i += step
        }

        return maxChild
    }
}
