/*
 * Turns a chosen report reason into a reportNews request for the newsId this listener was built
 * with. The report window is closed first, and the reply goes to ReportResponseListener behind a
 * ProgressObserver.
 */
package app.find.handlers;

import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class DetailReportClickListener implements SysReportWin.ReportOnClickListener {
    public final FindDetailActivity activity;
    public final String newsId;

    public DetailReportClickListener(FindDetailActivity activity, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
    }

    @Override
    public final void onReportSelected(String data) {
        activity.reportWin.dismiss();
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        // The selected reason string is sent under the key "title".
        map.put("title", data);
        activity.netFactory.reportNews(map, new ProgressObserver<>(new ReportResponseListener(activity), activity.activity, true));
    }
}
