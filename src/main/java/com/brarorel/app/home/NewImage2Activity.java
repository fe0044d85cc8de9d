/*
 * Shows the images of one news item as a full-screen swipeable pager, opening on a chosen page.
 * initData reads the item and start index from the launching intent. It then builds one
 * PhotoViewFragment per image, carrying its path as an "imgUrl" argument, and serves that prebuilt
 * list through a FragmentPagerAdapter. Two page-change listeners keep the title and the dot
 * indicator in step with the selected page.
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
import app.home.callbacks.CloseNewImage2Listener;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.NewsIndexImagesData;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.find.PhotoViewFragment;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class NewImage2Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    /**
     * Index of the selected page. It starts from the intent's "position" extra and then follows
     * onPageSelected.
     */
    public int currentPosition = 0;
    @BindView(R.id.photo_vp)
    public ViewPagerFixed viewPager;
    @BindView(R.id.indicator)
    public InfiniteCirclePageIndicator indicator;
    public NewsIndexListBean newsItem;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_photo_view);
    }

    /**
     * Prebuilt pages, where fragment i shows images[i]. The adapter reads straight from this list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<NewsIndexImagesData> images = new ArrayList<>();
    public static final int INITIAL_PAGE = 0;

    @Override
    public void initData() {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        Intent intent = getIntent();
        // The intent must carry an "item" extra whose image list is non-null, because addAll
        // throws on null. A missing "position" opens the first page.
        newsItem = (NewsIndexListBean) intent.getSerializableExtra("item");
        currentPosition = intent.getIntExtra("position", 0);
        images.clear();
        images.addAll(newsItem.getImages());
        // Titles count from one, so position 2 gives "图片3". The title is set here too because
        // selecting the page that is already current dispatches no selection event.
        tv_title.setText(CommonHelper.newStringBuilder("图片").append(currentPosition + 1).toString());
        fragments.clear();
        for (int i = 0; i < images.size(); i++) {
            Fragment photoViewFragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            String imgUrl = images.get(i).getImagePath();
            bundle.putString("imgUrl", imgUrl);
            photoViewFragment.setArguments(bundle);
            fragments.add(photoViewFragment);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.initIndicator(images.size(), 5, 0);
        // With this behaviour flag, only the page on screen reaches the resumed state, and the
        // others stop at started. getItem hands back the prebuilt instance for a position.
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
                currentPosition = position;
                tv_title.setText(CommonHelper.newStringBuilder("图片").append(currentPosition + 1).toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The indicator listens to the same pager, so it tracks each swipe separately from the
        // title listener.
        viewPager.addOnPageChangeListener(indicator);
        // Keeps up to three pages on each side of the current one attached, so short swipes back
        // and forth reuse live fragments.
        viewPager.setOffscreenPageLimit(3);
        // Called after the adapter and both listeners are in place, so a jump to a later start
        // page reaches them.
        viewPager.setCurrentItem(currentPosition);
        iv_back.setOnClickListener(new CloseNewImage2Listener(this));
    }
}
