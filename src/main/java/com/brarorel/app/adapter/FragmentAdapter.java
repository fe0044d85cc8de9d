/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of tab titles, using
 * FragmentPagerAdapter. Position i shows fragments[i] and uses titles[i] as its label.
 */
package com.brarorel.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> title) {
        super(fm);
        fragments = list;
        // The constructor stores the caller's lists as they are. The titles list must have at
        // least as many entries as fragments, or getPageTitle fails.
        titles = title;
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing.
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
