/*
 * Connects WalletActivity's four view fields to views in the inflated layout and releases them
 * again. The constructor runs on the UI thread once the layout exists. unbind can succeed only
 * once, because it clears target and a second call throws.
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

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type, so a layout mismatch shows up here.
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.price_rlv = Utils.findRequiredViewAsType(source, R.id.price_rlv, "field 'price_rlv'", RecyclerView.class);
    target.tip_rlv = Utils.findRequiredViewAsType(source, R.id.tip_rlv, "field 'tip_rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.balance_tv = null;
    target.pay_tv = null;
    target.price_rlv = null;
    target.tip_rlv = null;
  }
}
