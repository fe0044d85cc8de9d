/*
 * Generated ButterKnife binding for Unlock2Fragment: the constructor assigns the refresh layout,
 * the list and unlock_tv from the inflated root, and unbind sets all three back to null.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class Unlock2Fragment_ViewBinding implements Unbinder {
    public Unlock2Fragment target;

    @UiThread
    public Unlock2Fragment_ViewBinding(Unlock2Fragment target, View source) {
        this.target = target;

        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unlock_rlv, "field 'recyclerView'", RecyclerView.class);
        // Required like the others, so binding throws if the layout lacks unlock_tv or it is not a
        // TextView.
        target.unlock_tv = Utils.findRequiredViewAsType(source, R.id.unlock_tv, "field 'unlock_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Unlock2Fragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefresh = null;
        target.recyclerView = null;
        target.unlock_tv = null;
    }
}
