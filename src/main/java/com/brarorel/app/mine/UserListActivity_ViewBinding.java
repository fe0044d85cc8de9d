/*
 * A ButterKnife binding that assigns UserListActivity's title bar, tab strip and pager from the
 * source view and sets them back to null in unbind. initData relies on these fields already being
 * set when it runs.
 */
package com.brarorel.app.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.PagerSlidingTabStrip;
import com.brarorel.app.view.TitleBar;

public class UserListActivity_ViewBinding implements Unbinder {
  public UserListActivity target;

  @UiThread
  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the requested class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.user_list_pst, "field 'strip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_list_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.strip = null;
    target.viewPager = null;
  }
}
