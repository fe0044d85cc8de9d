/*
 * Hosts a two-tab pager of PhotoFragment and PhotoPreviewFragment under a styled tab strip,
 * opening on the tab given by the intent's "position" extra. The save button is hidden while the
 * second tab is showing. The back and save buttons get their click listeners here. initData uses
 * the @BindView fields, so they must already be bound when it runs.
 */
package com.brarorel.app.photo;

import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.photo.listener.PhotoCloseClickListener;
import app.photo.listener.PhotoSaveClickListener;

import butterknife.BindView;

import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.FragmentAdapter;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
    public int currentPosition = 0;
    /**
     * Menu.NONE is 0, so without the extra the first tab opens.
     */
    public final static int DEFAULT_POSITION = Menu.NONE;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public FragmentAdapter adapter;

    @BindView(R.id.save_tv)
    public TextView save_tv;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.photo_pst)
    public PagerSlidingTabStrip strip;
    @BindView(R.id.photo_vp)
    public SViewPager viewPager;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_photo);
    }

    @Override
    public void initData() {
        currentPosition = getIntent().getIntExtra("position", DEFAULT_POSITION);
        strip.setUnderlineColor(Color.TRANSPARENT);
        strip.setAllCaps(false);
        strip.setDividerColor(Color.TRANSPARENT);
        strip.setTypeface(null, 0);
        strip.setTextColor(this.getResources().getColor(R.color.color_333333));
        strip.setSelectedTextColor(this.getResources().getColor(R.color.color_333333));
        strip.setSelectedTextBold(true);
        strip.setSelectedTextSize(AppUtils.dp2px(17.0f));
        strip.setOverScrollMode(View.OVER_SCROLL_NEVER);
        strip.setBackgroundColor(this.getResources().getColor(R.color.white));
        strip.setTextSize(AppUtils.dp2px(17.0f));
        strip.setTabPaddingLeftRight(AppUtils.dp2px(80.0f));
        strip.setShouldExpand(false);

        // Both lists are cleared first so that a second initData call adds no duplicate tabs.
        // Titles and fragments must keep the same length and order: index 0 is the album and index
        // 1 is the preview.
        fragments.clear();
        titles.clear();
        titles.add("相册");
        titles.add("预览");
        fragments.add(new PhotoFragment());
        fragments.add(new PhotoPreviewFragment());
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the preview tab, where the save button is hidden; any other page shows
                // it.
                if (position == 1) {
                    save_tv.setVisibility(View.GONE);
                } else {
                    save_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 1 keeps the off-screen fragment alive instead of
        // recreating it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        strip.setViewPager(viewPager);
        // The adapter must be set first for the position to apply. The page listener is already
        // registered, so starting on page 1 hides the save button.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setCanScroll(false);

        iv_back.setOnClickListener(new PhotoCloseClickListener(this));
        save_tv.setOnClickListener(new PhotoSaveClickListener(this));
    }

    /**
     * Starts null; nothing in this class assigns or calls it.
     */
    public SaveOnClickListener saveListener;

    public interface SaveOnClickListener {
        void onSave(boolean canSave);
    }
}
