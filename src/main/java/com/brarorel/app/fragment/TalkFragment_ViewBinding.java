/*
 * Binds the five @BindView fields of TalkFragment to views in the inflated layout and clears them
 * on unbind. The constructor looks up each id and fails if a view is missing or of another type;
 * unbind nulls the fields and refuses a second call.
 */
package com.brarorel.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class TalkFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as cleared.
     */
    public TalkFragment target;

    @UiThread
    public TalkFragment_ViewBinding(TalkFragment target, View source) {
        this.target = target;

        target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
        target.all_slide_tv = Utils.findRequiredViewAsType(source, R.id.all_slide_tv, "field 'all_slide_tv'", TextView.class);
        // Layout id slide_rlv fills the field named recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slide_rlv, "field 'recyclerView'", RecyclerView.class);
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.slide_ll = Utils.findRequiredViewAsType(source, R.id.slide_ll, "field 'slide_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so a second unbind hits the exception above.
        this.target = null;

        target.avatar_iv = null;
        target.all_slide_tv = null;
        target.recyclerView = null;
        target.pullRefresh = null;
        target.slide_ll = null;
    }
}
