/*
 * Binds the three views of MeetPage13Fragment from the inflated layout and clears them again on
 * unbind.
 */
package com.brarorel.app.meet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.EmptyView;

public class MeetPage13Fragment_ViewBinding implements Unbinder {
  public MeetPage13Fragment target;

  @UiThread
  public MeetPage13Fragment_ViewBinding(MeetPage13Fragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // describes which binding is meant.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  /**
   * Clears the target first so a second call throws IllegalStateException, then nulls the bound
   * fields so the fragment no longer holds views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetPage13Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
