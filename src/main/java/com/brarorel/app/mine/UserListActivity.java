/*
 * Hosts a two-tab ViewPager of UserListPageFragment pages, with listType 0 for the "关注" tab and 1
 * for the "粉丝" tab, under a styled PagerSlidingTabStrip. initData reads the start tab from the
 * "position" intent extra, builds the fragments and adapter, and links the strip to the pager. It
 * keeps the title bar in step with the selected page through updateTitle.
 */
package com.brarorel.app.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseActivity {

    public static final int defaultPosition = 0;// 默认在第一页

    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.user_list_pst)
    public PagerSlidingTabStrip strip;

    @BindView(R.id.user_list_vp)
    public ViewPager viewPager;

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter pagerAdapter;
    /**
     * Tab index taken from the intent. Defaults to defaultPosition when the extra is absent.
     */
    public int startPosition = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_user_list);
    }

    @Override
    public void initData() {
        startPosition = getIntent().getIntExtra("position", defaultPosition);

        // Color 0 is fully transparent, which hides the underline and the dividers.
        strip.setUnderlineColor(0);//设置底部横线颜色
        strip.setAllCaps(false);//设置标签原样输出
        strip.setDividerColor(0);//标签之间无垂直线
        // Style 0 is Typeface.NORMAL. Only the selected tab is bolded, by the setting below.
        strip.setTypeface(null, 0);
        strip.setTextColor(getResources().getColor(R.color.color_333333));
        strip.setSelectedTextColor(getResources().getColor(R.color.color_333333));
        strip.setSelectedTextBold(true);
        strip.setSelectedTextSize(AppUtils.sizeToPx(24));

        strip.setOverScrollMode(View.OVER_SCROLL_NEVER);
        strip.setBackgroundColor(getResources().getColor(R.color.white));// 标签栏背景色设置
        strip.setTextSize(AppUtils.sizeToPx(16));
        strip.setTabPaddingLeftRight(AppUtils.sizeToPx(10));
        strip.setShouldExpand(false);

        // Clearing first keeps a repeated initData from appending duplicate tabs.
        fragments.clear();
        titles.clear();

        titles.add("关注");
        titles.add("粉丝");

        UserListPageFragment fragmentFollow = new UserListPageFragment();
        fragmentFollow.listType = 0;
        fragments.add(fragmentFollow);

        UserListPageFragment fragmentFans = new UserListPageFragment();
        fragmentFans.listType = 1;
        fragments.add(fragmentFans);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        // 设置ViewPage的最大缓存页为2
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // The adapter must be attached to the pager before the strip reads its pages and titles.
        strip.setViewPager(viewPager);

        // Set directly because setCurrentItem fires no onPageSelected when the target is already
        // the current page, as with the default position 0.
        updateTitle(startPosition);
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * Positions 0 to 3 map to fixed titles. Any other value leaves the current title unchanged.
     */
    public final void updateTitle(int position) {
        switch (position) {
            case 0:
                titleBar.setTitle("关注");
                break;
            case 1:
                titleBar.setTitle("粉丝");
                break;
            case 2:
                titleBar.setTitle("访客");
                break;
            case 3:
                titleBar.setTitle("解锁过");
                break;
            default:
                break;
        }
    }
}
