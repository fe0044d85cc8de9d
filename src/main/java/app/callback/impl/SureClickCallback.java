/*
 * Confirm-button callback that holds the arguments of a pending request and, when confirmed,
 * passes them unchanged to the activity's checkVipAndRequest.
 */
package app.callback.impl;

import com.bumptech.glide.load.MultiTransformation;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.utils.DialogUtils;

/**
 * 弹窗确认点击回调
 */
public final class SureClickCallback implements DialogUtils.onSureClick {
    private final BaseActivity activity;
    private final String textOne;
    private final String textTwo;
    private final String textThree;
    private final String textFour;
    private final boolean flag;
    private final MultiTransformation transform;

    /**
     * All seven values are captured when the dialog is created, so the call made on confirm uses
     * them even if the caller's state has changed since.
     */
    public SureClickCallback(BaseActivity activity, String textOne, String textTwo, String textThree,
                             String textFour, boolean flag, MultiTransformation transform) {
        this.activity = activity;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.flag = flag;
        this.transform = transform;
    }

    @Override
    public final void onSure() {
        activity.checkVipAndRequest(textOne, textTwo, textThree, textFour, flag, transform);
    }
}
