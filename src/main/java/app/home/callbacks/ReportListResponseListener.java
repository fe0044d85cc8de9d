/*
 * Shows the report reason popup at the bottom of the profile screen when the reason list arrives.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.OnResponseListener;

//举报列表
public final class ReportListResponseListener implements OnResponseListener {
    public final SBHomeActivity activity;

    public ReportListResponseListener(SBHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ob) {
        SBHomeActivity a = activity;
        ReportTitleBean ad = (ReportTitleBean) ob;
        // A null reply, a null list and an empty list all count as errors and show the generic
        // message, so the popup never opens with zero reasons.
        if (ad != null && ad.getList() != null && ad.getList().size() > 0) {
            // Stored as reportPopup. Each reason click goes to SBHomeReportClickListener with this
            // activity.
            a.reportPopup = new SysReportWin(
                    a.activity,
                    ad.getList(),
                    new SBHomeReportClickListener(a)
            );
            a.reportPopup.setBackgroundDrawable(new BitmapDrawable());
            a.reportPopup.showAtLocation(
                    (View) a.findViewById(R.id.refreshLayout),
                    Gravity.BOTTOM, 0, 0
            );
        } else {
            a.showToast(a.getResources().getString(R.string.app_error));
        }
    }
}
