/*
 * Dialog confirm handler that calls fetchDataOfType(5) on its SBHomeActivity, which is the same
 * call HomeTabSureClick makes.
 */
package app.home.callbacks;

import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.DialogUtils;

public final class HomeLoginSureClick implements DialogUtils.onSureClick {
    public final SBHomeActivity activity;

    @Override
    public final void onSure() {
        activity.fetchDataOfType(5);
    }

    public HomeLoginSureClick(SBHomeActivity activity) {
        this.activity = activity;
    }
}
