/*
 * Runs when the dialog is confirmed. With no avatar path it submits the profile at once, with an
 * empty avatar and type 1. Otherwise it only starts uploading the file under "avatar" and does not
 * submit here.
 */
package app.callback.impl;

import android.text.TextUtils;

import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.UploadOOSUtils;

public final class SexUploadClickListener implements DialogUtils.onSureClick {
    public final SexActivity activity;

    public SexUploadClickListener(SexActivity sexActivity) {
        this.activity = sexActivity;
    }

    @Override
    public final void onSure() {
        SexActivity sexActivity = this.activity;
        if (TextUtils.isEmpty(sexActivity.avatarPath)) {
            sexActivity.submitInfo("", 1);
        } else {
            UploadOOSUtils.upload(sexActivity.avatarPath, "avatar");
        }
    }
}
