/*
 * Connects HomeSb1PageFragment's view fields to the views of an inflated layout in ButterKnife's
 * binding form, and clears them again. The constructor looks up each field's view by id inside
 * source and stores it directly into the fragment. unbind reverses that by setting the same fields
 * back to null. One instance serves one binding, so a second unbind throws.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.TagCloudLayout;

public class HomeSb1PageFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets it to null, and that null also serves as the
     * already-unbound flag.
     */
    public HomeSb1PageFragment target;

    @UiThread
    public HomeSb1PageFragment_ViewBinding(HomeSb1PageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class. The quoted text names the field in that error, so a layout that drops or retypes
        // a view fails here at bind time.
        target.nickName_tv = Utils.findRequiredViewAsType(source, R.id.nickName_tv, "field 'nickName_tv'", TextView.class);
        target.ic_badge_vip_1 = Utils.findRequiredViewAsType(source, R.id.ic_badge_vip_1, "field 'ic_badge_vip_1'", ImageView.class);
        target.ic_badge_zhenrenrenzheng = Utils.findRequiredViewAsType(source, R.id.ic_badge_zhenrenrenzheng, "field 'ic_badge_zhenrenrenzheng'", ImageView.class);
        target.ic_badge_nvshen = Utils.findRequiredViewAsType(source, R.id.ic_badge_nvshen, "field 'ic_badge_nvshen'", ImageView.class);
        target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagCloudLayout.class);
        target.tv1_tv = Utils.findRequiredViewAsType(source, R.id.tv1_tv, "field 'tv1_tv'", TextView.class);
        target.tv2_tv = Utils.findRequiredViewAsType(source, R.id.tv2_tv, "field 'tv2_tv'", TextView.class);
        target.tv3_tv = Utils.findRequiredViewAsType(source, R.id.tv3_tv, "field 'tv3_tv'", TextView.class);
        target.tv4_tv = Utils.findRequiredViewAsType(source, R.id.tv4_tv, "field 'tv4_tv'", TextView.class);
        target.tv5_tv = Utils.findRequiredViewAsType(source, R.id.tv5_tv, "field 'tv5_tv'", TextView.class);
        target.tv6_tv = Utils.findRequiredViewAsType(source, R.id.tv6_tv, "field 'tv6_tv'", TextView.class);
        target.tv9_tv = Utils.findRequiredViewAsType(source, R.id.tv9_tv, "field 'tv9_tv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_rlv, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.mine_rlv2, "field 'recyclerView2'", RecyclerView.class);
        target.empty_rl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'empty_rl'", RelativeLayout.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSb1PageFragment target = this.target;
        // The target is cleared before the fields, so any later call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every bound field is reset, so the fragment keeps no reference to views of a destroyed
        // layout.
        target.nickName_tv = null;
        target.ic_badge_vip_1 = null;
        target.ic_badge_zhenrenrenzheng = null;
        target.ic_badge_nvshen = null;
        target.tcl_tag = null;
        target.tv1_tv = null;
        target.tv2_tv = null;
        target.tv3_tv = null;
        target.tv4_tv = null;
        target.tv5_tv = null;
        target.tv6_tv = null;
        target.tv9_tv = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.empty_rl = null;
        target.iv_empty = null;
        target.iv_avatar = null;
    }
}
