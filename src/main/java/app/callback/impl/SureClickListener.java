/*
 * Handles the confirm button of a DialogUtils dialog by asking the activity to fetch data of type
 * 5.
 */
package app.callback.impl;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.utils.DialogUtils;

public final class SureClickListener implements DialogUtils.onSureClick {

    public final BaseActivity activity;

    public SureClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        activity.fetchDataOfType(5);
    }
}
