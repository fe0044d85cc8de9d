/*
 * Runs when the confirm dialog's sure button is pressed. It sends a logout request, with a body
 * built from an empty map, through the activity's NetFactory and passes the reply to
 * LogoutResponseListener.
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
 * 设置事件
 * */
public final class SettingConfirmListener implements DialogUtils.onSureClick {

    private final SettingActivity activity;


    public SettingConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        SettingActivity settingActivity = activity;
        HashMap<String, String> map = new HashMap<>();
        NetFactory netFactory = settingActivity.netFactory;
        OnResponseListener listener = new LogoutResponseListener(settingActivity);
        // Follows the same request pattern as LogoutConfirmListener, but calls logout instead of
        // cancelAccount and uses a different response listener.
        ProgressObserver observer = new ProgressObserver(listener, settingActivity.activity, true);
        netFactory.subscribe2(RetrofitHttpUtil.getApiService().logout(netFactory.createBody(map)), observer);
    }
}
