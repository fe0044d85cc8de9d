/*
 * Fills and starts the discovery page's image banner from a show-list response, or hides it when
 * the response has no list. A non-empty response is stored in ChaApplication.mainShowsList. Its
 * entries are then scanned for position "im-banner", whose image paths replace the fragment's
 * bannerImages before the banner is set up and started. Clicks go to BannerClickListener with that
 * entry's info list.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.InfoListBean;
import com.brarorel.app.data.MainShowsBean;
import com.brarorel.app.data.MainShowsListBean;
import com.brarorel.app.find.FindPage1Fragment;
import com.brarorel.app.net.OnResponseListener;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.List;

public final class BannerResponseListener implements OnResponseListener {
    public final FindPage1Fragment fragment;

    public BannerResponseListener(FindPage1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        FindPage1Fragment fragment = this.fragment;
        MainShowsListBean data = (MainShowsListBean) result;
        // A null response, a null list or an empty list all hide the banner. A non-empty list with
        // no "im-banner" entry leaves the banner's visibility as it was.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ChaApplication.mainShowsList = data;
            for (InfoListBean dataBean : data.getList()) {
                if (dataBean.getPosition().equals("im-banner")) {
                    List<MainShowsBean> list = dataBean.getInfo();
                    // Each matching entry clears the image list first, so with several "im-banner"
                    // entries the last one decides what is shown.
                    fragment.bannerImages.clear();
                    for (MainShowsBean temp : list) {
                        fragment.bannerImages.add(temp.getImagePath());
                    }
                    fragment.banner.setImageLoader(fragment.new GlideImageLoader());
                    fragment.banner.setImages(fragment.bannerImages);
                    fragment.banner.setBannerAnimation(Transformer.Default);
                    fragment.banner.isAutoPlay(true);
                    fragment.banner.setDelayTime(3000);
                    fragment.banner.setIndicatorGravity(BannerConfig.CENTER);
                    fragment.banner.setOnBannerListener(new BannerClickListener(fragment, list));
                    fragment.banner.start();
                    fragment.banner.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fragment.banner.setVisibility(View.GONE);
        }
    }
}
