/*
 * Sends the report reason chosen in the fragment's SysReportWin as a reportNews request, with the
 * bound newsId and the reason under "title". fragment.reportWin is dismissed first.
 * FragmentReportResponseListener handles the reply behind a ProgressObserver.
 */
package app.find.handlers;

import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class FragmentReportClickListener implements SysReportWin.ReportOnClickListener {
    public final FindPage1Fragment fragment;
    public final String newsId;

    public FragmentReportClickListener(FindPage1Fragment fragment, String newsId) {
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @Override
    public final void onReportSelected(String data) {
        // fragment.reportWin must hold the window that FragmentReportLoadListener set, or this
        // call fails.
        fragment.reportWin.dismiss();
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("title", data);
        fragment.netFactory.reportNews(map, new ProgressObserver<>(new FragmentReportResponseListener(fragment), fragment.activity, true));
    }
}
