/*
 * Handles the help response on the settings screen. It caches the bean and then opens the help
 * conversation; a null result shows a generic error toast instead.
 */
package app.callback.impl;

import com.brarorel.app.R;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.data.HelpBean;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.ACache;

public final class HelpResponseListener implements OnResponseListener {

    public final SettingActivity activity;

    public HelpResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        HelpBean bean = (HelpBean) data;
        if (bean != null) {
            // Stored under "help_fb" first, then openHelpConversation runs.
            ACache.get(activity.activity).put("help_fb", bean);
            activity.openHelpConversation();
        } else {
            // A null bean carries no message of its own, so the app_error string resource is
            // shown.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
