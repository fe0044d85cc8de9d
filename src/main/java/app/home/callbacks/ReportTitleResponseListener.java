/*
 * Shows the report-reason popup for a post once Home2PageFragment's reason list arrives, or a
 * generic error toast when there is no list.
 */
package app.home.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.brarorel.app.R;
import com.brarorel.app.data.ReportTitleBean;
import com.brarorel.app.dialog.SysReportWin;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class ReportTitleResponseListener implements OnResponseListener {

    public final Home2PageFragment homeFragment;

    /**
     * The reported post's id, passed through to Home2ReportClickListener for the chosen reason.
     */
    public final String newsId;

    public ReportTitleResponseListener(Home2PageFragment homeFragment, String newsId) {
        this.homeFragment = homeFragment;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(Object o) {
        Home2PageFragment fragment = homeFragment;
        ReportTitleBean bean = (ReportTitleBean) o;
        Objects.requireNonNull(fragment);

        // A null bean, a null list and an empty list all lead to the app_error toast rather than
        // an empty popup.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            // The window is kept on fragment.sysReportWin and shown at the bottom of the recycler
            // view; Home2ReportClickListener handles the chosen reason for this newsId.
            fragment.sysReportWin = new SysReportWin(fragment.activity, bean.getList(), new Home2ReportClickListener(fragment, newsId));
            fragment.sysReportWin.setBackgroundDrawable(new BitmapDrawable());
            fragment.sysReportWin.showAtLocation(fragment.recyclerView, Gravity.BOTTOM, 0, 0);
        } else {
            String message = fragment.getResources().getString(R.string.app_error);
            Toaster.show(fragment.activity, message);
        }
    }
}
