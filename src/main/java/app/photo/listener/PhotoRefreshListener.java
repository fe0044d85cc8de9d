/*
 * Pull-to-refresh handler for PhotoFragment that resets to the first page and reloads the album,
 * passing true to loadPhotoPage.
 */
package app.photo.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarorel.app.photo.PhotoFragment;

public final class PhotoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PhotoFragment fragment;

    public PhotoRefreshListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        PhotoFragment f = this.fragment;
        f.page = 1;
        f.loadPhotoPage(true);
    }
}
