/*
 * Handles the add-photos response: on success it toasts, posts the photo-list event and reloads
 * page 1; on failure it shows the server message.
 */
package app.photo.listener;

import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.view.Toaster;

public final class PhotoAddResponseListener implements OnResponseListener {
    public final PhotoFragment fragment;

    public PhotoAddResponseListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        PhotoFragment f = this.fragment;
        ResponseData data = (ResponseData) obj;
        if (data.isSuccess()) {
            Toaster.show(f.activity, "添加相片成功");
            f.postPhotoListEvent();
            f.page = 1;
            f.loadPhotoPage(true);
        } else {
            String msg = data.msg;
            Toaster.show(f.activity, msg);
        }
        // Both path lists are cleared whatever the outcome, so the next selection and upload start
        // empty.
        f.uploadedPaths.clear();
        f.pendingPaths.clear();
    }
}
