/*
 * Handles taps on the ReleaseActivity image grid. The close icon removes that image. The cell just
 * past the last image is the add cell: it asks for camera and storage permissions, then opens a
 * picker limited to the free slots out of 9.
 */
package app.callback.impl;

import android.view.View;

import com.luck.picture.lib.permissions.RxPermissions;
import com.brarorel.app.R;
import com.brarorel.app.activity.ReleaseActivity;
import com.brarorel.app.adapter.FeedImgAdapter;
import com.brarorel.app.view.Toaster;

public final class FeedImageClickListener implements FeedImgAdapter.OnItemClickListener {

    public final ReleaseActivity activity;

    public FeedImageClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int pos) {
        int id = view.getId();
        // A tapped view that is neither the close icon nor the image view is ignored.
        if (id != R.id.item_close_iv) {
            // the item after the last image is the "add" button
            if (id == R.id.item_iv && pos == activity.imagePaths.size()) {
                if (activity.imagePaths.size() >= 9) {
                    Toaster.show(activity.getApplicationContext(), "\u6700\u591a9\u5f20");
                } else {
                    // With 6 images already chosen, remaining is 3, and that becomes the picker's
                    // maximum selection.
                    int remaining = 9 - activity.imagePaths.size();
                    new RxPermissions(activity.activity)
                            .requestEachCombined("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new PermissionConsumer(activity, remaining));
                }
            }
        } else {
            // Removal goes by value, so the first entry equal to that path is taken out. The
            // adapter is then refreshed so that the grid and its add cell shift.
            String image = activity.imagePaths.get(pos);
            activity.imagePaths.remove(image);
            activity.imgAdapter.notifyDataSetChanged();
        }
    }
}
