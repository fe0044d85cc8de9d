/*
 * Binds ReportActivity's five view fields from the given layout root, throwing if any id is
 * missing or has the wrong type. No click handlers are set here; the activity wires its own
 * listeners in initData. unbind nulls the same five fields and may be called only once.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.TitleBar;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.report_title_rlv = Utils.findRequiredViewAsType(source, R.id.report_title_rlv, "field 'report_title_rlv'", RecyclerView.class);
    target.report_img_rlv = Utils.findRequiredViewAsType(source, R.id.report_img_rlv, "field 'report_img_rlv'", RecyclerView.class);
    target.report_content_et = Utils.findRequiredViewAsType(source, R.id.report_content_et, "field 'report_content_et'", EditText.class);
    target.photo_ll = Utils.findRequiredViewAsType(source, R.id.photo_ll, "field 'photo_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.report_title_rlv = null;
    target.report_img_rlv = null;
    target.report_content_et = null;
    target.photo_ll = null;
  }
}
