/*
 * Receives report reasons for a post in FindPage1Fragment. A non-empty list builds a SysReportWin
 * whose clicks go to FragmentReportClickListener with the same newsId. The window is stored in
 * fragment.reportWin so that listener can dismiss it, and it is shown anchored at the bottom of
 * pullRefresh. A null or empty list toasts app_error instead.
 */
package app.find.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.brarorel.app.R;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class FragmentReportLoadListener implements OnResponseListener {
    public final FindPage1Fragment fragment;
    public final String newsId;

    public FragmentReportLoadListener(FindPage1Fragment fragment, String newsId) {
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @Override
    public final void onSuccess(Object object) {
        ReportTitleBean bean = (ReportTitleBean) object;
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            // Each reply replaces any earlier window held in fragment.reportWin.
            fragment.reportWin = new SysReportWin(fragment.activity, bean.getList(), new FragmentReportClickListener(fragment, newsId));
            fragment.reportWin.setBackgroundDrawable(new BitmapDrawable());
            // 80 = Gravity.BOTTOM
            fragment.reportWin.showAtLocation(fragment.pullRefresh, Gravity.BOTTOM, 0, 0);
        } else {
            String string = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, string);
        }
    }
}
