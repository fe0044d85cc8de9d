/*
 * Builds the tabbed pager of MeetHomeFragment for its pageType. It rebuilds the fragment's page
 * and title lists, attaches a FragmentAdapter to viewPager, links tabLayout to it, gives each tab
 * a custom view and opens the first page. pageType 1 gives three pages with swiping off and
 * pageType 2 four pages with swiping on; any other value leaves both lists empty. The fragment's
 * tabSelectedListener is added last, after the custom tab views exist.
 */
package com.brarorel.app.meet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FragmentAdapter;

public class MeetHomeTabsSetupRunnable implements Runnable {
    public final MeetHomeFragment fragment;


    public MeetHomeTabsSetupRunnable(MeetHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clearing first means a repeated run does not append a second set of pages and titles.
        fragment.fragments.clear();
        fragment.titles.clear();
        switch (fragment.pageType) {
            case 1:
                fragment.titles.add("女神");
                fragment.titles.add("附近");
                fragment.titles.add("新人");
                fragment.fragments.add(new MeetSex11Fragment());
                fragment.fragments.add(new MeetPage12Fragment());
                fragment.fragments.add(new MeetPage13Fragment());
                fragment.viewPager.setCanScroll(false);
                break;

            case 2:
                fragment.switch_layout_iv.setVisibility(View.GONE);
                fragment.titles.add("推荐");
                fragment.titles.add("附近");
                fragment.titles.add("新人");
                fragment.titles.add("VIP");
                fragment.fragments.add(new MeetPage21Fragment());
                fragment.fragments.add(new MeetPage22Fragment());
                fragment.fragments.add(new MeetPage23Fragment());
                fragment.fragments.add(new MeetPage24Fragment());
                fragment.viewPager.setCanScroll(true);
                break;
        }
        fragment.adapter = new FragmentAdapter(fragment.getChildFragmentManager(),
                fragment.fragments, fragment.titles);
        // With at most four pages, a limit of 3 on each side keeps every page alive whichever one
        // is shown.
        fragment.viewPager.setOffscreenPageLimit(3);
        fragment.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // switch_layout_iv is shown only on the second page ("附近") of pageType 1; every
                // other selection hides it.
                if (fragment.pageType == 1 && position == 1) {
                    fragment.switch_layout_iv.setVisibility(View.VISIBLE);
                } else {
                    fragment.switch_layout_iv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter must be set before setupWithViewPager so that the tabs exist for getTabAt
        // below.
        fragment.viewPager.setAdapter(fragment.adapter);
        fragment.tabLayout.setupWithViewPager(fragment.viewPager);
        for (int i = 0; i < fragment.titles.size(); i++) {
            TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.tab_meet_home_view, null);
            TextView textView = view.findViewById(R.id.tab_meet_home_tv);
            ImageView imageView = view.findViewById(R.id.tab_meet_home_iv);
            textView.setText(fragment.titles.get(i));
            // Only the first tab gets the selected colour and slider image here, because it is the
            // page opened at the end.
            if (i == 0) {
                textView.setTextColor(fragment.getResources().getColor(R.color.color_263c40));
                imageView.setImageResource(R.drawable.nav_slider_selected);
            }
            tab.setCustomView(view);
        }
        fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
        fragment.viewPager.setCurrentItem(0);

    }
}
