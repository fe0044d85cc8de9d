/*
 * Generated ButterKnife binding for UnlockActivity: the constructor assigns tabLayout and
 * viewPager from the source view, and unbind sets them back to null.
 */
package com.brarorel.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarorel.app.R;

public class UnlockActivity_ViewBinding implements Unbinder {
    public UnlockActivity target;

    @UiThread
    public UnlockActivity_ViewBinding(UnlockActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or of another type, naming the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.unlock_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.unlock_vp, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnlockActivity target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
