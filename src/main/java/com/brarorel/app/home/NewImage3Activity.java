/*
 * Shows a profile's photos as a full-screen swipeable pager, opening on a chosen photo. initData
 * takes an AccountInfoData and start index from the intent. It then wraps each photo path in its
 * own PhotoViewFragment under an "imgUrl" argument and hands the prebuilt list to a
 * FragmentPagerAdapter. A selection listener renumbers the title, and the indicator follows the
 * same pager.
 */
package com.brarorel.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.CommonHelper;
import app.home.callbacks.CloseNewImage3Listener;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.PhotosList;
import com.brarorel.app.find.PhotoViewFragment;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class NewImage3Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    public int currentPosition = 0;
    @BindView(R.id.photo_vp)
    public ViewPagerFixed viewPager;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    /**
     * Profile read from the "item" extra. Only its photo list is used here.
     */
    public AccountInfoData accountInfo;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_photo_view);
    }

    public List<Fragment> fragments = new ArrayList<>();
    public List<PhotosList> photos = new ArrayList<>();
    public static final int INITIAL_PAGE = 0;

    @Override
    public void initData() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        Intent intent = getIntent();
        // The "item" extra must be an AccountInfoData with a non-null photo list, or addAll
        // throws. Without "position", the first photo opens.
        accountInfo = (AccountInfoData) intent.getSerializableExtra("item");
        currentPosition = intent.getIntExtra("position", 0);
        photos.clear();
        photos.addAll(accountInfo.getPhotos());
        // Numbers start at one, so index 0 gives "图片1". It is set here because no selection event
        // fires when the start page is already current.
        tv_title.setText(CommonHelper.newStringBuilder("图片").append(currentPosition + 1).toString());
        fragments.clear();
        // Fragment i shows photos[i], so pager positions and photo indices line up.
        for (int i = 0; i < photos.size(); i++) {
            Fragment photoViewFragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            String imgUrl = photos.get(i).getImagePath();
            bundle.putString("imgUrl", imgUrl);
            photoViewFragment.setArguments(bundle);
            fragments.add(photoViewFragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.initIndicator(photos.size(), 5, 0);
        // Only the page on screen is resumed. getItem returns the prebuilt fragment for each
        // position instead of creating one.
        FragmentPagerAdapter viewAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(viewAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The swiped-to index is stored before the title is rebuilt from it.
                currentPosition = position;
                tv_title.setText(CommonHelper.newStringBuilder("图片").append(currentPosition + 1).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.addOnPageChangeListener(indicator);
        // Up to three photos on each side of the current one stay attached.
        viewPager.setOffscreenPageLimit(3);
        // Runs after the adapter and both listeners are registered, so a start index other than
        // the current page reaches them.
        viewPager.setCurrentItem(currentPosition);
        iv_back.setOnClickListener(new CloseNewImage3Listener(this));
    }
}
