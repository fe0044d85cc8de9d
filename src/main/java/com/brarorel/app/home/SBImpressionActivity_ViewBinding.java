/*
 * Connects SBImpressionActivity's seven bound fields to the views in source and clears them again
 * on unbind. The constructor must run on the main thread after inflation and throws on any missing
 * or wrongly typed id. No listeners are attached here, so unbind only nulls fields, and it may run
 * once, since target is nulled first.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.TagCloudLayout;

public class SBImpressionActivity_ViewBinding implements Unbinder {
  public SBImpressionActivity target;

  @UiThread
  public SBImpressionActivity_ViewBinding(SBImpressionActivity target, View source) {
    this.target = target;

    target.ic_sb16 = Utils.findRequiredViewAsType(source, R.id.ic_sb16, "field 'ic_sb16'", ImageView.class);
    target.ic_3_unselected_iv = Utils.findRequiredViewAsType(source, R.id.ic_3_unselected_iv, "field 'ic_3_unselected_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sbsbsb_tv = Utils.findRequiredViewAsType(source, R.id.sbsbsb_tv, "field 'sbsbsb_tv'", TextView.class);
    target.sbsb_tv = Utils.findRequiredViewAsType(source, R.id.sbsb_tv, "field 'sbsb_tv'", TextView.class);
    target.ic_3_unselected_ll = Utils.findRequiredViewAsType(source, R.id.ic_3_unselected_ll, "field 'ic_3_unselected_ll'", LinearLayout.class);
    target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagCloudLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SBImpressionActivity target = this.target;
    // A null target means unbind already ran, and this check turns a repeat call into an explicit
    // failure.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_sb16 = null;
    target.ic_3_unselected_iv = null;
    target.name_tv = null;
    target.sbsbsb_tv = null;
    target.sbsb_tv = null;
    target.ic_3_unselected_ll = null;
    target.tcl_tag = null;
  }
}
