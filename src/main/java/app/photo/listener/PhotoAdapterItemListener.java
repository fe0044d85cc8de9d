/*
 * Handles taps inside the PhotoFragment photo grid. A tap on the slot after the last photo starts
 * adding photos by requesting camera and storage permissions and passing on the remaining
 * capacity; a tap on a close icon queues that photo for deletion and drops it from the local list.
 */
package app.photo.listener;

import android.Manifest;
import android.view.View;

import com.luck.picture.lib.permissions.RxPermissions;
import com.brarorel.app.R;
import com.brarorel.app.data.PhotoListData;
import com.brarorel.app.photo.PhotoAdapter;
import com.brarorel.app.photo.PhotoFragment;

public final class PhotoAdapterItemListener implements PhotoAdapter.OnItemClickListener {
    public final PhotoFragment fragment;

    public PhotoAdapterItemListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        PhotoFragment f = this.fragment;
        switch (view.getId()) {
            case R.id.item_photo_iv:
                // A position equal to the list size is the extra add cell, e.g. position 4 when 4
                // photos are shown.
                if (position == f.photoList.size()) {
                    int size = f.photoList.size();
                    int maxSelection = f.maxSelection;
                    if (size < maxSelection) {
                        // Remaining capacity, e.g. maxSelection 9 with 4 photos gives 5; a full
                        // list requests nothing.
                        final int max = maxSelection - f.photoList.size();
                        // 动态权限申请
                        RxPermissions permissions = new RxPermissions(f.activity);
                        permissions.requestEachCombined(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new PhotoPermissionConsumer(f, max));
                    }
                }
                break;
            case R.id.item_close_iv:
                // 记录待删除的照片id，并从列表中移除
                PhotoListData photo = f.photoList.get(position);
                String photoId = photo.getPhotoId();
                // The id is only queued here; the server delete is sent later by
                // PhotoSaveListener, which reads pendingDeleteIds. The id is read before removal
                // so the right photo is recorded.
                f.pendingDeleteIds.add(photoId);
                f.photoList.remove(position);
                f.adapter.notifyDataSetChanged();
                break;
        }
    }
}
