/*
 * Full-screen viewer for the images of one item. initData reads the serialized item and the start
 * position from the launching intent, then creates one PhotoViewFragment per image with that
 * image's path as its imgUrl argument, and pages through them with a view pager. The title shows
 * the one-based page number and is updated on every selection, while the circle indicator listens
 * to the same pager. initData needs the item extra; without it, item is null and copying its
 * images throws.
 */
package com.brarorel.app.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.CommonHelper;
import app.find.handlers.NewImageCloseListener;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.ImagesListData;
import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */


public class NewImageActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.photo_vp)
    public ViewPagerFixed viewPager;

    /**
     * One fragment per image, rebuilt in initData and served in order by the pager adapter.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    public MainIndexListData item;
    public List<ImagesListData> images = new ArrayList<>();
    /**
     * Zero-based index of the shown image; the title adds one, so index 0 is shown as 1.
     */
    public int position = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    public void initData() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        Intent intent = getIntent();
        item = (MainIndexListData) intent.getSerializableExtra("item");
        position = intent.getIntExtra("position", 0);
        // Clearing first keeps a repeated initData from appending duplicates.
        images.clear();
        images.addAll(item.getImages());
        tv_title.setText(CommonHelper.newStringBuilder("图片").append(position + 1).toString());
        fragments.clear();
        for (int i = 0; i < images.size(); i++) {
            Fragment photoViewFragment = new PhotoViewFragment();
            Bundle b = new Bundle();
            b.putString("imgUrl", images.get(i).getImagePath());
            photoViewFragment.setArguments(b);
            fragments.add(photoViewFragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.setup(images.size(), 5, 0);
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // page on screen is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NewImageActivity.this.position = position;
                tv_title.setText(CommonHelper.newStringBuilder("图片").append(NewImageActivity.this.position + 1).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Added after the title listener, so both receive each page change.
        viewPager.addOnPageChangeListener(indicator);
        // Keeps up to three pages on each side alive, so swiping back to a nearby image does not
        // recreate its fragment.
        viewPager.setOffscreenPageLimit(3);
        // Called after the adapter and listeners are set, and ViewPager clamps an out-of-range
        // position. Selecting page 0 triggers no onPageSelected, which is why the title is also
        // set directly above.
        viewPager.setCurrentItem(position);
        iv_back.setOnClickListener(new NewImageCloseListener(this));
    }


}
