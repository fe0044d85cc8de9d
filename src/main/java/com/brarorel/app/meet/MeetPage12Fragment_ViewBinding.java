/*
 * Looks up four required views in MeetPage12Fragment's layout and assigns them to its fields, with
 * no click handlers, while unbind nulls the same fields. A missing id or wrong view type makes the
 * constructor fail in the required-view lookup.
 */
package com.brarorel.app.meet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.EmptyView;

public class MeetPage12Fragment_ViewBinding implements Unbinder {
    public MeetPage12Fragment target;

    @UiThread
    public MeetPage12Fragment_ViewBinding(MeetPage12Fragment target, View source) {
        this.target = target;

        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.meet_rlv2, "field 'recyclerView2'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPage12Fragment target = this.target;
        // this.target is cleared right after this check, so any later unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefresh = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.emptyView = null;
    }
}
