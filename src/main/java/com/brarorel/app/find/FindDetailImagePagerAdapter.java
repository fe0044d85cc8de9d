/*
 * Pages over the fragments list of FindDetailActivity. It reads that list on every call rather
 * than copying it, so the count and the pages follow the activity's current list.
 */
package com.brarorel.app.find;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FindDetailImagePagerAdapter extends FragmentPagerAdapter {
    public final FindDetailActivity activity;

    public FindDetailImagePagerAdapter(FindDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.activity.fragments.get(i);
    }
}
