/*
 * Application entry point that keeps app-wide state in public static fields and decides at startup
 * how much third-party setup to run. onCreate stores the application context, installs the crash
 * handler, then reads the stored privacy-consent flag. With consent it initialises the Rong IM kit
 * and starts InitializeService, whose INIT action leads to MySDK.init; without consent only
 * Umeng's pre-initialisation runs. The static fields are unsynchronised globals that other code
 * reads and overwrites.
 */
package com.brarorel.app.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.crash.CrashRestartHandler;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.MainShowsListBean;
import com.brarorel.app.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;

import java.util.UUID;

public class ChaApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // exceptionHandler is an instance field, so its initializer has already run during
        // construction and it is non-null here.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        String isAgreePrivateAgreeMent = (String) SPUtils.get("user_private_agree", "");
        // Only the exact value "is_agree" counts as consent; a missing key yields the default ""
        // and takes the else branch.
        if (!TextUtils.isEmpty(isAgreePrivateAgreeMent) && isAgreePrivateAgreeMent.equals("is_agree"))
        {
            RongIM.init(this, "YOUR_RONG_APP_KEY", true);
            int flag = InitializeService.defaultFlag;
            Intent intent = new Intent(this, InitializeService.class);
            // This action string equals InitializeService's ACTION_INIT; with any other action the
            // service would do nothing.
            intent.setAction("com.dionly.xsh.service.action.INIT");
            startService(intent);
        } else {
            UMConfigure.preInit(appContext,"YOUR_UMENG_APP_KEY","");
        }
    }

    /**
     * String codes start at "0" and the other strings at "", so readers see those values until
     * something assigns them.
     */
    public static String userId = "0";
    public static String sexCode = "0";
    public static String vipLevelCode = "0";
    public static String identityCode = "0";
    public static String purposeCode = "0";
    public static String dispositionCode = "0";
    public static String cityName = "";
    public static String cityId = "";
    public static String verifyState = "";
    public static String surplusNum = "";
    public static int viewableCount = 0;
    public static String assistantId = "";
    public static UUID deviceUuid;
    public static AccountInfoData accountInfo;
    public static MainShowsListBean mainShowsList;
    public static FilterBean filterBean;
    public static int undoState;
    public static int screenHeight;
    public static boolean isLoggedIn = false;
    public static LoadingData loadingData;
    public static long startTime = 0;
    public static boolean locationPromptDeclined = false;
    public static boolean initDone = false;
    /**
     * Onboarding user id, sent as userId until the stored one is set.
     */
    public static String tempUserId = "";
    /**
     * Server clock in epoch seconds, from the last reply's timestamp.
     */
    public static long serverTime = 0;
    public static boolean rongConnected = false;
    public static String balance = "";
    public static String workId = "";
    public static boolean feedReleased = false;
    public static int vipType = 0;
    public static int jumpType = 0;
    public Thread.UncaughtExceptionHandler exceptionHandler = new CrashRestartHandler(this); // 系统级错误捕获
}
