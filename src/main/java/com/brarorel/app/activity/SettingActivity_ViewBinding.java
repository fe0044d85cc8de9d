/*
 * Binds SettingActivity to its layout. The constructor fills app_version_tv and attaches a
 * debounced click listener to each of seven views, all forwarding to the activity's onViewClick.
 * unbind() reverses this. The seven View fields hold those click targets so their listeners can be
 * removed later. unbind() throws if called a second time.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first by unbind(), which is how a repeated call is detected.
   */
  public SettingActivity target;

  public View logoutView;

  public View protocolView;

  public View constraintView;

  public View blackListView;

  public View appUpView;

  public View logoffView;

  public View helpFeedbackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException quoting the description if the layout lacks
    // the id or the view is not a TextView.
    target.app_version_tv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'app_version_tv'", TextView.class);
    View view;
    // Click-only views get no activity field. The description names only the method, and this
    // object keeps the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'onViewClick'");
    logoutView = view;
    // The debouncing listener ignores a click while an earlier debounced click on any view still
    // waits for its main-thread reset. It forwards through the captured parameter, so it still
    // reaches the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_ll, "method 'onViewClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_ll, "method 'onViewClick'");
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list_ll, "method 'onViewClick'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_up_ll, "method 'onViewClick'");
    appUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_tv, "method 'onViewClick'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback_ll, "method 'onViewClick'");
    helpFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The only activity field this binder fills.
    target.app_version_tv = null;

    // Listeners are cleared before the views are dropped, because each anonymous listener holds
    // the activity and would otherwise keep it reachable from the view tree.
    logoutView.setOnClickListener(null);
    logoutView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    appUpView.setOnClickListener(null);
    appUpView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
    helpFeedbackView.setOnClickListener(null);
    helpFeedbackView = null;
  }
}
