/*
 * Opens an image picker for verification once the requested permission is granted. A denial does
 * nothing: no toast and no stored flag.
 */
package app.callback.impl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.Permission;
import com.brarorel.app.activity.RealVerifyActivity;

import io.reactivex.functions.Consumer;

public final class RealVerifyPermissionConsumer implements Consumer {
    public final RealVerifyActivity activity;

    public RealVerifyPermissionConsumer(RealVerifyActivity realVerifyActivity) {
        this.activity = realVerifyActivity;
    }

    @Override
    public final void accept(Object obj) {
        RealVerifyActivity realVerifyActivity = this.activity;
        if (((Permission) obj).granted) {
            // The selection mode is 2, but minSelectNum and maxSelectNum are both 1, so exactly
            // one compressed, cropped image is returned under request code 188.
            PictureSelector.create(realVerifyActivity).openGallery(PictureMimeType.ofImage()).selectionMode(2).maxSelectNum(1).minSelectNum(1).imageSpanCount(3).previewImage(true).isCamera(true).enableCrop(true).compress(true).freeStyleCropEnabled(true).hideBottomControls(false).forResult(188);
        }
    }
}
