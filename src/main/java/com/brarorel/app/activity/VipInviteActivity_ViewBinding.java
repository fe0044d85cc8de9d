/*
 * Assigns VipInviteActivity's two counter TextViews and its RecyclerView from the given root,
 * throwing if any id is missing or of the wrong class, and nulls them again on unbind, which may
 * run only once.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class VipInviteActivity_ViewBinding implements Unbinder {
  public VipInviteActivity target;

  @UiThread
  public VipInviteActivity_ViewBinding(VipInviteActivity target, View source) {
    this.target = target;

    target.vip_invite_num1_tv = Utils.findRequiredViewAsType(source, R.id.vip_invite_num1_tv, "field 'vip_invite_num1_tv'", TextView.class);
    target.vip_invite_num2_tv = Utils.findRequiredViewAsType(source, R.id.vip_invite_num2_tv, "field 'vip_invite_num2_tv'", TextView.class);
    // The field is named recyclerView but bound to vip_invite_rlv; the description string names
    // the field so a failure points to it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_invite_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInviteActivity target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_invite_num1_tv = null;
    target.vip_invite_num2_tv = null;
    target.recyclerView = null;
  }
}
