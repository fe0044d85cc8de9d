/*
 * On tap, requests the impression list for the activity's oppositeId and hands the reply to
 * ImpressionCheckListener.
 */
package app.home.callbacks;

import android.view.View;

import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class SBHomeImpressionClickListener implements View.OnClickListener {

    public final SBHomeActivity activity;

    public SBHomeImpressionClickListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> param = new HashMap<>();
        param.put("oppositeId", activity.oppositeId);
        activity.netFactory.getImpressionList(param, new ProgressObserver(
                new ImpressionCheckListener(activity), activity.activity, false));
        // The popup is dismissed as soon as the request is sent, without waiting for the reply.
        activity.sb2Popup.dismiss();
    }

}
