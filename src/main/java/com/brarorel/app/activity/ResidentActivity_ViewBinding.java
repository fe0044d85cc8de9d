/*
 * Binds the four views that ResidentActivity marks with @BindView. Each id is looked up in the
 * given root view and cast to the field's type, and unbind sets the fields back to null.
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

public class ResidentActivity_ViewBinding implements Unbinder {
  public ResidentActivity target;

  @UiThread
  public ResidentActivity_ViewBinding(ResidentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error.
    target.left_rlv = Utils.findRequiredViewAsType(source, R.id.left_rlv, "field 'left_rlv'", RecyclerView.class);
    target.right_rlv = Utils.findRequiredViewAsType(source, R.id.right_rlv, "field 'right_rlv'", RecyclerView.class);
    target.choose_rlv = Utils.findRequiredViewAsType(source, R.id.choose_rlv, "field 'choose_rlv'", RecyclerView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidentActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.left_rlv = null;
    target.right_rlv = null;
    target.choose_rlv = null;
    target.sure_tv = null;
  }
}
