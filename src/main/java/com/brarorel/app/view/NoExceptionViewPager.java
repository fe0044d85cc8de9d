package com.brarorel.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager that ignores the IllegalArgumentException ViewPager throws for a touch event whose
 * pointer index is no longer valid (seen with zoomable image pages), as ViewPagerFixed does.
 */
public class NoExceptionViewPager extends ViewPagerFixed {

    public NoExceptionViewPager(Context context) {
        super(context);
    }

    public NoExceptionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
