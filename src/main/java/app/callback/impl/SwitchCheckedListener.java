/*
 * Keeps ReleaseActivity's burn flag in step with the release page switch: "1" when on, "0" when
 * off. That string is later sent with the post.
 */
package app.callback.impl;

import com.suke.widget.SwitchButton;
import com.brarorel.app.activity.ReleaseActivity;

/**
 * 发布页开关切换回调
 */
public final class SwitchCheckedListener implements SwitchButton.OnCheckedChangeListener {
    private final ReleaseActivity activity;

    public SwitchCheckedListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            activity.burn = "1";
        } else {
            activity.burn = "0";
        }
    }
}
