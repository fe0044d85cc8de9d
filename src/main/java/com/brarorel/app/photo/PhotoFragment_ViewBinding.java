/*
 * Connects PhotoFragment's recyclerView and refreshLayout to views of the inflated layout, and
 * clears both fields again on unbind.
 */
package com.brarorel.app.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class PhotoFragment_ViewBinding implements Unbinder {
    public PhotoFragment fragment;

    @UiThread
    public PhotoFragment_ViewBinding(PhotoFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.photo_rlv, "field 'recyclerView'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoFragment fragment = this.fragment;
        // The fragment reference is nulled on the first unbind, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.recyclerView = null;
            fragment.refreshLayout = null;
        }
    }
}
