/*
 * Fills the target fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view,
 * and fails if either id is missing or has another type. unbind nulls both fields and drops its
 * reference to the target.
 */
package com.brarorel.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class Home2PageFragment_ViewBinding implements Unbinder {
  public Home2PageFragment target;

  @UiThread
  public Home2PageFragment_ViewBinding(Home2PageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.page2_rlv, "field 'recyclerView'", RecyclerView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Home2PageFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullRefresh = null;
  }
}
