/*
 * Receives the combined permission result for report images. Only when it is granted does it open
 * the PictureSelector image gallery, with the camera entry, free-style cropping and compression
 * turned on.
 */
package app.callback.impl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.Permission;
import com.brarorel.app.activity.ReportActivity;

import io.reactivex.functions.Consumer;

/**
 * 举报图片权限
 * */
public final class ReportPermissionConsumer implements Consumer<Permission> {

    private final ReportActivity activity;
    /**
     * maxCount is the number of free image slots worked out by ReportImageClickListener, and it
     * caps how many images one pick can return.
     */
    private final int maxCount;

    public ReportPermissionConsumer(ReportActivity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public final void accept(final Permission permission) {
        final ReportActivity activity = this.activity;
        final int maxCount = this.maxCount;
        final Permission result = permission;
        // A denied result does nothing: no picker opens and no message is shown.
        if (result.granted) {
            // Picked images come back to the activity under request code 188, so the activity's
            // result handling must check for that same code.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                    .selectionMode(2)
                    .maxSelectNum(maxCount)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .previewImage(true)
                    .isCamera(true).enableCrop(true)
                    .compress(true)
                    .freeStyleCropEnabled(true).
                    hideBottomControls(false).forResult(188);
        }
    }
}
