package com.brarorel.app.utils;

import android.content.Context;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;

import app.ui.listener.TokenSaveListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

/**
 * Connects the IM client with a token and keeps ChaApplication.rongConnected up to date. The
 * callers cache the token (ACache "rong_token") before connecting. When the IM server rejects the
 * token, a fresh one is fetched once; TokenSaveListener caches it and connects again.
 */
public class RongCloudAppContext {

    public final Context appContext;

    private boolean tokenRequested;

    private RongCloudAppContext() {
        appContext = ChaApplication.appContext;
    }

    public static class RongCloudAppHolder {
        public static final RongCloudAppContext INSTANCE = new RongCloudAppContext();
    }

    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                tokenRequested = false;
                ChaApplication.rongConnected = true;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                ChaApplication.rongConnected = false;
                if (code == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT && !tokenRequested) {
                    tokenRequested = true;
                    NetFactory.getInstance().getToken(new HashMap<>(),
                            new ProgressObserver<>(new TokenSaveListener(RongCloudAppContext.this), appContext, false));
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }
        });
    }
}
