/*
 * Turns a reason chosen in the report popup into a report request for one news item, closing the
 * popup first.
 */
package app.home.callbacks;

import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class Home2ReportClickListener implements SysReportWin.ReportOnClickListener {

    public final Home2PageFragment fragment;

    public final String newsId;

    public Home2ReportClickListener(Home2PageFragment fragment, String newsId) {
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @Override
    public final void onReportSelected(String title) {
        fragment.sysReportWin.dismiss();
        HashMap<String, String> param = new HashMap<>();
        // The request carries the news id from the constructor and the chosen title. The reply
        // goes to Home2ReportResultListener, wrapped in a ProgressObserver on the fragment's
        // activity.
        param.put("newsId", newsId);
        param.put("title", title);
        fragment.netFactory.reportActive(param, new ProgressObserver(
                new Home2ReportResultListener(fragment), fragment.activity, true));
    }

}
