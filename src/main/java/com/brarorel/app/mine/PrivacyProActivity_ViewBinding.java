/*
 * Binds PrivacyProActivity's four switches and the charm label from a root view into the
 * activity's fields, with no click handlers. unbind() clears those fields and may run only once.
 */
package com.brarorel.app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.brarorel.app.R;

public class PrivacyProActivity_ViewBinding implements Unbinder {
    public PrivacyProActivity target;

    @UiThread
    public PrivacyProActivity_ViewBinding(PrivacyProActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.meetStatus_sb = Utils.findRequiredViewAsType(source, R.id.meetStatus_sb, "field 'meetStatus_sb'", SwitchButton.class);
        target.charmStatus_sb = Utils.findRequiredViewAsType(source, R.id.charmStatus_sb, "field 'charmStatus_sb'", SwitchButton.class);
        target.unlockStatus_sb = Utils.findRequiredViewAsType(source, R.id.unlockStatus_sb, "field 'unlockStatus_sb'", SwitchButton.class);
        target.inviteStatus_sb = Utils.findRequiredViewAsType(source, R.id.inviteStatus_sb, "field 'inviteStatus_sb'", SwitchButton.class);
        target.charmStatus_tv = Utils.findRequiredViewAsType(source, R.id.charmStatus_tv, "field 'charmStatus_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivacyProActivity target = this.target;
        // The target is nulled on the first call, so a second unbind() throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else this.target = null;

        target.meetStatus_sb = null;
        target.charmStatus_sb = null;
        target.unlockStatus_sb = null;
        target.inviteStatus_sb = null;
        target.charmStatus_tv = null;

    }
}
