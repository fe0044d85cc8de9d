/*
 * Fills FindHomeFragment's @BindView fields: the constructor assigns the five views found by id in
 * source, and unbind nulls them again. It can be unbound only once; a second call throws because
 * target is already null.
 */
package com.brarorel.app.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarorel.app.R;

public class FindHomeFragment_ViewBinding implements Unbinder {
  public FindHomeFragment target;

  @UiThread
  public FindHomeFragment_ViewBinding(FindHomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.find_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.find_vp, "field 'viewPager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.head_rlv, "field 'recyclerView'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.head_all_ll, "field 'linearLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ic_gender_girl_boy, "field 'imageView'", ImageView.class);
  }

  /**
   * Only fields are cleared here because no click handlers are bound; the fragment sets its own
   * listeners in onViewCreated.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.linearLayout = null;
    target.imageView = null;
  }
}
