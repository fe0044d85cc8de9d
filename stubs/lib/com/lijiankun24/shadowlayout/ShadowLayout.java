// Stand-in for ShadowLayout (lijiankun24): com.lijiankun24.shadowlayout.ShadowLayout.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that the app places and rotates. The library draws a shadow set by its XML
 * attributes (shadowColor, shadowRadius, ...); this stand-in declares no resources, so it reads none
 * and draws no shadow of its own (elevation still casts the platform shadow).
 */
public class ShadowLayout extends RelativeLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
