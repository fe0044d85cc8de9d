/*
 * After a successful WeChat bind reply, reloads the screen's WeChat info and refetches the account
 * with "from" set to "mine". AccountInfoUpdateListener stores that result app-wide. A failed reply
 * does nothing and shows no toast.
 */
package app.home.callbacks;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.home.WxVerifyActivity;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public final class WxVerifyBindListener implements OnResponseListener {

    public final WxVerifyActivity activity;

    public WxVerifyBindListener(WxVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ResponseData respData = (ResponseData) obj;
        if (respData.isSuccess()) {
            activity.loadWechatInfo();
            HashMap<String, String> param = new HashMap<>();
            param.put("from", "mine");
            activity.netFactory.getAccountInfo(param, new ProgressObserver(
                    AccountInfoUpdateListener.INSTANCE, activity.activity, true));
        }
    }

}
