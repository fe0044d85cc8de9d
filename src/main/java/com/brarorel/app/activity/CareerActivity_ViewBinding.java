/*
 * Finds CareerActivity's two RecyclerViews in the given view and writes them into its fields.
 * unbind nulls them again and may run only once.
 */
package com.brarorel.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

/**
 * Binds CareerActivity's two lists: the categories (left_rlv) and their jobs (right_rlv).
 */
public class CareerActivity_ViewBinding implements Unbinder {
  public CareerActivity target;

  @UiThread
  public CareerActivity_ViewBinding(CareerActivity target, View source) {
    this.target = target;

    target.left_rlv = Utils.findRequiredViewAsType(source, R.id.left_rlv, "field 'left_rlv'", RecyclerView.class);
    target.right_rlv = Utils.findRequiredViewAsType(source, R.id.right_rlv, "field 'right_rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_rlv = null;
    target.right_rlv = null;
  }
}
