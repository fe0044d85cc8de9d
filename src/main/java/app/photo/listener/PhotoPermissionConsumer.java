/*
 * Receives the combined camera and storage permission result and, when granted, opens the image
 * picker from PhotoFragment capped at maxSelectNum images. A denied result does nothing.
 */
package app.photo.listener;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.Permission;
import com.brarorel.app.photo.PhotoFragment;

import io.reactivex.functions.Consumer;

public final class PhotoPermissionConsumer implements Consumer {
    public final PhotoFragment fragment;
    /**
     * Remaining slots computed by the caller; the picker allows at most this many and needs at
     * least one.
     */
    public final int maxSelectNum;

    public PhotoPermissionConsumer(PhotoFragment fragment, int maxSelectNum) {
        this.fragment = fragment;
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public final void accept(Object response) {
        Permission permission = (Permission) response;
        PhotoFragment f = this.fragment;
        int max = this.maxSelectNum;
        if (permission.granted) {
            // 用户已经同意该权限
            if (!f.pendingPaths.isEmpty()) f.pendingPaths.clear();
            // Picked images come back to the fragment's result handler under request code 188,
            // which that handler must match.
            PictureSelector.create(f)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(2)// 多选
                    .maxSelectNum(max)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(true)//是否裁剪
                    .compress(true)// 是否压缩
                    .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                    .hideBottomControls(false)
                    .forResult(188);
        }
    }
}
