/*
 * Supplies the three pages of the main pager: a menu page, the main page and the order list, each
 * created new by getItem. Every page the pager builds or restores passes through instantiateItem,
 * which records it by position, and destroyItem drops it again. As a result getRegisteredFragment
 * returns only pages that currently exist and null for the others.
 */
package se.belvato;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import se.belvato.orders.OrderListFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps a position to its live fragment. Entries are added in instantiateItem and removed in
     * destroyItem as the state adapter discards off-screen pages.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return MainMenuFragment.newInstance();
            case 1:
                return MainFragment.newInstance();
            // Any position other than 0 or 1 falls through to the order list, which matches a
            // getCount of 3. getPageTitle and getPageWidth use the same default branch.
            default:
                return OrderListFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Meny";
            case 1:
                return "pej";
            default:
                return "Beställning";
        }
    }

    @Override
    public float getPageWidth(int position) {
        switch (position) {
            case 0:
                return FlavorConstants.MENU_WIDTH;
            case 1:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Let the superclass create or restore the page first, then record whatever it returned,
        // so restored fragments are also found by getRegisteredFragment.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
