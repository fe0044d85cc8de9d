/*
 * Renders and scrolls a picker wheel whose position is a single pixel offset, wheelScroll, which
 * every path reads or writes. Touch moves change wheelScroll directly, then settle picks the
 * target item, updates currentItem and starts the Scroller. After that, computeScroll copies the
 * Scroller's position back each frame until the animation ends. onDraw places every row from
 * wheelScroll alone, while setCurrentItem, setAdapter and setCyclic stop any animation and snap
 * wheelScroll to the current item. The static obtain finds or creates the wheels a picker needs
 * inside a container.
 */
package com.brarorel.app.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brarorel.app.view.pickerview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of an adapter's items, VISIBLE_ITEMS rows high, the current item in the middle
 * row between two lines. Dragging or flinging turns it; on release it settles on the nearest
 * item, which becomes the current item at once and is reported to the OnItemSelectedListener.
 * setCurrentItem reports nothing. A cyclic wheel wraps around; otherwise it stops at its ends.
 * Each row shows the item followed by the label.
 */
public class WheelView extends View {
    public static final int VISIBLE_ITEMS = 5;

    public WheelAdapter<?> adapter;
    public int currentItem;
    public boolean cyclic;
    public String label = "";
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Row pitch in pixels, 2.2 times the text size and at least 1, so the divisions by it stay
     * finite.
     */
    public final int itemHeight;
    /**
     * Scroll position in pixels: item i is centred at i * itemHeight.
     */
    public float wheelScroll;
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint();
    public final Scroller scroller;
    /**
     * Obtained on the first touch event, then recycled and set back to null on up or cancel.
     */
    public VelocityTracker velocityTracker;
    /**
     * Y of the previous touch event; each move scrolls by the difference from it.
     */
    public float lastY;
    public final int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp converted to pixels for the display's density.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = Math.max(1, (int) (textSize * 2.2f));
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xFFAAAAAA);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFE5E5E5);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * The WheelViews inside container in layout order; when it holds fewer than count, new ones
     * are added to it (to a horizontal row with equal widths, the container itself if it is a
     * LinearLayout) so that there are count.
     */
    public static WheelView[] obtain(View container, int count) {
        List<WheelView> found = new ArrayList<>();
        collect(container, found);
        if (found.size() < count) {
            if (!(container instanceof ViewGroup)) {
                throw new IllegalArgumentException("picker container must be a ViewGroup");
            }
            ViewGroup row;
            if (container instanceof LinearLayout) {
                // A LinearLayout container takes the new wheels directly, keeping its own
                // orientation.
                row = (ViewGroup) container;
            } else {
                LinearLayout added = new LinearLayout(container.getContext());
                added.setOrientation(LinearLayout.HORIZONTAL);
                ((ViewGroup) container).addView(added, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row = added;
            }
            while (found.size() < count) {
                WheelView wheel = new WheelView(container.getContext());
                // Zero width with weight 1 gives each added wheel an equal share of the row's
                // width.
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                found.add(wheel);
            }
        }
        // Only the first count wheels are returned; any further wheels found stay in the container
        // untouched.
        return found.subList(0, count).toArray(new WheelView[0]);
    }

    /**
     * Depth-first walk that adds WheelViews in child order and does not look inside a WheelView.
     */
    private static void collect(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /**
     * Keeps the current index, moved into the new item range.
     */
    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Re-normalizes the old index against the new count and snaps the scroll to it: index 7
        // with a new 5-item non-cyclic adapter becomes 4.
        setCurrentItem(currentItem);
        // Measured width depends on the longest item text, so new items need a new measure.
        requestLayout();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // Stops a running settle animation, whose computeScroll would otherwise overwrite the new
        // wheelScroll.
        scroller.forceFinished(true);
        currentItem = normalize(item);
        wheelScroll = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Turning cycling off clamps the index into range, while turning it on leaves an in-range
        // index unchanged.
        setCurrentItem(currentItem);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        // The label is part of every item text, so the width must be measured again.
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public String getItemText(int index) {
        // Callers here reach this only when getItemsCount is positive, which implies an adapter; a
        // null item shows as "null" followed by the label.
        return adapter.getItem(index) + label;
    }

    private int normalize(int item) {
        int count = getItemsCount();
        if (count == 0) {
            // An empty wheel reports index 0.
            return 0;
        }
        // Cyclic wraps with floorMod, so -1 of 12 items is 11; otherwise the value is clamped, so
        // -1 becomes 0 and 15 becomes 11.
        return cyclic ? Math.floorMod(item, count) : Math.max(0, Math.min(item, count - 1));
    }

    private float clampScroll(float scroll) {
        if (cyclic) {
            return scroll;
        }
        // Non-cyclic dragging stays between the first and last item centres: 10 items at 40 px
        // allow 0..360, and an empty adapter allows only 0.
        return Math.max(0, Math.min(scroll, Math.max(0, getItemsCount() - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(getItemText(i)));
        }
        // Width is the widest item text rounded up, plus one itemHeight and the padding; height is
        // VISIBLE_ITEMS rows plus padding.
        int width = (int) Math.ceil(textWidth) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The dividers bound the middle row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One extra row above and below the visible ones shows partly scrolled edge rows:
        // wheelScroll 100 with 40 px rows gives first = 2 - 2 - 1 = -1 and last = 6.
        int first = (int) Math.floor(wheelScroll / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int i = first; i <= last; i++) {
            // Without wrapping, rows outside the items stay blank; in a cyclic wheel they map back
            // through floorMod below.
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float offset = i * itemHeight - wheelScroll;
            // Only the row within half a row of the centre uses the larger, darker paint.
            Paint paint = Math.abs(offset) < itemHeight / 2f ? centerPaint : outerPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifts the baseline so the text's middle, halfway between ascent and descent, sits
            // on the row's centre.
            float baseline = centerY + offset - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(getItemText(Math.floorMod(i, count)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            // An empty wheel does not consume touches.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from intercepting the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down (positive dy) lowers wheelScroll, moving towards earlier items.
                wheelScroll = clampScroll(wheelScroll - (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 ms give pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The finger's velocity is negated because wheelScroll runs opposite to the
                // finger; slower releases settle on the nearest item without a fling.
                settle(Math.abs(velocity) > minFlingVelocity ? -velocity : 0);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Picks the item the wheel comes to rest on (after a fling of the given velocity, pixels per
     * second, positive towards later items), animates to it and reports it.
     */
    private void settle(float velocity) {
        int start = Math.round(wheelScroll);
        int item;
        if (velocity != 0) {
            // Cyclic flings get bounds a quarter of the int range each way, so in practice they
            // are not stopped.
            int min = cyclic ? Integer.MIN_VALUE / 4 : 0;
            int max = cyclic ? Integer.MAX_VALUE / 4 : (getItemsCount() - 1) * itemHeight;
            scroller.fling(0, start, 0, (int) velocity, 0, 0, min, max);
            // The fling's natural end is rounded to an item, and setFinalY retargets the same
            // fling onto that item's centre: an end at 530 with 40 px rows picks item 13 and stops
            // at 520.
            item = Math.round(scroller.getFinalY() / (float) itemHeight);
            if (!cyclic) {
                item = Math.max(0, Math.min(item, getItemsCount() - 1));
            }
            scroller.setFinalY(item * itemHeight);
        } else {
            // Nearest item: 70 px at 40 px rows rounds 1.75 to item 2, which is reached in 250 ms.
            item = Math.round(wheelScroll / itemHeight);
            if (!cyclic) {
                item = Math.max(0, Math.min(item, getItemsCount() - 1));
            }
            scroller.startScroll(0, start, 0, item * itemHeight - start, 250);
        }
        invalidate();
        // currentItem and the listener update at once, before the animation ends; a cyclic item
        // may lie outside 0..count-1, so normalize wraps the index while the scroll target stays
        // unwrapped.
        currentItem = normalize(item);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    public void computeScroll() {
        // Runs during each draw while the Scroller animates; the posted invalidate requests the
        // next frame.
        if (scroller.computeScrollOffset()) {
            wheelScroll = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
