/*
 * Replaces the preview fragment's photo list with the fetched list, then draws the current image
 * and rebuilds the indicator bar. A null response shows the generic error toast instead.
 */
package app.photo.listener;

import com.brarorel.app.R;
import com.brarorel.app.data.PhotoListBean;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoPreviewFragment;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class PhotoPreviewListResponse implements OnResponseListener {
    public final PhotoPreviewFragment previewFragment;

    @Override
    public final void onSuccess(Object response) {
        PhotoPreviewFragment previewFragment = this.previewFragment;
        PhotoListBean data = (PhotoListBean) response;
        Objects.requireNonNull(previewFragment);
        if (data != null) {
            // An empty or missing list leaves the old photos and views untouched. currentIndex is
            // not reset here, so the index stays where it was when the new list arrives.
            if (data.getList() != null && data.getList().size() != 0) {
                previewFragment.photoList.clear();
                previewFragment.photoList.addAll(data.getList());
                previewFragment.showCurrentImage();
                previewFragment.setupIndicatorBar();
            }
        } else {
            Toaster.show(previewFragment.activity, previewFragment.getResources().getString(R.string.app_error));
        }
    }

    public PhotoPreviewListResponse(PhotoPreviewFragment previewFragment) {
        this.previewFragment = previewFragment;
    }
}
