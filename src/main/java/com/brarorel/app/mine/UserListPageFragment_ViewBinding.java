/*
 * Binds UserListPageFragment's refresh layout, RecyclerView and unlock text from the source view
 * by id, and unbind clears those three fields again.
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

public class UserListPageFragment_ViewBinding implements Unbinder {
  public UserListPageFragment target;

  @UiThread
  public UserListPageFragment_ViewBinding(UserListPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or its view has the wrong type, so
    // a layout change shows up here.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_list_rlv, "field 'recyclerView'", RecyclerView.class);
    target.unlock_tv = Utils.findRequiredViewAsType(source, R.id.unlock_tv, "field 'unlock_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListPageFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target reference is dropped first, so a later unbind call sees null and throws.
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.unlock_tv = null;
  }
}
