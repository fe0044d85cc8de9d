/*
 * Timer tick callback that keeps the RongCloud connection up. For a logged-in user who is not yet
 * connected, it connects with the cached rong_token. If no token is cached, or the cached one is
 * empty, it has the activity fetch a new one.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.TokenData;
import com.brarorel.app.utils.RongCloudAppContext;
import com.brarorel.app.utils.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * 检查融云token的Rx回调
 */
public final class RongTokenConsumer implements Consumer<Long> {
    private final BaseActivity activity;

    public RongTokenConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Long aLong) {
        // Ticks for a logged-out user or an already connected session are skipped, so repeated
        // ticks do nothing then.
        if (!TextUtils.isEmpty((String) SPUtils.get("userId", "")) && !ChaApplication.rongConnected) {
            if (activity.cache.getAsObject("rong_token") == null) {
                activity.fetchData();
            } else {
                TokenData data = (TokenData) activity.cache.getAsObject("rong_token");
                if (TextUtils.isEmpty(data.getToken())) {
                    activity.fetchData();
                } else {
                    RongCloudAppContext.RongCloudAppHolder.INSTANCE.connect(data.getToken());
                }
            }
        }
    }
}
