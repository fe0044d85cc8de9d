/*
 * Connects SbTagActivity's back view, tag cloud and submit text to views in source, throwing on
 * any missing or wrongly typed id, and nulls them on unbind. unbind clears target first, so a
 * second call throws IllegalStateException.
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
import com.brarorel.app.view.TagCloudLayout;

public class SbTagActivity_ViewBinding implements Unbinder {
  public SbTagActivity target;

  @UiThread
  public SbTagActivity_ViewBinding(SbTagActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagCloudLayout.class);
    target.sb_tv = Utils.findRequiredViewAsType(source, R.id.sb_tv, "field 'sb_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SbTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tcl_tag = null;
    target.sb_tv = null;
  }
}
