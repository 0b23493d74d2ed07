package se.belvato.helpers

import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity

object NavigationBarHelper {
    /**
     * Adds the height of a bottom navigation bar to the view's bottom padding, so a full-height
     * dialog's content ends above it. The bar height is the real display height minus the usable
     * one; with no activity, or no bar at the bottom, the padding is left as it is.
     */
    fun addNavigationBarPadding(activity: FragmentActivity?, view: View) {
        val display = activity?.windowManager?.defaultDisplay ?: return
        val realSize = Point()
        display.getRealSize(realSize)
        val usableSize = SystemUtils.getDisplaySize(activity)

        val navigationBarHeight = realSize.y - usableSize.y
        if (navigationBarHeight > 0) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + navigationBarHeight)
        }
    }
}
