/*
 * Wires the views of SexActivity's layout to the activity and routes their taps to it, then undoes
 * all of that on unbind. The constructor looks up each view by id in the given root and casts it
 * to the declared type. It then stores the view in the activity's field. Clickable views also get
 * a debounced listener that forwards to target.onViewClick, and are kept in this object's own
 * fields so unbind can detach those listeners later. The constructor must run on the UI thread
 * after the layout exists, and unbind may be called only once.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class SexActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  public SexActivity target;

  /**
   * Each of these View fields keeps one clickable view found in the constructor only so unbind can
   * clear its click listener; the activity's own fields for the same views are cleared separately.
   */
  public View avatarIvView;

  public View nextTvView;

  public View sex2TvView;

  public View sex1TvView;

  public View cityTvView;

  public View sex1CareerTvView;

  public View sex1ExpectedTaTvView;

  public View sex1RelationTvView;

  public View sex2HeightTvView;

  public View sex2WeightTvView;

  public View sex2TemperamentTvView;

  public View sex2RelationTvView;

  public View sex1HeightTvView;

  public View sex1WeightTvView;

  public View sex1EducationTvView;

  public View sex1JumpTvView;

  public View sex2CareerTvView;

  public View sex2EducationTvView;

  public View backIvView;

  /**
   * A missing id or a view of the wrong class makes findRequiredView or castView throw, and the
   * quoted description names the field or method involved. A layout change that drops or retypes
   * one of these views therefore fails here when the activity binds, not later on first use.
   */
  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use the two-step form: findRequiredView returns the plain View, castView
    // checks its class for the activity field, and the same View is then kept for the listener and
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatar_iv' and method 'onViewClick'");
    target.avatar_iv = Utils.castView(view, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    avatarIvView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before its reset runs on the main
    // thread, so a quick double tap calls onViewClick once. Every clickable view shares the single
    // onViewClick, which receives the tapped view and must tell the sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only checks that the view exists; the activity has no field for it
    Utils.findRequiredViewAsType(source, R.id.step_1_iv, "field 'step_1_iv'", ImageView.class);
    // Non-clickable views use findRequiredViewAsType, which finds and casts in one call; no
    // reference is kept here because no listener needs removing.
    target.step_2_iv = Utils.findRequiredViewAsType(source, R.id.step_2_iv, "field 'step_2_iv'", ImageView.class);
    target.step_3_iv = Utils.findRequiredViewAsType(source, R.id.step_3_iv, "field 'step_3_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onViewClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // avatar_ll must be a RelativeLayout and the step containers LinearLayouts; changing a
    // container's class in the layout needs a matching activity field type, or the cast throws.
    target.avatar_ll = Utils.findRequiredViewAsType(source, R.id.avatar_ll, "field 'avatar_ll'", RelativeLayout.class);
    target.step_1_ll = Utils.findRequiredViewAsType(source, R.id.step_1_ll, "field 'step_1_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_2_tv, "field 'sex_2_tv' and method 'onViewClick'");
    target.sex_2_tv = Utils.castView(view, R.id.sex_2_tv, "field 'sex_2_tv'", TextView.class);
    sex2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1_tv, "field 'sex_1_tv' and method 'onViewClick'");
    target.sex_1_tv = Utils.castView(view, R.id.sex_1_tv, "field 'sex_1_tv'", TextView.class);
    sex1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three date parts are separate EditTexts; this binding only hands them over and reads no
    // text.
    target.year_et = Utils.findRequiredViewAsType(source, R.id.year_et, "field 'year_et'", EditText.class);
    target.month_et = Utils.findRequiredViewAsType(source, R.id.month_et, "field 'month_et'", EditText.class);
    target.day_et = Utils.findRequiredViewAsType(source, R.id.day_et, "field 'day_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'onViewClick'");
    target.city_tv = Utils.castView(view, R.id.city_tv, "field 'city_tv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.nike_name_ed = Utils.findRequiredViewAsType(source, R.id.nike_name_ed, "field 'nike_name_ed'", EditText.class);
    // The layout holds paired step_2 and step_3 containers for sex_1 and sex_2, each with its own
    // picker views; all of them are bound here at once, whichever one the activity later shows.
    target.step_2_sex_1_ll = Utils.findRequiredViewAsType(source, R.id.step_2_sex_1_ll, "field 'step_2_sex_1_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_1_career_tv, "field 'sex_1_career_tv' and method 'onViewClick'");
    target.sex_1_career_tv = Utils.castView(view, R.id.sex_1_career_tv, "field 'sex_1_career_tv'", TextView.class);
    sex1CareerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1_expected_ta_tv, "field 'sex_1_expected_ta_tv' and method 'onViewClick'");
    target.sex_1_expected_ta_tv = Utils.castView(view, R.id.sex_1_expected_ta_tv, "field 'sex_1_expected_ta_tv'", TextView.class);
    sex1ExpectedTaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1_relation_tv, "field 'sex_1_relation_tv' and method 'onViewClick'");
    target.sex_1_relation_tv = Utils.castView(view, R.id.sex_1_relation_tv, "field 'sex_1_relation_tv'", TextView.class);
    sex1RelationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.step_2_sex_2_ll = Utils.findRequiredViewAsType(source, R.id.step_2_sex_2_ll, "field 'step_2_sex_2_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_2_height_tv, "field 'sex_2_height_tv' and method 'onViewClick'");
    target.sex_2_height_tv = Utils.castView(view, R.id.sex_2_height_tv, "field 'sex_2_height_tv'", TextView.class);
    sex2HeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_weight_tv, "field 'sex_2_weight_tv' and method 'onViewClick'");
    target.sex_2_weight_tv = Utils.castView(view, R.id.sex_2_weight_tv, "field 'sex_2_weight_tv'", TextView.class);
    sex2WeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_temperament_tv, "field 'sex_2_temperament_tv' and method 'onViewClick'");
    target.sex_2_temperament_tv = Utils.castView(view, R.id.sex_2_temperament_tv, "field 'sex_2_temperament_tv'", TextView.class);
    sex2TemperamentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_relation_tv, "field 'sex_2_relation_tv' and method 'onViewClick'");
    target.sex_2_relation_tv = Utils.castView(view, R.id.sex_2_relation_tv, "field 'sex_2_relation_tv'", TextView.class);
    sex2RelationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.step_3_sex_1_ll = Utils.findRequiredViewAsType(source, R.id.step_3_sex_1_ll, "field 'step_3_sex_1_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_1_height_tv, "field 'sex_1_height_tv' and method 'onViewClick'");
    target.sex_1_height_tv = Utils.castView(view, R.id.sex_1_height_tv, "field 'sex_1_height_tv'", TextView.class);
    sex1HeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1_weight_tv, "field 'sex_1_weight_tv' and method 'onViewClick'");
    target.sex_1_weight_tv = Utils.castView(view, R.id.sex_1_weight_tv, "field 'sex_1_weight_tv'", TextView.class);
    sex1WeightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_1_education_tv, "field 'sex_1_education_tv' and method 'onViewClick'");
    target.sex_1_education_tv = Utils.castView(view, R.id.sex_1_education_tv, "field 'sex_1_education_tv'", TextView.class);
    sex1EducationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The contact EditTexts for each side get no listener, so they only need clearing on the
    // activity in unbind.
    target.sex_1_wx_ed = Utils.findRequiredViewAsType(source, R.id.sex_1_wx_ed, "field 'sex_1_wx_ed'", EditText.class);
    target.sex_1_qq_ed = Utils.findRequiredViewAsType(source, R.id.sex_1_qq_ed, "field 'sex_1_qq_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_1_jump_tv, "field 'sex_1_jump_tv' and method 'onViewClick'");
    target.sex_1_jump_tv = Utils.castView(view, R.id.sex_1_jump_tv, "field 'sex_1_jump_tv'", TextView.class);
    sex1JumpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.step_3_sex_2_ll = Utils.findRequiredViewAsType(source, R.id.step_3_sex_2_ll, "field 'step_3_sex_2_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sex_2_career_tv, "field 'sex_2_career_tv' and method 'onViewClick'");
    target.sex_2_career_tv = Utils.castView(view, R.id.sex_2_career_tv, "field 'sex_2_career_tv'", TextView.class);
    sex2CareerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_education_tv, "field 'sex_2_education_tv' and method 'onViewClick'");
    target.sex_2_education_tv = Utils.castView(view, R.id.sex_2_education_tv, "field 'sex_2_education_tv'", TextView.class);
    sex2EducationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.sex_2_wx_ed = Utils.findRequiredViewAsType(source, R.id.sex_2_wx_ed, "field 'sex_2_wx_ed'", EditText.class);
    target.sex_2_qq_ed = Utils.findRequiredViewAsType(source, R.id.sex_2_qq_ed, "field 'sex_2_qq_ed'", EditText.class);
    // back_iv has no activity field, only a click handler, so the description names just the
    // method and no cast is done; the View is still kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears what the constructor set in two passes: first the activity's view fields, then each
   * stored clickable view's listener and reference. Detaching the listeners matters because each
   * anonymous listener holds the activity, so a view outliving the activity would otherwise keep
   * it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // A second call fails fast here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // back_iv and step_1_iv are absent from this list because the constructor assigned no activity
    // field for them.
    target.avatar_iv = null;
    target.step_2_iv = null;
    target.step_3_iv = null;
    target.next_tv = null;
    target.avatar_ll = null;
    target.step_1_ll = null;
    target.sex_2_tv = null;
    target.sex_1_tv = null;
    target.year_et = null;
    target.month_et = null;
    target.day_et = null;
    target.city_tv = null;
    target.nike_name_ed = null;
    target.step_2_sex_1_ll = null;
    target.sex_1_career_tv = null;
    target.sex_1_expected_ta_tv = null;
    target.sex_1_relation_tv = null;
    target.step_2_sex_2_ll = null;
    target.sex_2_height_tv = null;
    target.sex_2_weight_tv = null;
    target.sex_2_temperament_tv = null;
    target.sex_2_relation_tv = null;
    target.step_3_sex_1_ll = null;
    target.sex_1_height_tv = null;
    target.sex_1_weight_tv = null;
    target.sex_1_education_tv = null;
    target.sex_1_wx_ed = null;
    target.sex_1_qq_ed = null;
    target.sex_1_jump_tv = null;
    target.step_3_sex_2_ll = null;
    target.sex_2_career_tv = null;
    target.sex_2_education_tv = null;
    target.sex_2_wx_ed = null;
    target.sex_2_qq_ed = null;

    // Views are reached through this object's own fields, not the activity's, since those were
    // just set to null above.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    sex2TvView.setOnClickListener(null);
    sex2TvView = null;
    sex1TvView.setOnClickListener(null);
    sex1TvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    sex1CareerTvView.setOnClickListener(null);
    sex1CareerTvView = null;
    sex1ExpectedTaTvView.setOnClickListener(null);
    sex1ExpectedTaTvView = null;
    sex1RelationTvView.setOnClickListener(null);
    sex1RelationTvView = null;
    sex2HeightTvView.setOnClickListener(null);
    sex2HeightTvView = null;
    sex2WeightTvView.setOnClickListener(null);
    sex2WeightTvView = null;
    sex2TemperamentTvView.setOnClickListener(null);
    sex2TemperamentTvView = null;
    sex2RelationTvView.setOnClickListener(null);
    sex2RelationTvView = null;
    sex1HeightTvView.setOnClickListener(null);
    sex1HeightTvView = null;
    sex1WeightTvView.setOnClickListener(null);
    sex1WeightTvView = null;
    sex1EducationTvView.setOnClickListener(null);
    sex1EducationTvView = null;
    sex1JumpTvView.setOnClickListener(null);
    sex1JumpTvView = null;
    sex2CareerTvView.setOnClickListener(null);
    sex2CareerTvView = null;
    sex2EducationTvView.setOnClickListener(null);
    sex2EducationTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
