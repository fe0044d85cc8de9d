/*
 * Opens a banner's link when a slide in ListActivity's banner is tapped. It reads the
 * MainShowsBean at the tapped position from the list passed to the constructor. It starts
 * WebViewActivity with the banner's title only for types "10" and "12" that have a non-empty link.
 */
package app.list.listener;

import android.text.TextUtils;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.MainShowsBean;
import com.brarorel.app.list.ListActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Objects;

public final class BannerClickListener implements OnBannerListener {
    public final ListActivity activity;
    public final List bannerList;

    @Override
    public final void OnBannerClick(int position) {
        BaseActivity activity = this.activity;
        List banners = bannerList;
        Objects.requireNonNull(activity);
        String link = ((MainShowsBean) banners.get(position)).getParams().getLink();
        String types = ((MainShowsBean) banners.get(position)).getTypes();
        String title = ((MainShowsBean) banners.get(position)).getTitle();
        // Any other types value matches no case, so the tap does nothing. The position must index
        // into bannerList, or get throws.
        switch (types) {
            case "10":
            case "12":
            {
                if (!TextUtils.isEmpty(link))
                    WebViewActivity.start(activity.activity, title, link);
            }
            break;
        }
    }

    public BannerClickListener(ListActivity activity, List bannerList) {
        this.activity = activity;
        this.bannerList = bannerList;
    }
}
