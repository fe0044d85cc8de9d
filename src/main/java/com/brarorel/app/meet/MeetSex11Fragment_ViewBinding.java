/*
 * Binds the fragment's list, empty-state and error views from a root view and gives the
 * no_times_2_tv text a click handler that reloads the fragment. The constructor looks each view up
 * by id, stores it in a field of the target fragment, and keeps the clickable views in its own
 * fields. unbind() must then be called once: it clears the fragment's view fields and detaches
 * both click listeners, and a second call throws.
 */
package com.brarorel.app.meet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;

public class MeetSex11Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind(), which is how a repeated unbind is
     * detected.
     */
    public MeetSex11Fragment fragment;
    public View view;
    public View view2;

    @UiThread
    public MeetSex11Fragment_ViewBinding(final MeetSex11Fragment target, View source) {
        this.fragment = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text only names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
        target.no_times_ll = Utils.findRequiredViewAsType(source, R.id.no_times_ll, "field 'no_times_ll'", LinearLayout.class);
        // One lookup serves both the field assignment and the click listener, and castView checks
        // the type of the view already found.
        view = Utils.findRequiredView(source, R.id.no_times_2_tv, "field 'no_times_2_tv' and method 'onViewClick'");
        target.no_times_2_tv = Utils.castView(view, R.id.no_times_2_tv, "field 'no_times_2_tv'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap does not reload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // 仅响应 no_times_2_tv
                if (clickedView.getId() == R.id.no_times_2_tv) {
                    // Sets the shared static ChaApplication.jumpType to 1 before asking the
                    // fragment to load page 0.
                    ChaApplication.jumpType = 1;
                    target.loadPage(0);
                }
            }
        });
        target.error_ll = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'error_ll'", LinearLayout.class);
        target.retry_tv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'retry_tv'", TextView.class);
        // Looked up only to attach a listener; the description names a method and no field, and
        // the reference is kept so unbind() can detach the listener.
        view2 = Utils.findRequiredView(source, R.id.no_times_1_tv, "method 'onViewClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // 仅响应 no_times_2_tv
                if (clickedView.getId() == R.id.no_times_2_tv) {
                    ChaApplication.jumpType = 1;
                    target.loadPage(0);
                }
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        MeetSex11Fragment target = this.fragment;
        // The fragment reference is cleared on the first call, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else fragment = null;

        target.recyclerView = null;
        target.no_times_ll = null;
        target.no_times_2_tv = null;
        target.error_ll = null;
        target.retry_tv = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
