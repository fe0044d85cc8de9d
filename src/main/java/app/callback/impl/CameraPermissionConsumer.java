/*
 * Handles the answer to a permission request on SexActivity. On grant it clears cameraDenied,
 * stores false under "CAMERA" in SPUtils and opens a one-image picker with camera and cropping. On
 * denial it stores true under "CAMERA", sets cameraDenied and shows a toast saying the avatar can
 * be uploaded later from settings or the profile page.
 */
package app.callback.impl;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.brarorel.app.activity.SexActivity;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.Toaster;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public final class CameraPermissionConsumer implements Consumer {
    public final SexActivity activity;

    public CameraPermissionConsumer(SexActivity sexActivity) {
        this.activity = sexActivity;
    }

    @Override
    public final void accept(Object obj) {
        SexActivity sexActivity = this.activity;
        Permission permission = (Permission) obj;
        if (permission.granted) {
            sexActivity.cameraDenied = false;
            SPUtils.put("CAMERA", Boolean.valueOf(false));
            // The crop is fixed to a 1:1 ratio with a circle-dimmed overlay and free-style
            // resizing, and the result comes back to the activity under request code 188.
            PictureSelector.create(sexActivity).openGallery(PictureMimeType.ofImage()).selectionMode(1).previewImage(true).isCamera(true).enableCrop(true).withAspectRatio(1, 1).freeStyleCropEnabled(true).hideBottomControls(false).circleDimmedLayer(true).forResult(188);
            return;
        }
        SPUtils.put("CAMERA", Boolean.valueOf(true));
        sexActivity.cameraDenied = true;
        Toaster.show(sexActivity.getApplicationContext(), "你已拒绝权限,如需头像请到设置中开启权限后上传。也可以完善其他信息之后点击下一步完成注册后到个人资料页修改哦~");
    }
}
