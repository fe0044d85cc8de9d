/*
 * Stores a freshly fetched account record in ChaApplication.accountInfo and announces it on the
 * default EventBus as "new_info". A null response changes nothing and posts nothing.
 */
package app.home.callbacks;

import app.util.CommonHelper;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.net.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public final class AccountInfoUpdateListener  implements OnResponseListener {

    /**
     * One shared instance is enough because the listener keeps no state; WxVerifyBindListener
     * passes it to its account request.
     */
    public static final AccountInfoUpdateListener INSTANCE = new AccountInfoUpdateListener();

    @Override
    public final void onSuccess(Object data) {
        AccountInfoData accountInfoData = (AccountInfoData) data;
        if (accountInfoData != null) {
            ChaApplication.accountInfo = accountInfoData;
            CommonHelper.postEventMessage("new_info", EventBus.getDefault());
        }
    }

}
