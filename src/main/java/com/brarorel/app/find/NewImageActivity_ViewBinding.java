/*
 * Binds a NewImageActivity's title, back icon, pager and indicator from a root view, and clears
 * them on unbind. Utils.findRequiredViewAsType fails at bind time when a view is missing or has
 * the wrong type, instead of leaving a null field.
 */
package com.brarorel.app.find;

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

public class NewImageActivity_ViewBinding implements Unbinder {
  public NewImageActivity target;

  @UiThread
  public NewImageActivity_ViewBinding(NewImageActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'viewPager'", ViewPagerFixed.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImageActivity target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
