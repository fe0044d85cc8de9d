/*
 * Builds the ranking screen. initData finds the banner and both tab and pager sets, reads the
 * stored sex into isMale, then sends two requests whose listeners both receive this activity.
 * setupBanner turns a list of MainShowsBean into banner images and taps. isMale is set before
 * either request is sent.
 */
package com.brarorel.app.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.list.listener.BannerClickListener;
import app.list.listener.BannerResponseListener;
import app.list.listener.ChartsResponseListener;

import com.bumptech.glide.Glide;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.ChartsData;
import com.brarorel.app.data.MainShowsBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排行榜: the "charts-banner" banner above the ranking boards. A man gets 富豪/解锁/邀请 in
 * sex1_ll, a woman 热门/魅力/解锁/邀请 in sex2_ll (ChartsResponseListener builds the pages).
 */
public class ListActivity extends BaseActivity {

    public Banner mBanner;
    public LinearLayout sex1_ll;
    public PagerSlidingTabStrip strip1;
    public ViewPager viewPager1;
    public LinearLayout sex2_ll;
    public PagerSlidingTabStrip strip;
    public ViewPager viewPager;

    /**
     * These start empty or null here, and nothing in this class fills them, so their content comes
     * from code that holds this activity, such as the listeners created in initData.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public ChartsData chartsData;
    /**
     * The user's own sex as stored ("user_sex" 1 = man, the default).
     */
    public boolean isMale = true;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_list);
    }

    @Override
    public void initData() {
        mBanner = findViewById(R.id.list_banner);
        sex1_ll = findViewById(R.id.sex1_ll);
        strip1 = findViewById(R.id.list_pst1);
        viewPager1 = findViewById(R.id.list_vp1);
        sex2_ll = findViewById(R.id.sex2_ll);
        strip = findViewById(R.id.list_pst);
        viewPager = findViewById(R.id.list_vp);
        // With no stored value the default 1 gives isMale true, and a stored 2 gives false. If
        // user_sex was stored as something other than an Integer, the cast throws
        // ClassCastException.
        isMale = (Integer) SPUtils.get("user_sex", 1) == 1;

        // Both requests are sent with empty maps and are not chained, so their responses can
        // arrive in either order.
        netFactory.getMainShows(new HashMap<String, String>(), new ProgressObserver<>(new BannerResponseListener(this), activity, false));
        netFactory.getCharts(new HashMap<String, String>(), new ProgressObserver<>(new ChartsResponseListener(this), activity, true));
    }

    /**
     * Shows the banners' images; a tap opens the banner at the same index of the list.
     */
    public void setupBanner(List<MainShowsBean> banners) {
        // List order is kept, so index i of images and index i of banners name the same entry. An
        // empty banners list leaves the banner with no images.
        List<String> images = new ArrayList<>();
        for (MainShowsBean bean : banners) {
            images.add(bean.getImagePath());
        }
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // A null or empty path is skipped, and the ImageView keeps whatever it showed
                // before. A path that is not a String would throw ClassCastException at the cast.
                if (!TextUtils.isEmpty((String) path)) {
                    Glide.with(activity).load((String) path).apply(AppUtils.getDefaultOptions()).into(imageView);
                }
            }
        });
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        // Auto-play moves to the next slide every 3000 ms, that is, every 3 seconds.
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.setOnBannerListener(new BannerClickListener(this, banners));
        // start is called after every setter, so the banner begins with the loader, images,
        // animation, indicator and listener already in place.
        mBanner.start();
    }
}
