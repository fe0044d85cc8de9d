/*
 * Implements the JPay result callbacks for the VIP dialog. Success, cancel and error each return
 * without acting, and the constructor keeps nothing.
 */
package com.brarorel.app.dialog;

import com.brarorel.app.jpay.JPay;

public class VipDialogPayListener implements JPay.JPayListener {
    public VipDialogPayListener(VipDialogFragment fragment) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int error_code, String msg) {
    }
}
