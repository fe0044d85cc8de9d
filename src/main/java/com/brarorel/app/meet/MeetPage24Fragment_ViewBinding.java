/*
 * Binds MeetPage24Fragment's three view fields by looking up required views by id in the source
 * view and casting them to the field types, and clears them again on unbind.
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

public class MeetPage24Fragment_ViewBinding implements Unbinder {
    public MeetPage24Fragment target;

    @UiThread
    public MeetPage24Fragment_ViewBinding(MeetPage24Fragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, since these lookups are required.
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetPage24Fragment target = this.target;
        // A second unbind throws, so each binding may be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first marks the binding as used before the fields are nulled.
        this.target = null;

        target.pullRefresh = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
