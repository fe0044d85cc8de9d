/*
 * Binds an SBEditActivity's layout to the activity's fields and click handling through
 * ButterKnife's Unbinder contract. The constructor looks up each view id under the given root view
 * and stores typed references in the activity's fields. On six of those views it installs a
 * DebouncingOnClickListener that forwards to activity.onClickView, and it keeps those six views in
 * its own fields. unbind later uses that state to clear the activity fields and detach the
 * listeners, and it can run only once per binding.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.TagCloudLayout;

public class SBEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null as its signal
   * that the bindings were already cleared.
   */
  public SBEditActivity activity;

  /**
   * saveView and the five view fields below it are kept only so that unbind can remove the click
   * listeners installed on them.
   */
  public View saveView;

  public View avatarView;

  public View tclTagView;

  public View backView;

  public View tagsRlView;

  public View icSb34View;

  @UiThread
  public SBEditActivity_ViewBinding(SBEditActivity activity, View view) {
    this.activity = activity;

    // found is reused for each lookup; the assignment inside the castView call keeps the untyped
    // view so a listener can be attached after the cast.
    View found;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error; castView fails the same way if the view is not a TextView.
    activity.save_tv = Utils.castView(found = Utils.findRequiredView(view, R.id.save_tv, "field \'save_tv\' and method \'onClickView\'"), R.id.save_tv, "field \'save_tv\'", TextView.class);
    saveView = found;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClickView once.
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    activity.avatar_iv = Utils.castView(found = Utils.findRequiredView(view, R.id.avatar_iv, "field \'avatar_iv\' and method \'onClickView\'"), R.id.avatar_iv, "field \'avatar_iv\'", ImageView.class);
    avatarView = found;
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    // The three RecyclerViews and tags_ll are bound without listeners, so unbind only nulls their
    // fields.
    activity.recyclerView1 = Utils.findRequiredViewAsType(view, R.id.sb1_rlv, "field \'recyclerView1\'", RecyclerView.class);
    activity.recyclerView2 = Utils.findRequiredViewAsType(view, R.id.sb2_rlv, "field \'recyclerView2\'", RecyclerView.class);
    activity.recyclerView3 = Utils.findRequiredViewAsType(view, R.id.sb3_rlv, "field \'recyclerView3\'", RecyclerView.class);
    activity.tags_ll = Utils.findRequiredViewAsType(view, R.id.tags_ll, "field \'tags_ll\'", LinearLayout.class);
    activity.tcl_tag = Utils.castView(found = Utils.findRequiredView(view, R.id.tcl_tag, "field \'tcl_tag\' and method \'onClickView\'"), R.id.tcl_tag, "field \'tcl_tag\'", TagCloudLayout.class);
    tclTagView = found;
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    // iv_back, tags_rl and ic_sb34_iv get a click listener but no activity field, so onClickView
    // must tell them apart by view id.
    found = Utils.findRequiredView(view, R.id.iv_back, "method \'onClickView\'");
    backView = found;
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    found = Utils.findRequiredView(view, R.id.tags_rl, "method \'onClickView\'");
    tagsRlView = found;
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
    found = Utils.findRequiredView(view, R.id.ic_sb34_iv, "method \'onClickView\'");
    icSb34View = found;
    found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable while this.activity is cleared, so its fields can
    // still be nulled below.
    SBEditActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes any second call to unbind throw at the check above.
    this.activity = null;

    activity.save_tv = null;
    activity.avatar_iv = null;
    activity.recyclerView1 = null;
    activity.recyclerView2 = null;
    activity.recyclerView3 = null;
    activity.tags_ll = null;
    activity.tcl_tag = null;

    // Removing each listener drops the anonymous handler's reference to the activity, so the views
    // no longer point back to it.
    saveView.setOnClickListener(null);
    saveView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    tclTagView.setOnClickListener(null);
    tclTagView = null;
    backView.setOnClickListener(null);
    backView = null;
    tagsRlView.setOnClickListener(null);
    tagsRlView = null;
    icSb34View.setOnClickListener(null);
    icSb34View = null;
  }
}
