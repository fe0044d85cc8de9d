/*
 * A ButterKnife binding for AllSlideActivity. The constructor looks up three views in source by id
 * and assigns them to the activity's @BindView fields; findRequiredViewAsType fails if a view is
 * absent or of a different type. unbind clears those fields and drops the target reference.
 */
package com.brarorel.app.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.TitleBar;

public class AllSlideActivity_ViewBinding implements Unbinder {
    public AllSlideActivity target;

    @UiThread
    public AllSlideActivity_ViewBinding(AllSlideActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_slide_tlv, "field 'recyclerView'", RecyclerView.class);
        target.slide_vip_tv = Utils.findRequiredViewAsType(source, R.id.slide_vip_tv, "field 'slide_vip_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSlideActivity target = this.target;
        // A second unbind call finds the target already null and throws, so each binding can only
        // be cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.slide_vip_tv = null;
    }
}
