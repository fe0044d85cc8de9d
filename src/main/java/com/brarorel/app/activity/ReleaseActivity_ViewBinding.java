/*
 * Binds ReleaseActivity's four view fields from its inflated layout and routes clicks on the
 * release button and the topic row to onViewClick. unbind undoes both and may run only once.
 */
package com.brarorel.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brarorel.app.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  public ReleaseActivity target;

  /**
   * Kept so unbind can detach the release button's click listener; editTopicLayoutView does the
   * same for the topic row.
   */
  public View releaseTvView;

  public View editTopicLayoutView;

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, so binding
    // fails for a layout that lacks any of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_rlv, "field 'recyclerView'", RecyclerView.class);
    target.content_ed = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'content_ed'", EditText.class);
    target.content_num_tv = Utils.findRequiredViewAsType(source, R.id.content_num_tv, "field 'content_num_tv'", TextView.class);
    // These three topic views are only checked for presence and type; the results stay local and
    // are not stored on the activity.
    ImageView ic_release_edit_topic = Utils.findRequiredViewAsType(source, R.id.ic_release_edit_topic, "field 'ic_release_edit_topic'", ImageView.class);
    TextView tv_release_edit_topic = Utils.findRequiredViewAsType(source, R.id.tv_release_edit_topic, "field 'tv_release_edit_topic'", TextView.class);
    TextView tv_release_edit_topic_tip = Utils.findRequiredViewAsType(source, R.id.tv_release_edit_topic_tip, "field 'tv_release_edit_topic_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_tv, "field 'release_tv' and method 'onViewClick'");
    TextView release_tv = Utils.castView(view, R.id.release_tv, "field 'release_tv'", TextView.class);
    releaseTvView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.news_yue_sb = Utils.findRequiredViewAsType(source, R.id.news_yue_sb, "field 'news_yue_sb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ic_release_edit_topic_ll, "method 'onViewClick'");
    editTopicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.content_ed = null;
    target.content_num_tv = null;
    target.news_yue_sb = null;

    // Listeners are removed before the references are dropped, so the views keep no path back to
    // the activity.
    releaseTvView.setOnClickListener(null);
    releaseTvView = null;
    editTopicLayoutView.setOnClickListener(null);
    editTopicLayoutView = null;
  }
}
