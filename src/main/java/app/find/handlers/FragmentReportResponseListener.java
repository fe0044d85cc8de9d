/*
 * Tells the user of FindPage1Fragment how a reportNews request ended: a fixed toast on success,
 * the server's msg on failure. No fragment state changes.
 */
package app.find.handlers;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.view.Toaster;

public final class FragmentReportResponseListener implements OnResponseListener {
    public final FindPage1Fragment fragment;

    public FragmentReportResponseListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        // A null reply would throw at isSuccess(), since only a cast comes before it.
        ResponseData data = (ResponseData) object;
        if (data.isSuccess()) {
            Toaster.show(fragment.activity, "\u4e3e\u62a5\u5df2\u63d0\u4ea4\uff0c\u611f\u8c22\u4f60\u7684\u53cd\u9988");
        } else {
            String msg = data.msg;
            Toaster.show(fragment.activity, msg);
        }
    }
}
