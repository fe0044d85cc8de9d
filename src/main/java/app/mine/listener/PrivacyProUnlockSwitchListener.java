/*
 * Keeps PrivacyProActivity's unlockStatus in step with its switch: checked stores "-1", unchecked
 * stores "1", matching how PrivacyProInfoResponseListener sets that switch.
 */
package app.mine.listener;

import com.suke.widget.SwitchButton;
import com.brarorel.app.mine.PrivacyProActivity;

public final class PrivacyProUnlockSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final PrivacyProActivity activity;

    public PrivacyProUnlockSwitchListener(PrivacyProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        PrivacyProActivity activity = this.activity;
        if (isChecked) {
            activity.unlockStatus = "-1";
        } else {
            activity.unlockStatus = "1";
        }
    }
}
