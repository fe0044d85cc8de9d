/*
 * Network callback for loading-page data. It caches the result under main_loading with ACache,
 * keeps it on SexActivity, and shows or hides the avatar block.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.ChannelUtil;

/**
 * 加载页数据的回调
 */
public final class LoadingDataListener implements OnResponseListener<LoadingData> {
    private final SexActivity activity;

    public LoadingDataListener(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LoadingData data) {
        if (data != null) {
            ACache cache = ACache.get(activity);
            cache.put("main_loading", data);
            activity.loadingData = data;
            // The avatar block is hidden only for channel 26 when the global sexCode is "1"; every
            // other case shows it. A null response changes nothing.
            if (26 == ChannelUtil.getChannelId(activity.activity) && ChaApplication.sexCode.equals("1")) {
                activity.avatar_ll.setVisibility(View.GONE);
            } else {
                activity.avatar_ll.setVisibility(View.VISIBLE);
            }
        }
    }
}
