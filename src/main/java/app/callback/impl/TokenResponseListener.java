/*
 * Caches the token response under the key rong_token and then connects the RongCloudAppHolder
 * singleton with the token it carries.
 */
package app.callback.impl;

import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.TokenData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.RongCloudAppContext;

public final class TokenResponseListener implements OnResponseListener {

    public final BaseActivity activity;

    public TokenResponseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        TokenData tokenData = (TokenData) data;
        // There is no null check here, so tokenData must be non-null; the cache write also happens
        // before the connect.
        activity.cache.put("rong_token", tokenData);
        RongCloudAppContext.RongCloudAppHolder.INSTANCE.connect(tokenData.getToken());
    }
}
