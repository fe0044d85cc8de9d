/*
 * Routes taps on home page badges by position. Position 0 opens VIP privileges, 1 opens
 * real-person verification and 3 opens WeChat verification. Position 2 depends on the account, and
 * any other position does nothing.
 */
package com.brarorel.app.home;

import android.content.Intent;
import android.view.View;

import app.home.callbacks.PhotoApplyConfirmListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.RealVerifyActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.mine.VipPrivilegeActivity;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.view.Toaster;

public class Home1BadgeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final Home1PageFragment fragment;

    public Home1BadgeItemClickListener(Home1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (i) {
            case 0:
                VipPrivilegeActivity.start(fragment.activity);
                return;
            case 1:
                RealVerifyActivity.start(fragment.activity);
                return;
            case 2:
                // Only sex "2" takes this route; any other value opens WeChat verification, as
                // position 3 does. getSex, vipLevelCode and femaleVerify must be non-null, since
                // equals is called on them.
                if (fragment.accountInfo.getSex().equals("2")) {
                    if (ChaApplication.vipLevelCode.equals("2")) {
                        // femaleVerify "2" only shows a toast. Any other value opens the
                        // verification dialog, which is given that value.
                        if (fragment.femaleVerify.equals("2")) {
                            Toaster.show(fragment.activity, "您已通过女神认证哦");
                            return;
                        }
                        DialogUtils.showFemaleVerifyDialog(fragment.activity, fragment.femaleVerify, new PhotoApplyConfirmListener(this));
                        return;
                    }
                    // Sex "2" without vipLevelCode "2" goes to real-person verification instead.
                    RealVerifyActivity.start(fragment.activity);
                    return;
                }
                fragment.activity.startActivity(new Intent(fragment.activity, WxVerifyActivity.class));
                return;
            case 3:
                fragment.activity.startActivity(new Intent(fragment.activity, WxVerifyActivity.class));
                return;
            default:
                return;
        }
    }
}
