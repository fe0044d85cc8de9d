/*
 * On a token reply, caches the whole TokenData under "rong_token" and then connects the RongCloud
 * holder with its token. The cache is therefore written before the connection starts.
 */
package app.ui.listener;

import com.brarorel.app.data.TokenData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.RongCloudAppContext;

public final class TokenSaveListener implements OnResponseListener {
    public final RongCloudAppContext context;

    public TokenSaveListener(RongCloudAppContext context) {
        this.context = context;
    }

    @Override
    public final void onSuccess(Object response) {
        TokenData data = (TokenData) response;
        ACache.get(context.appContext).put("rong_token", data);
        RongCloudAppContext.RongCloudAppHolder.INSTANCE.connect(data.getToken());
    }
}
