/*
 * Reacts to the outcome of a JPay payment by showing a toast in the VIP fragment's activity.
 * Success also sets userId to "1" and posts a "vip_success" event on the default EventBus.
 */
package com.brarorel.app.fragment;

import app.util.CommonHelper;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.jpay.JPay;
import com.brarorel.app.view.Toaster;

import org.greenrobot.eventbus.EventBus;

public class VipPayListener implements JPay.JPayListener {

    public final Sex2VipFragment fragment;

    public VipPayListener(Sex2VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Makes the VIP dialog show its renewal label from then on.
        ChaApplication.userId = "1";
        Toaster.show(fragment.activity, "支付成功");
        CommonHelper.postEventMessage("vip_success", EventBus.getDefault());
    }

    @Override
    public void onCancel() {
        Toaster.show(fragment.activity, "支付取消");
    }

    @Override
    public void onError(int code, String msg) {
        Toaster.show(fragment.activity, "支付失败");
    }
}
