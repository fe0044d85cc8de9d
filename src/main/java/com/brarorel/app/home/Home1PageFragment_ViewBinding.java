/*
 * Connects Home1PageFragment's view fields to the inflated layout for ButterKnife.bind in the
 * fragment. The constructor looks up each id in the given view and assigns it to the matching
 * public field. unbind later nulls every one of those fields and drops the fragment reference. The
 * two must run once each and in that order, since a second unbind throws.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class Home1PageFragment_ViewBinding implements Unbinder {
    public Home1PageFragment target;

    @UiThread
    public Home1PageFragment_ViewBinding(Home1PageFragment home1PageFragment, View view) {
        this.target = home1PageFragment;
        // Each lookup throws when the id is missing from the view or the view is not of the
        // requested class; the quoted field name is only used in that error message.
        home1PageFragment.relativeLayout = Utils.findRequiredViewAsType(view, R.id.ic_my_dynamic_add, "field 'relativeLayout'", RelativeLayout.class);
        home1PageFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.mine_rlv, "field 'recyclerView'", RecyclerView.class);
        home1PageFragment.recyclerView2 = Utils.findRequiredViewAsType(view, R.id.mine_rlv2, "field 'recyclerView2'", RecyclerView.class);
        home1PageFragment.tv1_tv = Utils.findRequiredViewAsType(view, R.id.tv1_tv, "field 'tv1_tv'", TextView.class);
        home1PageFragment.tv2_tv = Utils.findRequiredViewAsType(view, R.id.tv2_tv, "field 'tv2_tv'", TextView.class);
        home1PageFragment.tv3_tv = Utils.findRequiredViewAsType(view, R.id.tv3_tv, "field 'tv3_tv'", TextView.class);
        home1PageFragment.tv4_tv = Utils.findRequiredViewAsType(view, R.id.tv4_tv, "field 'tv4_tv'", TextView.class);
        home1PageFragment.tv5_tv = Utils.findRequiredViewAsType(view, R.id.tv5_tv, "field 'tv5_tv'", TextView.class);
        home1PageFragment.tv6_tv = Utils.findRequiredViewAsType(view, R.id.tv6_tv, "field 'tv6_tv'", TextView.class);
        home1PageFragment.tv7_tv = Utils.findRequiredViewAsType(view, R.id.tv7_tv, "field 'tv7_tv'", TextView.class);
        home1PageFragment.tv8_tv = Utils.findRequiredViewAsType(view, R.id.tv8_tv, "field 'tv8_tv'", TextView.class);
        home1PageFragment.tv9_tv = Utils.findRequiredViewAsType(view, R.id.tv9_tv, "field 'tv9_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Home1PageFragment home1PageFragment = this.target;
        if (home1PageFragment != null) {
            // Clearing target first marks the binding as spent, so any later unbind call reaches
            // the exception below.
            this.target = null;
            // Nulling the views means the fragment no longer references the destroyed view
            // hierarchy until onCreateView binds a new one.
            home1PageFragment.relativeLayout = null;
            home1PageFragment.recyclerView = null;
            home1PageFragment.recyclerView2 = null;
            home1PageFragment.tv1_tv = null;
            home1PageFragment.tv2_tv = null;
            home1PageFragment.tv3_tv = null;
            home1PageFragment.tv4_tv = null;
            home1PageFragment.tv5_tv = null;
            home1PageFragment.tv6_tv = null;
            home1PageFragment.tv7_tv = null;
            home1PageFragment.tv8_tv = null;
            home1PageFragment.tv9_tv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
