/*
 * Reacts to an RxPermissions result for the avatar picker in SBDemandActivity. A grant clears the
 * denied flag in the activity and in the CAMERA preference, then opens PictureSelector's gallery
 * or camera for one image with square cropping. A denial sets both flags and shows a toast.
 */
package app.callback.impl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.brarorel.app.activity.SBDemandActivity;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.Toaster;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

/**
 * 权限检查请求的Rx回调
 */
public final class PermissionResultConsumer implements Consumer<Permission> {
    private final SBDemandActivity activity;
    private final int permissionType;

    public PermissionResultConsumer(SBDemandActivity activity, int permissionType) {
        this.activity = activity;
        this.permissionType = permissionType;
    }

    @Override
    public final void accept(Permission permission) throws Exception {
        // cameraDenied and the CAMERA preference are always written together, so the two stay in
        // step.
        if (permission.granted) {
            activity.cameraDenied = false;
            SPUtils.put("CAMERA", Boolean.FALSE);
            // 1: 从相册选择, 2: 拍照
            if (permissionType == 1) {
                // Gallery mode turns off the in-gallery camera entry; the pick returns to the
                // activity's result callback with request code 188.
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).selectionMode(1).previewImage(true)
                        .isCamera(false).enableCrop(true).withAspectRatio(1, 1).freeStyleCropEnabled(true)
                        .hideBottomControls(false).forResult(188);
            } else if (permissionType == 2) {
                // Camera shots return with request code 909, so the activity can tell the two
                // sources apart.
                PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).selectionMode(1).previewImage(true)
                        .enableCrop(true).withAspectRatio(1, 1).freeStyleCropEnabled(true).hideBottomControls(false)
                        .forResult(909);
            }
        } else {
            SPUtils.put("CAMERA", Boolean.TRUE);
            activity.cameraDenied = true;
            Toaster.show(activity.getApplicationContext(),
                    "\u4f60\u5df2\u62d2\u7edd\u6743\u9650,\u5982\u9700\u5934\u50cf\u8bf7\u5230\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650\u540e\u4e0a\u4f20\u3002\u4e5f\u53ef\u4ee5\u70b9\u51fb\u4e0b\u4e00\u6b65\u5b8c\u6210\u6ce8\u518c\u540e\u5230\u4e2a\u4eba\u8d44\u6599\u9875\u4fee\u6539\u54e6~");
        }
    }
}
