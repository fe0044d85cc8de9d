/*
 * Binds the views of one layout onto a FindDetailActivity and sends clicks on several of them to
 * that activity's single onViewClick handler. The constructor looks up each view in source by id
 * and assigns typed references to the activity's fields. Where a click handler is declared, it
 * also attaches a debouncing listener and keeps the view in this object's own fields. unbind
 * reverses both steps and may run only once per binding, because it clears target and throws if
 * target is already null.
 */
package com.brarorel.app.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.InfiniteCirclePageIndicator;
import com.brarorel.app.view.NoExceptionViewPager;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  public FindDetailActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, including some with no field
   * on the activity, so that unbind can detach the listener later.
   */
  public View avatarView;

  public View followView;

  public View rightView;

  public View shareView;

  public View backView;

  public View editView;

  public View likeView;

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.note_vp, "field 'viewPager'", NoExceptionViewPager.class);
    // The avatar view is looked up once and used three ways: cast for the activity field, kept in
    // avatarView, and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    avatarView = view;
    // Every listener here forwards to the same target.onViewClick, so that method has to tell the
    // views apart by the v it receives. The debouncing base class ignores further clicks that
    // arrive before the first one has finished its round on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ic_badge_vip_1 = Utils.findRequiredViewAsType(source, R.id.ic_badge_vip_1, "field 'ic_badge_vip_1'", ImageView.class);
    target.ic_badge_zhenrenrenzheng = Utils.findRequiredViewAsType(source, R.id.ic_badge_zhenrenrenzheng, "field 'ic_badge_zhenrenrenzheng'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onViewClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClick'");
    // The cast result is discarded because the activity has no field for this view; the call only
    // checks that it is an ImageView and throws if it is not.
    Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.note_content_tv = Utils.findRequiredViewAsType(source, R.id.note_content_tv, "field 'note_content_tv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.like_iv = Utils.findRequiredViewAsType(source, R.id.like_iv, "field 'like_iv'", ImageView.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment_rlv, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ne_sv, "field 'nestedScrollView'", NestedScrollView.class);
    target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.position_ll = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'position_ll'", LinearLayout.class);
    // Back, edit, like and share are bound for clicks only: their descriptions name just the
    // method, and the activity receives no reference to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_ll, "method 'onViewClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_ll, "method 'onViewClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before anything else, so a second
    // unbind call hits the null check and throws.
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.iv_avatar = null;
    target.ic_badge_vip_1 = null;
    target.ic_badge_zhenrenrenzheng = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_follow = null;
    target.note_content_tv = null;
    target.tv_time = null;
    target.more_tv = null;
    target.like_iv = null;
    target.like_tv = null;
    target.tv_comment_count = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.end_tv = null;
    target.indicator = null;
    target.cl_empty = null;
    target.position_ll = null;

    // Listeners are detached before the stored views are dropped, since each anonymous listener
    // holds the activity and would otherwise keep it reachable from those views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    followView.setOnClickListener(null);
    followView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
