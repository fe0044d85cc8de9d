/*
 * Binds six VipPrivilegeActivity view fields from the source view by id, checking each view's
 * type, and unbind sets all of them back to null.
 */
package com.brarorel.app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class VipPrivilegeActivity_ViewBinding implements Unbinder {
  public VipPrivilegeActivity target;

  @UiThread
  public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not the expected type.
    target.vip_open_tv = Utils.findRequiredViewAsType(source, R.id.vip_open_tv, "field 'vip_open_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.vip_expireTime_tv = Utils.findRequiredViewAsType(source, R.id.vip_expireTime_tv, "field 'vip_expireTime_tv'", TextView.class);
    target.vip_sex_tv = Utils.findRequiredViewAsType(source, R.id.vip_sex_tv, "field 'vip_sex_tv'", TextView.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    // The layout id vip_privilege_rlv fills the field named recyclerView, so the id and the field
    // name differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_privilege_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegeActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clears the target reference before the fields are cleared, which is what makes a repeated
    // unbind fail at the check above.
    this.target = null;

    target.vip_open_tv = null;
    target.name_tv = null;
    target.vip_expireTime_tv = null;
    target.vip_sex_tv = null;
    target.avatar_iv = null;
    target.recyclerView = null;
  }
}
