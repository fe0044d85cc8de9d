/*
 * Handles the set-cover response: on success it posts the photo-list event, toasts, clears filter
 * and keyword, then reloads page 1; on failure it shows the server message.
 */
package app.photo.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.view.Toaster;

public final class PhotoCoverResponseListener implements OnResponseListener {
    public final PhotoFragment fragment;

    public PhotoCoverResponseListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        PhotoFragment f = this.fragment;
        ResponseData responseData = (ResponseData) data;
        if (responseData.isSuccess()) {
            f.postPhotoListEvent();
            Toaster.show(f.activity, "设置封面成功");
            // With keyword empty, a later save or delete skips the cover comparison until these
            // fields are set again.
            f.filter = "";
            f.keyword = "";
            //刷新相册
            f.page = 1;
            f.loadPhotoPage(true);
        } else {
            String msg = responseData.msg;
            Toaster.show(f.activity, msg);
        }
    }
}
