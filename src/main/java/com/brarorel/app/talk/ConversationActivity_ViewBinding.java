/*
 * Binds the conversation screen's views to fields of a ConversationActivity and routes taps on
 * three of them to its onViewClick method. The constructor looks each view up by id in the given
 * root and throws if one is missing or of the wrong type. It also keeps the three clickable views
 * in this object's own fields. unbind undoes this by clearing the activity's view fields and the
 * click listeners, and it can succeed only once per binding.
 */
package com.brarorel.app.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarorel.app.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ConversationActivity target;

    /**
     * Kept only so unbind can detach the click listeners. iv_back and cancel_tv have no activity
     * field, so these fields hold their only references in this class.
     */
    public View ivRight;
    public View ivBack;
    public View cancelTv;

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'tv_name'",
                TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source,
                R.id.tv_age, "field 'tv_age'",
                TextView.class);
        target.tv_online = Utils.findRequiredViewAsType(source,
                R.id.tv_online, "field 'tv_online'",
                TextView.class);
        // iv_right is both a field and a click target, so it is found once as a plain View and
        // then cast, letting the same instance receive the listener.
        View view = Utils.findRequiredView(
                source, R.id.iv_right, "field 'iv_right' and method 'onViewClick'");
        target.iv_right = Utils.castView(view,
                R.id.iv_right, "field 'iv_right'", ImageView.class);
        ivRight = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself.
        // Each listener passes the tapped view, so onViewClick can tell the three apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source,
                R.id.iv_avatar, "field 'iv_avatar'",
                ImageView.class);
        target.item_vip_iv = Utils.findRequiredViewAsType(source,
                R.id.item_vip_iv, "field 'item_vip_iv'",
                ImageView.class);
        target.verify_iv = Utils.findRequiredViewAsType(source,
                R.id.verify_iv, "field 'verify_iv'",
                ImageView.class);
        target.identity_iv = Utils.findRequiredViewAsType(source,
                R.id.identity_iv, "field 'identity_iv'",
                ImageView.class);
        target.tip_tv = Utils.findRequiredViewAsType(source,
                R.id.tip_tv, "field 'tip_tv'",
                TextView.class);
        target.chat_title_rl = Utils.findRequiredViewAsType(source,
                R.id.chat_title_rl, "field 'chat_title_rl'",
                RelativeLayout.class);
        target.help_title_rl = Utils.findRequiredViewAsType(source,
                R.id.help_title_rl, "field 'help_title_rl'",
                RelativeLayout.class);
        // Only the click is bound here, so no activity field is assigned; a missing iv_back still
        // throws.
        view = Utils.findRequiredView(source,
                R.id.iv_back,
                "method 'onViewClick'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.cancel_tv,
                "method 'onViewClick'");
        cancelTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // Reading and clearing target first makes a second unbind fail fast instead of nulling
        // everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_age = null;
        target.tv_online = null;
        target.iv_right = null;
        target.iv_avatar = null;
        target.item_vip_iv = null;
        target.verify_iv = null;
        target.identity_iv = null;
        target.tip_tv = null;
        target.chat_title_rl = null;
        target.help_title_rl = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views stop referring to it after unbind.
        ivRight.setOnClickListener(null);
        ivRight = null;
        ivBack.setOnClickListener(null);
        ivBack = null;
        cancelTv.setOnClickListener(null);
        cancelTv = null;
    }
}
