/*
 * Shows sssb_ll only while the first ViewPager page is selected and the activity's isSb flag is
 * false; any other page, or isSb being true, hides it. The scroll callbacks do nothing.
 */
package com.brarorel.app.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SBHomeBottomBarPageListener implements ViewPager.OnPageChangeListener {
	public final SBHomeActivity activity;
	
	public SBHomeBottomBarPageListener(final SBHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			if (!activity.isSb) {
				activity.sssb_ll.setVisibility(View.VISIBLE);
				return;
			}
		}
		activity.sssb_ll.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
