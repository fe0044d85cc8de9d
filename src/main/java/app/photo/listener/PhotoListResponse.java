/*
 * Handles a successful photo-list response for PhotoFragment. It applies the server's selection
 * limit to both the fragment and its adapter, then fills or extends the fragment's photo list and
 * redraws the adapter. A page value of 1 starts the list over, and any later page appends to it.
 */
package app.photo.listener;

import android.text.TextUtils;

import com.brarorel.app.R;
import com.brarorel.app.data.PhotoListBean;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.photo.PhotoFragment;
import com.brarorel.app.view.Toaster;

import java.util.Objects;

public final class PhotoListResponse implements OnResponseListener {
    public final PhotoFragment photoFragment;

    @Override
    public final void onSuccess(Object response) {
        PhotoFragment photoFragment = this.photoFragment;
        PhotoListBean data = (PhotoListBean) response;
        Objects.requireNonNull(photoFragment);
        if (data != null) {
            if (!TextUtils.isEmpty(data.getLimits())) {
                // parseInt throws on a limits string that is not a number. The adapter's maxCount
                // is set to the same value as maxSelection.
                photoFragment.maxSelection = Integer.parseInt(data.getLimits());
                photoFragment.adapter.maxCount = photoFragment.maxSelection;
            }
            if (data.getList() != null && data.getList().size() != 0) {
                // On the first page the old entries are cleared and keyword takes the first
                // photo's id; for example, page 1 with photo ids 7 and 9 sets keyword to 7. An
                // empty or missing list leaves both the list and the adapter as they were.
                if (photoFragment.page == 1) {
                    photoFragment.photoList.clear();
                    photoFragment.keyword = ((PhotoListData) data.getList().get(0)).getPhotoId();
                }
                photoFragment.photoList.addAll(data.getList());
                photoFragment.adapter.notifyDataSetChanged();
            }
        } else {
            // A null body shows the generic app_error toast and changes no fragment state.
            Toaster.show(photoFragment.activity, photoFragment.getResources().getString(R.string.app_error));
        }
    }

    public PhotoListResponse(PhotoFragment photoFragment) {
        this.photoFragment = photoFragment;
    }
}
