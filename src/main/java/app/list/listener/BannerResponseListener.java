/*
 * Shows or hides ListActivity's banner from a MainShowsListBean response. A non-empty list is
 * cached in ChaApplication.mainShowsList and scanned for entries whose position is
 * "charts-banner". Each match is passed to setupBanner and makes the banner visible.
 */
package app.list.listener;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.InfoListBean;
import com.brarorel.app.data.MainShowsListBean;
import com.brarorel.app.list.ListActivity;
import com.brarorel.app.net.OnResponseListener;

import java.util.Objects;

public final class BannerResponseListener implements OnResponseListener {
    public final ListActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ListActivity activity = this.activity;
        MainShowsListBean data = (MainShowsListBean) response;
        Objects.requireNonNull(activity);
        if (data != null && data.getList()!=null && data.getList().size()>0){
            ChaApplication.mainShowsList = data;
            // If no entry matches, the banner's visibility is left as it was. Only a null or empty
            // response hides it.
            for (InfoListBean bean : data.getList()) {
                if (bean.getPosition().equals("charts-banner")) {
                    activity.setupBanner(bean.getInfo());
                    activity.mBanner.setVisibility(View.VISIBLE);
                }
            }
        }else{
            activity.mBanner.setVisibility(View.GONE);
        }
    }

    public BannerResponseListener(ListActivity activity) {
        this.activity = activity;
    }
}
