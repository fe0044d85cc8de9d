/*
 * Connects SBDemandActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the activity's fields. It also attaches debounced click
 * listeners that all forward to the one onViewClick(View) handler, which then tells views apart by
 * id. Clicked views are also kept in this object's own fields so unbind() can detach their
 * listeners later. The constructor must run on the UI thread before the activity reads its view
 * fields. unbind() clears everything once, and a second call throws.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class SBDemandActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() nulls this first, and that null is how a
   * repeated unbind is detected.
   */
  public SBDemandActivity target;

  /**
   * Each View field here holds a click target only so unbind() can remove its listener. Views that
   * are only read, such as tip_iv or the edit fields, need no such field.
   */
  public View oneStepNextView;

  public View twoStepNextView;

  public View backView;

  public View threeStepNextView;

  public View heightView;

  public View completeView;

  public View oneStepYearView;

  public View weightView;

  public View loginMaleView;

  public View loginFamaleView;

  public View icLoginImageRlView;

  public View icLoginRandomView;

  /**
   * Every lookup is required. If an id is missing from source, ButterKnife's Utils throws
   * IllegalStateException quoting the description string, so a layout that drops or renames an id
   * fails at bind time instead of leaving a null field.
   */
  @UiThread
  public SBDemandActivity_ViewBinding(SBDemandActivity target, View source) {
    this.target = target;

    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.one_step_ll = Utils.findRequiredViewAsType(source, R.id.one_step_ll, "field 'one_step_ll'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is fetched once and then cast, so one lookup
    // serves both uses. The description names the field and the method, so a failure message
    // points at each.
    view = Utils.findRequiredView(source, R.id.one_step_next_tv, "field 'one_step_next_tv' and method 'onViewClick'");
    // castView throws IllegalStateException if the view under this id is not a TextView, for
    // example if the layout changes it to a Button subclass of another type.
    target.one_step_next_tv = Utils.castView(view, R.id.one_step_next_tv, "field 'one_step_next_tv'", TextView.class);
    oneStepNextView = view;
    // DebouncingOnClickListener drops any click that arrives while an earlier debounced click, on
    // this or any other debounced view, still waits for its reset posted to the main thread. A
    // rapid double tap on a next button therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so the call keeps reaching the
        // activity after unbind nulls the field, until unbind also removes the listener.
        target.onViewClick(v);
      }
    });
    target.one_year_tv = Utils.findRequiredViewAsType(source, R.id.one_year_tv, "field 'one_year_tv'", TextView.class);
    target.one_month_tv = Utils.findRequiredViewAsType(source, R.id.one_month_tv, "field 'one_month_tv'", TextView.class);
    target.one_day_tv = Utils.findRequiredViewAsType(source, R.id.one_day_tv, "field 'one_day_tv'", TextView.class);
    target.two_step_ll = Utils.findRequiredViewAsType(source, R.id.two_step_ll, "field 'two_step_ll'", LinearLayout.class);
    target.login_male_iv = Utils.findRequiredViewAsType(source, R.id.login_male_iv, "field 'login_male_iv'", ImageView.class);
    target.login_famale_iv = Utils.findRequiredViewAsType(source, R.id.login_famale_iv, "field 'login_famale_iv'", ImageView.class);
    target.two_step_rlv = Utils.findRequiredViewAsType(source, R.id.two_step_rlv, "field 'two_step_rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.two_step_next_tv, "field 'two_step_next_tv' and method 'onViewClick'");
    target.two_step_next_tv = Utils.castView(view, R.id.two_step_next_tv, "field 'two_step_next_tv'", TextView.class);
    twoStepNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.three_step_ll = Utils.findRequiredViewAsType(source, R.id.three_step_ll, "field 'three_step_ll'", LinearLayout.class);
    target.ic_login_image = Utils.findRequiredViewAsType(source, R.id.ic_login_image, "field 'ic_login_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.three_step_next_tv, "field 'three_step_next_tv' and method 'onViewClick'");
    target.three_step_next_tv = Utils.castView(view, R.id.three_step_next_tv, "field 'three_step_next_tv'", TextView.class);
    threeStepNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.four_step_ll = Utils.findRequiredViewAsType(source, R.id.four_step_ll, "field 'four_step_ll'", LinearLayout.class);
    // The edit fields get no listener, so unbind only has to null them on the activity.
    target.nike_name_ed = Utils.findRequiredViewAsType(source, R.id.nike_name_ed, "field 'nike_name_ed'", EditText.class);
    target.wx_ed = Utils.findRequiredViewAsType(source, R.id.wx_ed, "field 'wx_ed'", EditText.class);
    target.qq_ed = Utils.findRequiredViewAsType(source, R.id.qq_ed, "field 'qq_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.height_tv, "field 'height_tv' and method 'onViewClick'");
    target.height_tv = Utils.castView(view, R.id.height_tv, "field 'height_tv'", TextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_tv, "field 'weight_tv' and method 'onViewClick'");
    target.weight_tv = Utils.castView(view, R.id.weight_tv, "field 'weight_tv'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_tv, "field 'complete_tv' and method 'onViewClick'");
    target.complete_tv = Utils.castView(view, R.id.complete_tv, "field 'complete_tv'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views bound only for clicks get no activity field. The description names just the method,
    // and afterwards the view is reachable only through backView and the similar fields that
    // follow.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_step_year_ll, "method 'onViewClick'");
    oneStepYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_male_ll, "method 'onViewClick'");
    loginMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_famale_ll, "method 'onViewClick'");
    loginFamaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_login_image_rl, "method 'onViewClick'");
    icLoginImageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_login_random, "method 'onViewClick'");
    icLoginRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Call at most once, on the UI thread, while the bound views still exist.
   */
  @Override
  @CallSuper
  public void unbind() {
    SBDemandActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the per-view work, so even a call that fails partway reports the
    // bindings as cleared if retried.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree. Any activity code
    // that reads them after unbind gets null.
    target.tip_iv = null;
    target.one_step_ll = null;
    target.one_step_next_tv = null;
    target.one_year_tv = null;
    target.one_month_tv = null;
    target.one_day_tv = null;
    target.two_step_ll = null;
    target.login_male_iv = null;
    target.login_famale_iv = null;
    target.two_step_rlv = null;
    target.two_step_next_tv = null;
    target.three_step_ll = null;
    target.ic_login_image = null;
    target.three_step_next_tv = null;
    target.four_step_ll = null;
    target.nike_name_ed = null;
    target.wx_ed = null;
    target.qq_ed = null;
    target.height_tv = null;
    target.weight_tv = null;
    target.complete_tv = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners hold
    // the activity, so leaving them on views would keep it reachable from the hierarchy.
    oneStepNextView.setOnClickListener(null);
    oneStepNextView = null;
    twoStepNextView.setOnClickListener(null);
    twoStepNextView = null;
    threeStepNextView.setOnClickListener(null);
    threeStepNextView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
    oneStepYearView.setOnClickListener(null);
    oneStepYearView = null;
    loginMaleView.setOnClickListener(null);
    loginMaleView = null;
    loginFamaleView.setOnClickListener(null);
    loginFamaleView = null;
    icLoginImageRlView.setOnClickListener(null);
    icLoginImageRlView = null;
    icLoginRandomView.setOnClickListener(null);
    icLoginRandomView = null;
  }
}
