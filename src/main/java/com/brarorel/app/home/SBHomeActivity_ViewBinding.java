/*
 * Connects SBHomeActivity's view fields to the views inside source and sends taps on six views to
 * the activity's single onViewClick(View) handler. The constructor looks up each view by id and
 * assigns it to the matching activity field. For each clickable view it also keeps the view in one
 * of its own fields, so unbind can later detach the listener. unbind reverses this once: it nulls
 * the activity fields, removes the six listeners and drops its references, and a second call
 * throws IllegalStateException.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.brarorel.app.R;
import com.brarorel.app.view.PagerSlidingTabStrip;

/**
 * Holds target and the six clickable views between construction and unbind; a null target marks
 * that the bindings were already cleared.
 */
public class SBHomeActivity_ViewBinding implements Unbinder {
  public SBHomeActivity target;

  public View likeView;

  public View moreView;

  public View backView;

  public View sb10View;

  public View sb11View;

  public View sb12View;

  /**
   * Must run on the main thread after the layout is inflated into source. Each required lookup
   * throws, carrying its description string, when the id is absent or the view has another type,
   * so a layout that drops one of these ids breaks construction.
   */
  @UiThread
  public SBHomeActivity_ViewBinding(SBHomeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_avatar_other = Utils.findRequiredViewAsType(source, R.id.iv_avatar_other, "field 'iv_avatar_other'", ImageView.class);
    target.iv_name_other = Utils.findRequiredViewAsType(source, R.id.iv_name_other, "field 'iv_name_other'", TextView.class);
    // The like icon is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onViewClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    likeView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls onViewClick once. All six views share onViewClick, so it must tell
    // them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_profiles_more, "field 'ic_profiles_more' and method 'onViewClick'");
    target.ic_profiles_more = Utils.castView(view, R.id.ic_profiles_more, "field 'ic_profiles_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_background2 = Utils.findRequiredViewAsType(source, R.id.iv_background2, "field 'iv_background2'", ImageView.class);
    target.iv_background2_rl = Utils.findRequiredViewAsType(source, R.id.iv_background2_rl, "field 'iv_background2_rl'", RelativeLayout.class);
    target.credits_tv = Utils.findRequiredViewAsType(source, R.id.credits_tv, "field 'credits_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.sb_tvvvv = Utils.findRequiredViewAsType(source, R.id.sb_tvvvv, "field 'sb_tvvvv'", TextView.class);
    target.sssb_ll = Utils.findRequiredViewAsType(source, R.id.sssb_ll, "field 'sssb_ll'", LinearLayout.class);
    target.ic_badge_nvshen = Utils.findRequiredViewAsType(source, R.id.ic_badge_nvshen, "field 'ic_badge_nvshen'", LinearLayout.class);
    target.ic_badge_zhenrenrenzheng = Utils.findRequiredViewAsType(source, R.id.ic_badge_zhenrenrenzheng, "field 'ic_badge_zhenrenrenzheng'", LinearLayout.class);
    target.strip = Utils.findRequiredViewAsType(source, R.id.sb_pst, "field 'strip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'viewPager'", ViewPager.class);
    Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view and the three ic_sb views have no field on the activity; they are kept here
    // only so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sb10, "method 'onViewClick'");
    sb10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sb11, "method 'onViewClick'");
    sb11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sb12, "method 'onViewClick'");
    sb12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * target is cleared before anything else, so a repeat call hits the null check instead of
   * running the clean-up twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SBHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar_other = null;
    target.iv_name_other = null;
    target.iv_like = null;
    target.ic_profiles_more = null;
    target.iv_background = null;
    target.iv_background2 = null;
    target.iv_background2_rl = null;
    target.credits_tv = null;
    target.date_tv = null;
    target.sb_tvvvv = null;
    target.sssb_ll = null;
    target.ic_badge_nvshen = null;
    target.ic_badge_zhenrenrenzheng = null;
    target.strip = null;
    target.viewPager = null;
    target.appBarLayout = null;

    // Each anonymous listener holds target, so removing it before dropping the reference stops
    // these views from still pointing at the activity.
    likeView.setOnClickListener(null);
    likeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    sb10View.setOnClickListener(null);
    sb10View = null;
    sb11View.setOnClickListener(null);
    sb11View = null;
    sb12View.setOnClickListener(null);
    sb12View = null;
  }
}
