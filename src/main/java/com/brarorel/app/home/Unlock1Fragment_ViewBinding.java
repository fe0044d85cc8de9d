/*
 * Generated ButterKnife binding that ButterKnife.bind creates for Unlock1Fragment: the constructor
 * assigns its two views from the inflated root, and unbind sets them back to null.
 */
package com.brarorel.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class Unlock1Fragment_ViewBinding implements Unbinder {
    public Unlock1Fragment target;

    @UiThread
    public Unlock1Fragment_ViewBinding(Unlock1Fragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is of another type; the quoted field name goes
        // into that error.
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unlock_rlv, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Unlock1Fragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefresh = null;
        target.recyclerView = null;
    }
}
