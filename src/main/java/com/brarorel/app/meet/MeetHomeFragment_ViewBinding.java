/*
 * Wires MeetHomeFragment's view fields and click handlers to views found in the inflated layout,
 * and undoes that wiring in unbind. The constructor assigns seven view fields and attaches
 * debounced click listeners to three views. All three listeners call onViewClick, which tells the
 * views apart by id. unbind clears the same fields and listeners and may run only once.
 */
package com.brarorel.app.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarorel.app.R;
import com.brarorel.app.view.EmptyView;
import com.brarorel.app.view.SViewPager;

public class MeetHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null value to detect a repeat call.
     */
    public MeetHomeFragment target;

    /**
     * Kept so unbind can detach the listeners; only switch_layout_iv is also a fragment field.
     */
    public View switchLayoutView;
    public View flipperCloseView;
    public View filterView;

    @UiThread
    public MeetHomeFragment_ViewBinding(final MeetHomeFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.meet_city_tv = Utils.findRequiredViewAsType(source, R.id.meet_city_tv, "field 'meet_city_tv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.meet_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.meet_vp, "field 'viewPager'", SViewPager.class);
        // switch_layout_iv is both a field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.switch_layout_iv, "field 'switch_layout_iv' and method 'onViewClick'");
        target.switch_layout_iv = Utils.castView(view, R.id.switch_layout_iv, "field 'switch_layout_iv'", ImageView.class);
        switchLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one already handled, so
        // rapid taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.flipper_ll = Utils.findRequiredViewAsType(source, R.id.flipper_ll, "field 'flipper_ll'", LinearLayout.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        // The fragment has no field for this view, so only the listener is attached.
        view = Utils.findRequiredView(source, R.id.flipper_close_iv, "method 'onViewClick'");
        flipperCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_ll, "method 'onViewClick'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetHomeFragment target = this.target;
        // A second unbind throws instead of quietly repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.meet_city_tv = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.switch_layout_iv = null;
        target.flipper_ll = null;
        target.flipper = null;

        // Removing the listeners stops the views from holding anonymous listeners that reference
        // the fragment.
        switchLayoutView.setOnClickListener(null);
        switchLayoutView = null;
        flipperCloseView.setOnClickListener(null);
        flipperCloseView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
