/*
 * Turns a reason chosen in the report popup into a report request against the user on the home
 * screen, closing the popup first.
 */
package app.home.callbacks;

import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class SBHomeReportClickListener implements SysReportWin.ReportOnClickListener {

    public final SBHomeActivity activity;

    public SBHomeReportClickListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReportSelected(String title) {
        activity.reportPopup.dismiss();
        HashMap<String, String> param = new HashMap<>();
        // The request names the user by oppositeId rather than a news id, and
        // SBHomeReportResultListener handles the reply.
        param.put("oppositeId", activity.oppositeId);
        param.put("title", title);
        activity.netFactory.reportActive(param, new ProgressObserver(
                new SBHomeReportResultListener(activity), activity.activity, true));
    }

}
