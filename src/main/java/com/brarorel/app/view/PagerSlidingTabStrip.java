/*
 * Tab strip driven by a ViewPager. setViewPager attaches pageListener and builds one TextView per
 * page through notifyDataSetChanged, so notifyDataSetChanged needs a pager set first. While the
 * pager scrolls, the listener records the page and fraction, scrolls the strip and redraws; onDraw
 * slides the indicator between the current and next tab from those values. Selecting a page
 * records selectedPosition and restyles every tab in updateTabStyles, which the style setters also
 * call so changes reach tabs already built.
 */
package com.brarorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarorel.app.R;

/**
 * Row of tabs, one per page title of a ViewPager's adapter, with an indicator under the current
 * tab that follows the pager's scrolling. A tap on a tab selects its page. The selected tab may
 * use its own colour, size and bold style. Sizes are in pixels.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public LinearLayout tabsContainer;
    public ViewPager pager;
    /**
     * Held in a final field so that the same instance can be removed from a previous pager in
     * setViewPager.
     */
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Without this guard getChildAt would return null for a position with no tab, such as
            // before the tabs are rebuilt for a changed adapter.
            if (position < tabsContainer.getChildCount()) {
                // The pixel offset is the scrolled fraction of the current tab's width: offset 0.5
                // on a 200 px tab scrolls 100 px past its left edge.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * currentPosition and currentPositionOffset follow the finger during a swipe and drive the
     * indicator; selectedPosition changes only when a page is selected and drives the tab styles,
     * so the two can differ mid-swipe.
     */
    public int currentPosition;
    public float currentPositionOffset;
    public int selectedPosition;

    public int indicatorColor;
    public int indicatorHeight;
    public int underlineColor = 0x1A000000;
    public int underlineHeight;
    public int dividerColor = 0x1A000000;
    public int dividerWidth;
    public int dividerPadding;
    public int scrollOffset;
    public int tabPadding;
    /**
     * selectedTextSize stays 0 until set, and 0 means the selected tab uses textSize too.
     */
    public int textSize;
    public int textColor = 0xFF666666;
    public int selectedTextSize;
    public int selectedTextColor = 0xFF333333;
    public boolean selectedTextBold;
    public Typeface typeface;
    public int typefaceStyle = Typeface.NORMAL;
    public boolean allCaps = true;
    public boolean shouldExpand;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to the strip's width when the tabs are narrower, which the
        // weighted layout of shouldExpand needs.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline, indicator and dividers
        // would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        underlineHeight = (int) (1 * density);
        dividerWidth = (int) (1 * density);
        dividerPadding = (int) (12 * density);
        scrollOffset = (int) (52 * density);
        tabPadding = (int) (24 * density);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFF263C40);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, (int) (2 * density));
        a.recycle();

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The listener is added before the tabs are built, so scroll events from then on already
        // reach the strip.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields no tabs rather than a null dereference.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            final int position = i;
            // A tap only moves the pager; restyling follows from the onPageSelected callback the
            // pager then sends.
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The scroll state and selection are reset to the pager's current item so that the
        // indicator and styles match the rebuilt tabs.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0;
        updateTabStyles();
        // Posted because the new tabs have no positions until they are laid out; scrolling now
        // would read a left of 0 for every tab.
        post(() -> {
            if (currentPosition < tabsContainer.getChildCount()) {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setAllCaps(allCaps);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            // The selected tab gets selectedTextSize only when it is above 0; all sizes are raw
            // pixels.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected && selectedTextSize > 0 ? selectedTextSize : textSize);
            // A null typeface keeps the default family with the chosen style; bold for the
            // selected tab overrides typefaceStyle.
            tab.setTypeface(typeface, selected && selectedTextBold ? Typeface.BOLD : typefaceStyle);
            // New layout params are set on each pass so that a change of shouldExpand reaches tabs
            // already built.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    public void scrollToChild(int position, int offset) {
        // The strip scrolls so the target point sits scrollOffset from the left edge, except for
        // the first tab at rest, which stays flush. Example: a tab at left 300 with scrollOffset
        // 156 and offset 0 gives scrollX 144; HorizontalScrollView clamps the value to its scroll
        // range.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // With no tabs there is nothing to draw under, and getChildAt below would return null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(underlineColor);
        // The underline spans the whole tab row, which can be wider than the visible strip, so it
        // scrolls with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        if (currentPosition < tabCount) {
            View current = tabsContainer.getChildAt(currentPosition);
            float left = current.getLeft();
            float right = current.getRight();
            // During a swipe the indicator's edges are blended linearly toward the next tab:
            // current 0 to 200, next 200 to 350 and offset 0.25 give left 50 and right 237.5.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View next = tabsContainer.getChildAt(currentPosition + 1);
                left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
                right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }

        paint.setColor(dividerColor);
        // One divider at the right edge of each tab but the last, inset by dividerPadding at top
        // and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, paint);
        }
    }

    /**
     * The underline and divider colours are only read in onDraw, so a redraw is enough; the tab
     * text setters below go through updateTabStyles instead.
     */
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setSelectedTextBold(boolean selectedTextBold) {
        this.selectedTextBold = selectedTextBold;
        updateTabStyles();
    }

    public void setSelectedTextSize(int selectedTextSizePx) {
        this.selectedTextSize = selectedTextSizePx;
        updateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }
}
