/*
 * Signs the user out locally. It resets the session fields held statically on ChaApplication, logs
 * out of RongIM, wipes the SPUtils store and the ACache, and then opens the login screen.
 */
package app.callback.impl;

import android.content.Context;
import android.content.Intent;

import com.brarorel.app.activity.LoginActivity;
import com.brarorel.app.activity.SettingActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.SPUtils;

import io.rong.imkit.RongIM;

public final class LogoutRunnable implements Runnable {

    private final SettingActivity activity;

    public LogoutRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // These static fields are read across the app, so each one goes back to a signed-out
        // value: empty or "0" strings, null objects and false flags.
        ChaApplication.tempUserId = "";
        ChaApplication.vipLevelCode = "0";
        ChaApplication.identityCode = "0";
        Context context = ChaApplication.appContext;
        ChaApplication.purposeCode = "0";
        ChaApplication.dispositionCode = "0";
        ChaApplication.userId = "0";
        ChaApplication.verifyState = "0";
        ChaApplication.accountInfo = null;
        ChaApplication.filterBean = null;
        ChaApplication.initDone = false;
        RongIM.getInstance().logout();
        // rongConnected is set to false right after logout, so later checks do not treat the chat
        // connection as live.
        ChaApplication.rongConnected = false;
        SPUtils.remove(ChaApplication.appContext, "userId");
        SPUtils.remove(ChaApplication.appContext, "user_sex");
        SPUtils.clear(ChaApplication.appContext);
        ACache.get(ChaApplication.appContext).clear();
        Intent intent = new Intent();
        intent.setClass(activity.activity, LoginActivity.class);
        intent.setFlags(268468224);
        // The login screen starts only after all the state above has been reset, so it opens with
        // no leftover user data.
        activity.startActivity(intent);
    }
}
