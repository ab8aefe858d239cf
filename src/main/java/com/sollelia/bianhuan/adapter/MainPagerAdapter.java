/*
 * Supplies the main ViewPager's pages from a fragment list, position by position.
 */
package com.sollelia.bianhuan.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The main screen's pages; the fragments learn they are shown through setUserVisibleHint. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // In this mode every pager fragment is resumed, and visibility is signalled only through
        // setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is kept, not copied, so its order fixes each page's position and its size the
        // page count.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
