package com.brarorel.app.dialog;

import com.brarorel.app.jpay.JPay;

/**
 * Ignores the fragment. Success, cancel and error callbacks all do nothing.
 */
public class VipDialogFragment$3 implements JPay.JPayListener {
    public VipDialogFragment$3(VipDialogFragment fragment) {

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
