/*
 * Binds and releases the two views of Sex2IdentityFragment for ButterKnife: the constructor looks
 * each id up in the source view and assigns the typed field, and unbind clears both fields.
 */
package com.brarorel.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class Sex2IdentityFragment_ViewBinding implements Unbinder {
   public Sex2IdentityFragment target;

   @UiThread
   public Sex2IdentityFragment_ViewBinding(Sex2IdentityFragment target, View source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view has a different
      // type.
      target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
      target.ic_close = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'ic_close'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      Sex2IdentityFragment target = this.target;
      // target is cleared before the fields, so any later unbind throws instead of touching a
      // stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.sure_tv = null;
      target.ic_close = null;
   }
}
