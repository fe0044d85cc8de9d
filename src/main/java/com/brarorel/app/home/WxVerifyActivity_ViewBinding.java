/*
 * Connects WxVerifyActivity's layout views to its fields and routes taps on four views to
 * onViewClick. The constructor fills the target's six view fields and attaches debouncing click
 * listeners. unbind undoes this by nulling those fields and detaching each listener. Required
 * lookups fail at bind time if an ID is missing from the layout, so the activity never sees a
 * silently null view.
 */
package com.brarorel.app.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class WxVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    public WxVerifyActivity target;
    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    public View codeIvView;
    public View sureTvView;
    public View ivBackView;
    public View copyMsgTvView;

    @UiThread
    public WxVerifyActivity_ViewBinding(final WxVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.wx_verify_iv = Utils.findRequiredViewAsType(source, R.id.wx_verify_iv, "field 'wx_verify_iv'", ImageView.class);
        target.wx_verify_tv = Utils.findRequiredViewAsType(source, R.id.wx_verify_tv, "field 'wx_verify_tv'", TextView.class);
        target.wx_ed = Utils.findRequiredViewAsType(source, R.id.wx_ed, "field 'wx_ed'", EditText.class);
        // code_iv is both a field and a click target, so it is found once, cast to ImageView, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.code_iv, "field 'code_iv' and method 'onViewClick'");
        target.code_iv = Utils.castView(view, R.id.code_iv, "field 'code_iv'", ImageView.class);
        codeIvView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap calls onViewClick once;
        // all four listeners call the same method, which branches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
        target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
        sureTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // iv_back and copy_msg_tv have click handlers but no field, so they are found without a
        // cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_msg_tv, "method 'onViewClick'");
        copyMsgTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WxVerifyActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so even a partly finished unbind still
        // counts as cleared.
        this.target = null;

        target.wx_verify_iv = null;
        target.wx_verify_tv = null;
        target.wx_ed = null;
        target.code_iv = null;
        target.message_tv = null;
        target.sure_tv = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        codeIvView.setOnClickListener(null);
        codeIvView = null;
        sureTvView.setOnClickListener(null);
        sureTvView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        copyMsgTvView.setOnClickListener(null);
        copyMsgTvView = null;
    }
}
