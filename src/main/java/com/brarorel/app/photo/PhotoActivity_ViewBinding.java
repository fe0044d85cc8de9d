/*
 * Binds PhotoActivity's four view fields to views found by id in the given source view, and unbind
 * clears them again. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.brarorel.app.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.SViewPager;

public class PhotoActivity_ViewBinding implements Unbinder {
    public PhotoActivity activity;

    /**
     * Runs on the UI thread, and source must already hold the activity_photo views.
     */
    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity activity, View source) {
        this.activity = activity;
        activity.save_tv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'save_tv'", TextView.class);
        activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        activity.strip = Utils.findRequiredViewAsType(source, R.id.photo_pst, "field 'strip'", PagerSlidingTabStrip.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'viewPager'", SViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference is cleared along with the views, so a second unbind finds it null
        // and throws instead of clearing twice.
        PhotoActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.save_tv = null;
            target.iv_back = null;
            target.strip = null;
            target.viewPager = null;
        }
    }
}
