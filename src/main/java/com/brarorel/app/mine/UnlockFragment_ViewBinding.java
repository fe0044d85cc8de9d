/*
 * A ButterKnife binding that fills UnlockFragment's three view fields from the inflated layout and
 * clears them again in unbind. The fragment's stored Unbinder is used to call unbind exactly once.
 */
package com.brarorel.app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class UnlockFragment_ViewBinding implements Unbinder {
  public UnlockFragment target;

  @UiThread
  public UnlockFragment_ViewBinding(UnlockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, and names the field
    // in the message.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unlock_rlv, "field 'recyclerView'", RecyclerView.class);
    target.unlock_tv = Utils.findRequiredViewAsType(source,R.id.unlock_tv,"field 'unlock_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.unlock_tv = null;

  }
}
