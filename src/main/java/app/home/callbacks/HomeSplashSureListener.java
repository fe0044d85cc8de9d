/*
 * When the dialog is confirmed, asks the home activity to fetch data of type 5, and does nothing
 * else.
 */
package app.home.callbacks;

import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.utils.DialogUtils;

public final class HomeSplashSureListener implements DialogUtils.onSureClick {

    public final SBHomeActivity activity;

    public HomeSplashSureListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        activity.fetchDataOfType(5);
    }

}
