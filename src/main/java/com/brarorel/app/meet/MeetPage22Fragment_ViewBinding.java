/*
 * Attaches MeetPage22Fragment's swipe-refresh layout, list and empty view to its fields from the
 * source view, and nulls them on unbind, which the fragment calls from onDestroyView. The
 * constructor runs on the UI thread, and every id is required, so a missing view throws during
 * binding.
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

public class MeetPage22Fragment_ViewBinding implements Unbinder {
  public MeetPage22Fragment target;

  @UiThread
  public MeetPage22Fragment_ViewBinding(MeetPage22Fragment target, View source) {
    this.target = target;

    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPage22Fragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
