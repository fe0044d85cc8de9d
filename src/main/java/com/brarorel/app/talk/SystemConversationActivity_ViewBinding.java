/*
 * Binds the activity's recyclerView field to the view with id system_conversation_rlv on
 * construction and clears the field on unbind. A missing view, or one of the wrong type, fails
 * during construction.
 */
package com.brarorel.app.talk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class SystemConversationActivity_ViewBinding implements Unbinder {
  public SystemConversationActivity target;

  @UiThread
  public SystemConversationActivity_ViewBinding(SystemConversationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.system_conversation_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemConversationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
