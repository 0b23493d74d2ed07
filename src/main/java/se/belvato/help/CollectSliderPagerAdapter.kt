/*
 * Supplies the four slider pages; each position builds a new CollectSliderFragment with the shared
 * pickup place and the position as its index. Only the visible page is resumed, and fm must not be
 * null because of fm!!.
 */
package se.belvato.help

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class CollectSliderPagerAdapter(
    fm: FragmentManager?,
    private val pickupPlace: String,
) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return CollectSliderFragment.newInstance(pickupPlace, position)
    }

    override fun getCount(): Int {
        return 4
    }
}
