// Stand-in for Banner 1.4.x (youth5201314): com.youth.banner.Banner.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless image pager: the images of setImages are loaded through the ImageLoader, shown in a
 * ViewPager with indicator dots, changed every delayTime ms while auto-play is on (paused while
 * touched), and a tap on one reports its index to the OnBannerListener. The views are built in code.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = "banner";

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> imageViews = new ArrayList<>();
    private final List<ImageView> indicatorImages = new ArrayList<>();

    private int delayTime = BannerConfig.TIME;
    private boolean isAutoPlay = true;
    private int indicatorGravity = BannerConfig.CENTER;
    private List<?> imageUrls = new ArrayList<>();
    private int count;
    private int currentItem;
    private int lastPosition = 1;
    private boolean started;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the base view reads attrs here. The library also takes the delay, auto-play and
        // indicator settings from the XML attributes, so here the field defaults hold until the
        // setters are called.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        indicatorParams.bottomMargin = dp(10);
        addView(indicator, indicatorParams);
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "Please set the PageTransformer class", e);
        }
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        // A null list gives zero images here. The library's setImages calls size() on it and
        // throws.
        this.count = imageUrls == null ? 0 : imageUrls.size();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the current images and starts auto-play. */
    public Banner start() {
        stopAutoPlay();
        List<Object> urls = imageUrls == null ? new ArrayList<>() : new ArrayList<Object>(imageUrls);
        count = urls.size();
        createIndicator();
        imageViews.clear();
        // Pages 0 and count + 1 repeat the last and the first image, so the pager can wrap.
        for (int i = 0; i <= count + 1 && count > 0; i++) {
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            // Pages are always centre-cropped here. The library takes the scale type from an XML
            // attribute, with centre-crop as its default.
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Object url = urls.get(toRealPosition(i));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, view);
            } else {
                Log.e(TAG, "Please set images loader.");
            }
            imageViews.add(view);
        }
        currentItem = count > 0 ? 1 : 0;
        lastPosition = 1;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(currentItem, false);
        started = true;
        startAutoPlay();
        return this;
    }

    /**
     * Private here. The library makes startAutoPlay and stopAutoPlay public so callers can pause
     * and resume.
     */
    private void startAutoPlay() {
        handler.removeCallbacks(task);
        if (isAutoPlay && count > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    private void createIndicator() {
        indicator.removeAllViews();
        indicatorImages.clear();
        // Only CENTER is handled here, and any other value keeps the centred gravity set in the
        // constructor. The library also places the dots left or right.
        if (indicatorGravity == BannerConfig.CENTER) {
            indicator.setGravity(Gravity.CENTER);
        }
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(5);
            params.rightMargin = dp(5);
            dot.setImageDrawable(dotDrawable(i == 0));
            indicatorImages.add(dot);
            indicator.addView(dot, params);
        }
    }

    /**
     * Dots are plain drawn ovals here. The library uses its drawable resources, which XML
     * attributes can replace.
     */
    private static GradientDrawable dotDrawable(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? 0xFFFFFFFF : 0x88FFFFFF);
        return drawable;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The index in the image list of pager page position. */
    private int toRealPosition(int position) {
        if (count == 0) {
            return 0;
        }
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay && started) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        currentItem = viewPager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (currentItem == 0) {
                viewPager.setCurrentItem(count, false);
            } else if (currentItem == count + 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (count == 0 || indicatorImages.isEmpty()) {
            return;
        }
        indicatorImages.get(toRealPosition(lastPosition)).setImageDrawable(dotDrawable(false));
        indicatorImages.get(toRealPosition(position)).setImageDrawable(dotDrawable(true));
        lastPosition = position;
    }

    private final class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (listener != null) {
                view.setOnClickListener(v -> listener.OnBannerClick(toRealPosition(position)));
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
