package com.brarorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarorel.app.R;

/**
 * Lays out the adapter's views left to right, wrapping to a new line when a row is full. The
 * views are rebuilt whenever the adapter notifies a change. With an item click listener set, a
 * tap on a tag reports its position; without one, taps reach this layout's own click listener.
 */
public class TagCloudLayout extends ViewGroup {
    public int lineSpacing;
    public int tagSpacing;
    public BaseAdapter adapter;
    public TagItemClickListener itemClickListener;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int defaultSpacing = (int) (8 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagCloudLayout);
        lineSpacing = a.getDimensionPixelSize(R.styleable.TagCloudLayout_lineSpacing, defaultSpacing);
        tagSpacing = a.getDimensionPixelSize(R.styleable.TagCloudLayout_tagSpacing, defaultSpacing);
        a.recycle();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindViews();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        itemClickListener = listener;
        bindViews();
    }

    public void bindViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            if (itemClickListener != null) {
                final int position = i;
                child.setOnClickListener(v -> itemClickListener.onTagItemClick(position));
            }
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > maxWidth) {
                height += lineHeight + lineSpacing;
                x = 0;
                lineHeight = 0;
            }
            width = Math.max(width, x + childWidth);
            x += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > 0 && x + childWidth > maxWidth) {
                y += lineHeight + lineSpacing;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + childWidth, top + childHeight);
            x += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Tag tap. Implementers override onTagItemClick, or onTagClick, which it calls.
     */
    public interface TagItemClickListener {
        default void onTagItemClick(int position) {
            onTagClick(position);
        }

        default void onTagClick(int position) {
        }
    }
}
