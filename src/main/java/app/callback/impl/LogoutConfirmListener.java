/*
 * Runs when the confirm dialog's sure button is pressed. It sends a cancelAccount request through
 * the activity's NetFactory and lets LogoutResponseListener2 handle the reply.
 */
package app.callback.impl;

import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.DialogUtils;

import java.util.HashMap;

/**
 * 注销确认事件
 * */
public final class LogoutConfirmListener implements DialogUtils.onSureClick {

    private final SettingActivity activity;


    public LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        SettingActivity settingActivity = activity;
        // Nothing is put into this map before createBody turns it into the request body.
        HashMap<String, String> map = new HashMap<>();
        NetFactory netFactory = settingActivity.netFactory;
        OnResponseListener listener = new LogoutResponseListener2(settingActivity);
        // The observer gets the activity's context and true. It forwards the response to
        // LogoutResponseListener2, which clears the local session on success.
        ProgressObserver observer = new ProgressObserver(listener, settingActivity.activity, true);
        netFactory.subscribe2(RetrofitHttpUtil.getApiService().cancelAccount(netFactory.createBody(map)), observer);
    }
}
