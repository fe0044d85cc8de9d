/*
 * Handles taps on FindPage1Fragment's banner carousel. The tapped position indexes the shared
 * banners list. Types "10" and "12" with a non-empty link open WebViewActivity from the fragment's
 * activity, using the banner's title. Any other type does nothing.
 */
package app.find.handlers;

import android.text.TextUtils;

import com.brarorel.app.activity.WebViewActivity;
import com.brarorel.app.data.MainShowsBean;
import com.brarorel.app.find.FindPage1Fragment;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public final class BannerClickListener implements OnBannerListener {
    public final FindPage1Fragment fragment;
    public final List banners;

    public BannerClickListener(FindPage1Fragment fragment, List banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public final void OnBannerClick(int position) {
        // Each of the three reads casts the same element to MainShowsBean. position must lie
        // within the bounds of banners, and getParams() must not be null, or the read throws.
        String link = ((MainShowsBean) banners.get(position)).getParams().getLink();
        String types = ((MainShowsBean) banners.get(position)).getTypes();
        String title = ((MainShowsBean) banners.get(position)).getTitle();
        // Banner types "10" and "12" open their link in a web view
        switch (types) {
            case "10":
            case "12":
                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.start(fragment.activity, title, link);
                }
                break;
            default:
                break;
        }
    }
}
