/*
 * IntentService that runs MySDK.init on its worker thread when it is sent the INIT action.
 */
package com.brarorel.app.application;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

public class InitializeService extends IntentService {

    private final static String ACTION_INIT = "com.dionly.xsh.service.action.INIT";

    public static final int defaultFlag = 0;

    public InitializeService() {
        super("InitializeService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Null intents and any other action are ignored, so the SDK setup runs only for
            // ACTION_INIT.
            if (ACTION_INIT.equals(action)) {
                MySDK.init(this);
            }
        }
    }

}
