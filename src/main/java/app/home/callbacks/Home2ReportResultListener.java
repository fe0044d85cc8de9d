/*
 * Shows a toast for the reply to a news report: a thank-you message on success, otherwise the
 * server's message. The fragment and its list stay unchanged.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.Home2PageFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class Home2ReportResultListener implements OnResponseListener {

    public final Home2PageFragment fragment;

    public Home2ReportResultListener(Home2PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            Toaster.show(fragment.activity, "举报已提交，感谢你的反馈");
        } else {
            Toaster.show(fragment.activity, respData.msg);
        }
    }

}
