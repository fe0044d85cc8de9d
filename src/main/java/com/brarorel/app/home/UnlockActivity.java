/*
 * Hosts two tabs in a ViewPager, one page of Unlock1Fragment and one of Unlock2Fragment, with
 * matching titles and custom tab views. initData builds both lists, attaches them through
 * FragmentAdapter and links the TabLayout. It then gives each tab a custom view and styles the
 * first one as selected. From then on the selection listener swaps text colour and background as
 * tabs change.
 */
package com.brarorel.app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnlockActivity extends BaseActivity {

    @BindView(R.id.unlock_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.unlock_vp)
    public ViewPager viewPager;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_unlock_view);
    }

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter fragmentAdapter;

    @Override
    public void initData() {
        // Clears both lists so a repeated initData does not add pages twice.
        fragments.clear();
        titles.clear();
        titles.add("我解锁过");
        titles.add("谁解锁我");
        fragments.add(new Unlock1Fragment());
        fragments.add(new Unlock2Fragment());

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With only two pages, a limit of 2 keeps both fragments' views alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(fragmentAdapter);
        // Creates the tabs from the adapter, so getTabAt only returns them after this call.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_unlock_view, null);
            final TextView text = tabView.findViewById(R.id.tab_tv);
            text.setText(titles.get(i));
            // The first tab is styled by hand because the listener is added later and tab 0 is
            // already selected, so setCurrentItem(0) brings no selection change.
            if (i == 0) {
                text.setTextColor(getResources().getColor(R.color.color_333333));
                text.setBackground(getResources().getDrawable(R.drawable.shape_sb7));
            }
            tab.setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.setCurrentItem(0);
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // getCustomView is non-null since the loop gave every tab a custom view.
            TextView text = tab.getCustomView().findViewById(R.id.tab_tv);
            text.setTextColor(getResources().getColor(R.color.color_333333));
            ///设置背景
            text.setBackground(getResources().getDrawable(R.drawable.shape_sb7));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView text = tab.getCustomView().findViewById(R.id.tab_tv);
            text.setTextColor(getResources().getColor(R.color.color_777777));
            //设置背景
            text.setBackground(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
