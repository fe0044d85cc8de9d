/*
 * Shows four privacy switches, loads the account's current settings when opened, and sends the
 * chosen statuses to the server when destroyed. initData labels the charm row by the stored
 * gender, requests the account info, and gives each switch its own listener holding this activity.
 * The four status strings start empty, and onDestroy sends only the non-empty ones, with a
 * response handler that needs no activity state.
 */
package com.brarorel.app.mine;

import android.text.TextUtils;
import android.widget.TextView;

import app.mine.listener.PrivacyProSuccessListener;
import app.mine.listener.PrivacyProUnlockSwitchListener;
import app.mine.listener.PrivacyProInviteSwitchListener;
import app.mine.listener.PrivacyProInfoResponseListener;
import app.mine.listener.PrivacyProMeetSwitchListener;
import app.mine.listener.PrivacyProCharmSwitchListener;

import butterknife.BindView;

import com.suke.widget.SwitchButton;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.SPUtils;

import java.util.HashMap;

public class PrivacyProActivity extends BaseActivity {

    @BindView(R.id.meetStatus_sb)
    public SwitchButton meetStatus_sb;
    @BindView(R.id.charmStatus_sb)
    public SwitchButton charmStatus_sb;
    @BindView(R.id.unlockStatus_sb)
    public SwitchButton unlockStatus_sb;
    @BindView(R.id.inviteStatus_sb)
    public SwitchButton inviteStatus_sb;
    @BindView(R.id.charmStatus_tv)
    public TextView charmStatus_tv;

    public AccountInfoData accountInfo;
    public static final int DEFAULT_STATUS = 0;

    /**
     * An empty string means no value to send; onDestroy leaves such keys out of the request.
     */
    public String meetStatus = "";
    public String charmStatus = "";
    public String unlockStatus = "";
    public String inviteStatus = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_privacy_rotection);
    }

    @Override
    public void initData() {
        // The stored "user_sex" defaults to 1; 1 selects the 富豪榜 label, 2 the 魅力榜 label, and any
        // other value leaves the layout's text.
        int gender = (Integer) SPUtils.get("user_sex", 1);

        switch (gender){
            case 1:
                charmStatus_tv.setText("[富豪榜]中隐藏我");
                break;
            case 2:
                charmStatus_tv.setText("[魅力榜]中隐藏我");
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("from", "privacy");
        // The "from" value marks the account-info request as coming from the privacy screen; false
        // shows no progress indicator.
        netFactory.getAccountInfo(params, new ProgressObserver<>(new PrivacyProInfoResponseListener(this), activity, false));

        //开关切换监听
        meetStatus_sb.setOnCheckedChangeListener(new PrivacyProMeetSwitchListener(this));
        charmStatus_sb.setOnCheckedChangeListener(new PrivacyProCharmSwitchListener(this));
        unlockStatus_sb.setOnCheckedChangeListener(new PrivacyProUnlockSwitchListener(this));
        inviteStatus_sb.setOnCheckedChangeListener(new PrivacyProInviteSwitchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap<String, String> params = new HashMap<>();
        // For example, if only meetStatus is "1", the request carries {meetStatus=1}; if none is
        // set, an empty map is still sent.
        if (!TextUtils.isEmpty(meetStatus)) {
            params.put("meetStatus", meetStatus);
        }
        if (!TextUtils.isEmpty(charmStatus)) {
            params.put("charmStatus", charmStatus);
        }
        if (!TextUtils.isEmpty(unlockStatus)) {
            params.put("unlockStatus", unlockStatus);
        }
        if (!TextUtils.isEmpty(inviteStatus)) {
            params.put("inviteStatus", inviteStatus);
        }
        // This runs after super.onDestroy, so no progress indicator is shown on this activity.
        ProgressObserver observer = new ProgressObserver<>(PrivacyProSuccessListener.INSTANCE, activity, false);
        netFactory.editAccount(params,observer);
    }

}
