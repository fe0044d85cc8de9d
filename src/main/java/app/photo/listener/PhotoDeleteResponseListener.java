/*
 * Handles the delete-photos response. On success it clears the queued ids and posts the photo-list
 * event, then either makes the first remaining photo the cover or reloads page 1; on failure it
 * shows the server message.
 */
package app.photo.listener;

import android.text.TextUtils;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.view.Toaster;

public final class PhotoDeleteResponseListener implements OnResponseListener {
    public final PhotoFragment fragment;

    public PhotoDeleteResponseListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        PhotoFragment f = this.fragment;
        ResponseData data = (ResponseData) obj;
        if (data.isSuccess()) {
            Toaster.show(f.activity, "删除成功");
            f.pendingDeleteIds.clear();
            f.postPhotoListEvent();
            // When no photos remain, neither a cover change nor a reload happens.
            if (f.photoList != null && f.photoList.size() != 0) {
                f.filter = f.photoList.get(0).getPhotoId();
                // setCoverPhoto runs only when both ids are non-empty and differ; an empty or
                // matching id falls through to the page-1 reload.
                if (!TextUtils.isEmpty(f.filter) && !TextUtils.isEmpty(f.keyword) && !f.filter.equals(f.keyword)) {
                    // 首张照片与当前封面不同时设为封面，否则刷新相册
                    f.setCoverPhoto(f.filter);
                } else {
                    f.page = 1;
                    f.loadPhotoPage(true);
                }
            }
        } else {
            String msg = data.msg;
            Toaster.show(f.activity, msg);
        }
    }
}
