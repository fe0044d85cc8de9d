/*
 * Keeps a NewImage3Activity's four view fields tied to the layout found under source. The
 * constructor runs once that layout is in place, and unbind runs when the views should no longer
 * be held, after which target and those four fields are null again.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.ViewPagerFixed;

/**
 * ButterKnife binding for the pager of a user's photos (the layout NewImage2Activity uses). The
 * constructor fills the four views, and unbind clears them.
 */
public class NewImage3Activity_ViewBinding implements Unbinder {
    public NewImage3Activity target;

    @UiThread
    public NewImage3Activity_ViewBinding(NewImage3Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted string only names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'viewPager'", ViewPagerFixed.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewImage3Activity target = this.target;
        // A second unbind call fails here, because the first already set target to null, so each
        // binding may be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_title = null;
        target.iv_back = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
