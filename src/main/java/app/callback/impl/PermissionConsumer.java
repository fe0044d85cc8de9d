/*
 * Runs after the combined camera and storage permission request from the release screen. When the
 * permissions are granted, it opens the image picker with at most maxCount selectable images.
 */
package app.callback.impl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.Permission;
import com.brarorel.app.activity.ReleaseActivity;

import io.reactivex.functions.Consumer;

public final class PermissionConsumer implements Consumer {

    public final ReleaseActivity activity;
    public final int maxCount;

    public PermissionConsumer(ReleaseActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public final void accept(Object permission) {
        // One combined result arrives for all the requested permissions; a denial is ignored.
        Permission result = (Permission) permission;
        if (result.granted) {
            // The picker allows 1 to maxCount images in three columns, with a camera entry,
            // free-style cropping and compression. Its result comes back to the activity under
            // request code 188, which the activity's result handling must match.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).selectionMode(2).maxSelectNum(maxCount)
                    .minSelectNum(1).imageSpanCount(3).previewImage(true).isCamera(true).enableCrop(true).compress(true)
                    .freeStyleCropEnabled(true).hideBottomControls(false).forResult(188);
        }
    }
}
