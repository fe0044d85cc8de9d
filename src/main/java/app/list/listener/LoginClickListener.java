/*
 * Click handler that calls fetchDataOfType(1) on its AllSlideActivity, the same call
 * ItemClickListener makes when the userId is "0".
 */
package app.list.listener;

import android.view.View;

import com.brarorel.app.list.AllSlideActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final AllSlideActivity activity;

    @Override
    public final void onClick(View view) {
        activity.fetchDataOfType(1);
    }

    public LoginClickListener(AllSlideActivity activity) {
        this.activity = activity;
    }
}
