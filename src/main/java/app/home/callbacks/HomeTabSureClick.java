/*
 * Dialog confirm handler that calls fetchDataOfType(5) on its SBHomeActivity, matching
 * HomeLoginSureClick call for call.
 */
package app.home.callbacks;

import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.DialogUtils;

public final class HomeTabSureClick implements DialogUtils.onSureClick {
    public final SBHomeActivity activity;

    @Override
    public final void onSure() {
        activity.fetchDataOfType(5);
    }

    public HomeTabSureClick(SBHomeActivity activity) {
        this.activity = activity;
    }
}
