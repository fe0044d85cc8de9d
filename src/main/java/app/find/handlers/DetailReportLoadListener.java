/*
 * Receives the list of report reasons for FindDetailActivity. When there is at least one reason,
 * it builds a SysReportWin wired to DetailReportClickListener with the same newsId. It stores the
 * window in activity.reportWin, where that listener later dismisses it, and shows it at the bottom
 * of the parent view. A null or empty list toasts the app_error string instead.
 */
package app.find.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;

public final class DetailReportLoadListener implements OnResponseListener {
    public final FindDetailActivity activity;
    public final String newsId;

    public DetailReportLoadListener(FindDetailActivity activity, String newsId) {
        this.activity = activity;
        this.newsId = newsId;
    }

    @Override
    public final void onSuccess(Object object) {
        ReportTitleBean bean = (ReportTitleBean) object;
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            activity.reportWin = new SysReportWin(activity.activity, bean.getList(), new DetailReportClickListener(activity, newsId));
            activity.reportWin.setBackgroundDrawable(new BitmapDrawable());
            // 80 = Gravity.BOTTOM
            activity.reportWin.showAtLocation((View) activity.findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
