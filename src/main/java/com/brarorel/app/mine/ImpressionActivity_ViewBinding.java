/*
 * Binds ImpressionActivity's list and hide icon from a root view and sends clicks on
 * add_impression_tv and hide_impression_ll to the activity's onViewClick, which tells them apart
 * by view id. unbind() clears the activity's view fields and detaches both listeners, and it may
 * run only once.
 */
package com.brarorel.app.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class ImpressionActivity_ViewBinding implements Unbinder {
    public ImpressionActivity target;
    public View view2;
    public View view;

    @UiThread
    public ImpressionActivity_ViewBinding(final ImpressionActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.impression_rlv, "field 'recyclerView'", RecyclerView.class);
        target.hide_impression_iv = Utils.findRequiredViewAsType(source, R.id.hide_impression_iv, "field 'hide_impression_iv'", ImageView.class);
        // add_impression_tv is kept only so unbind() can detach its listener.
        view2 = Utils.findRequiredView(source, R.id.add_impression_tv, "method 'onViewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on because onViewClick switches on its id.
                target.onViewClick(view);
            }
        });
        // hide_impression_ll shares the same handler method and is also kept for unbind().
        view = Utils.findRequiredView(source, R.id.hide_impression_ll, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        ImpressionActivity target = this.target;
        // The target is nulled on the first call, so a repeated unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;

        target.recyclerView = null;
        target.hide_impression_iv = null;

        view2.setOnClickListener(null);
        view2 = null;
        view.setOnClickListener(null);
        view = null;


    }
    
}
