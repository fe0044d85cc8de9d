package com.brarorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brarorel.app.R;

/**
 * Dot indicator for a ViewPager (add it with addOnPageChangeListener). It shows at most
 * maxVisible dots of count; the window of dots slides with the selected page, and a shrunken dot
 * at an edge tells that more pages lie beyond it. Page positions past count wrap around.
 */
public class InfiniteCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    public int count;
    public int maxVisible = 5;
    public int selected;
    public float radius;
    public float spacing;
    public int dotColor;
    public int selectedDotColor;
    public IndicatorPageSelect indicatorPageSelect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfiniteCirclePageIndicator);
        radius = a.getDimension(R.styleable.InfiniteCirclePageIndicator_dotRadius, 3 * density);
        spacing = a.getDimension(R.styleable.InfiniteCirclePageIndicator_dotSpacing, 6 * density);
        dotColor = a.getColor(R.styleable.InfiniteCirclePageIndicator_dotColor, 0x80FFFFFF);
        selectedDotColor = a.getColor(R.styleable.InfiniteCirclePageIndicator_dotSelectedColor, 0xFFFFFFFF);
        a.recycle();
    }

    /**
     * @param count      number of pages
     * @param maxVisible most dots shown at once
     * @param position   page selected first
     */
    public void initIndicator(int count, int maxVisible, int position) {
        this.count = Math.max(0, count);
        this.maxVisible = Math.max(1, maxVisible);
        this.selected = this.count == 0 ? 0 : Math.floorMod(position, this.count);
        requestLayout();
        invalidate();
    }

    public void setup(int count, int maxVisible, int position) {
        initIndicator(count, maxVisible, position);
    }

    public void setIndicatorPageSelect(IndicatorPageSelect indicatorPageSelect) {
        this.indicatorPageSelect = indicatorPageSelect;
    }

    public int visibleCount() {
        return Math.min(count, maxVisible);
    }

    /**
     * Index of the first dot drawn: the window keeps the selected dot in its middle where it can.
     */
    public int firstVisible() {
        int first = selected - maxVisible / 2;
        return Math.max(0, Math.min(first, count - visibleCount()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visible = visibleCount();
        int width = (int) Math.ceil(visible * 2 * radius + Math.max(0, visible - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int visible = visibleCount();
        if (visible == 0) {
            return;
        }
        int first = firstVisible();
        float total = visible * 2 * radius + (visible - 1) * spacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = first; i < first + visible; i++) {
            boolean edge = (i == first && first > 0) || (i == first + visible - 1 && first + visible < count);
            paint.setColor(i == selected ? selectedDotColor : dotColor);
            canvas.drawCircle(x, y, edge && i != selected ? radius * 0.6f : radius, paint);
            x += 2 * radius + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = count == 0 ? 0 : Math.floorMod(position, count);
        invalidate();
        if (indicatorPageSelect != null) {
            indicatorPageSelect.onPageSelect(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Told the pager's position each time a page is selected.
     */
    public interface IndicatorPageSelect {
        void onPageSelect(int position);
    }
}
