/*
 * Connects HomeSBFragment's fields and click handler to the views of its inflated layout, and
 * ButterKnife.bind builds it with the fragment and root view and returns it as the fragment's
 * Unbinder. The constructor looks up each required view, stores twelve of them in the fragment's
 * public fields, and gives sixteen views a debounced listener that forwards the click to
 * onViewClick. It keeps those sixteen clickable views in its own fields so that unbind can detach
 * their listeners. unbind then nulls both its own references and the fragment's fields, and it
 * works only once.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;
import com.brarorel.app.view.CircularProgressView;
import com.brarorel.app.view.PagerSlidingTabStrip;

public class HomeSBFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    public HomeSBFragment target;

    /**
     * These view references exist only so unbind can remove the click listeners installed on them.
     */
    public View vipView;
    public View nvshenruView;
    public View sb1TvView;
    public View sb2TvView;
    public View sb4LlView;
    public View sb1LlView;
    public View sb7LlView;
    public View sb5LlView;
    public View sb6LlView;
    public View walletLlView;
    public View privacyLlView;
    public View setView;
    public View avatarRlView;
    public View sb2LlView;
    public View sb3LlView;
    public View scanView;

    /**
     * Must run on the main thread because it reads and changes views; a missing id or a view of
     * the wrong type makes the lookup throw, naming the field or method from the description
     * string.
     */
    @UiThread
    public HomeSBFragment_ViewBinding(final HomeSBFragment target, View source) {
        this.target = target;

        // Display-only views: the fragment's fields are set and no listener is attached.
        target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
        target.mine_id_tv = Utils.findRequiredViewAsType(source, R.id.mine_id_tv, "field 'mine_id_tv'", TextView.class);
        target.completeness_tv = Utils.findRequiredViewAsType(source, R.id.completeness_tv, "field 'completeness_tv'", TextView.class);
        target.followCount_tv = Utils.findRequiredViewAsType(source, R.id.followCount_tv, "field 'followCount_tv'", TextView.class);
        target.fanCount_tv = Utils.findRequiredViewAsType(source, R.id.fanCount_tv, "field 'fanCount_tv'", TextView.class);
        target.credits_tv = Utils.findRequiredViewAsType(source, R.id.credits_tv, "field 'credits_tv'", TextView.class);
        target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
        target.mine_avatar_iv = Utils.findRequiredViewAsType(source, R.id.mine_avatar_iv, "field 'mine_avatar_iv'", ImageView.class);
        // The fragment has no vip_ll field, so the cast only checks the type and its result is
        // dropped; the untyped view is kept for the listener.
        View view = Utils.findRequiredView(source, R.id.vip_ll, "field 'vip_ll' and method 'onViewClick'");
        Utils.castView(view, R.id.vip_ll, "field 'vip_ll'", LinearLayout.class);
        vipView = view;
        // DebouncingOnClickListener drops any debounced click that arrives before its posted
        // re-enable runs on the main thread, so a double tap does not start two activities; the
        // anonymous class captures the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The only view that is both stored in a fragment field and given a click listener.
        view = Utils.findRequiredView(source, R.id.ic_my_nvshenrukou, "field 'ic_my_nvshenrukou' and method 'onViewClick'");
        target.ic_my_nvshenrukou = Utils.castView(view, R.id.ic_my_nvshenrukou, "field 'ic_my_nvshenrukou'", LinearLayout.class);
        nvshenruView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Tab strip, pager and progress view are bound as fields only, with no listener.
        target.strip = Utils.findRequiredViewAsType(source, R.id.home_pst, "field 'strip'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'viewPager'", ViewPager.class);
        target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_pro, "field 'circularProgressView'", CircularProgressView.class);
        // From here on each view has a click method but no fragment field, so only this binding's
        // own reference keeps it.
        view = Utils.findRequiredView(source, R.id.sb1_tv, "method 'onViewClick'");
        sb1TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb2_tv, "method 'onViewClick'");
        sb2TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb4_ll, "method 'onViewClick'");
        sb4LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb1_ll, "method 'onViewClick'");
        sb1LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb7_ll, "method 'onViewClick'");
        sb7LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb5_ll, "method 'onViewClick'");
        sb5LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb6_ll, "method 'onViewClick'");
        sb6LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_ll, "method 'onViewClick'");
        walletLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_ll, "method 'onViewClick'");
        privacyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_my_set, "method 'onViewClick'");
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // mine_avatar_rl is the clickable container, separate from mine_avatar_iv bound above; its
        // click copies the user ID.
        view = Utils.findRequiredView(source, R.id.mine_avatar_rl, "method 'onViewClick'");
        avatarRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb2_ll, "method 'onViewClick'");
        sb2LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb3_ll, "method 'onViewClick'");
        sb3LlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Last of the sixteen listeners; any id wired here also needs a case in onViewClick, or
        // its click falls through the switch and does nothing.
        view = Utils.findRequiredView(source, R.id.ic_my_scan, "method 'onViewClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it, or the fragment keeps its view references and
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // reach the fragment.
        HomeSBFragment target = this.target;
        // Makes a second unbind call fail at once instead of dereferencing the already-cleared
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so any later call finds the unbound state.
        this.target = null;

        // Nulling the fragment's fields lets the destroyed views be collected while the fragment
        // instance lives on, and a later bind refills them.
        target.mine_name_tv = null;
        target.mine_id_tv = null;
        target.completeness_tv = null;
        target.followCount_tv = null;
        target.fanCount_tv = null;
        target.credits_tv = null;
        target.balance_tv = null;
        target.mine_avatar_iv = null;
        target.ic_my_nvshenrukou = null;
        target.strip = null;
        target.viewPager = null;
        target.circularProgressView = null;

        // Removing each listener breaks the link from the view to the anonymous listener that
        // captured the fragment; the view reference is then dropped as well.
        vipView.setOnClickListener(null);
        vipView = null;
        nvshenruView.setOnClickListener(null);
        nvshenruView = null;
        sb1TvView.setOnClickListener(null);
        sb1TvView = null;
        sb2TvView.setOnClickListener(null);
        sb2TvView = null;
        sb4LlView.setOnClickListener(null);
        sb4LlView = null;
        sb1LlView.setOnClickListener(null);
        sb1LlView = null;
        sb7LlView.setOnClickListener(null);
        sb7LlView = null;
        sb5LlView.setOnClickListener(null);
        sb5LlView = null;
        sb6LlView.setOnClickListener(null);
        sb6LlView = null;
        walletLlView.setOnClickListener(null);
        walletLlView = null;
        privacyLlView.setOnClickListener(null);
        privacyLlView = null;
        setView.setOnClickListener(null);
        setView = null;
        avatarRlView.setOnClickListener(null);
        avatarRlView = null;
        sb2LlView.setOnClickListener(null);
        sb2LlView = null;
        sb3LlView.setOnClickListener(null);
        sb3LlView = null;
        scanView.setOnClickListener(null);
        scanView = null;
    }
}
