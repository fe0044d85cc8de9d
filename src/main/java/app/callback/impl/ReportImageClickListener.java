/*
 * Handles taps in the report screen's image grid. The close icon removes an image path. Tapping
 * the slot right after the last image asks for camera and storage permissions, then opens a picker
 * limited to the free slots out of three.
 */
package app.callback.impl;

import android.view.View;

import com.luck.picture.lib.permissions.RxPermissions;
import com.brarorel.app.R;
import com.brarorel.app.activity.ReportActivity;
import com.brarorel.app.adapter.FeedImgAdapter;
import com.brarorel.app.view.Toaster;

/**
 * 处理点击事件监听
 * */
public final class ReportImageClickListener implements FeedImgAdapter.OnItemClickListener {

    private final ReportActivity activity;

    public ReportImageClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final View view, final int position) {
        switch (view.getId()) {
            case R.id.item_close_iv:
                // remove(path) drops the first entry equal to this string. That is the tapped
                // entry unless an earlier entry holds the same path.
                final String path = activity.imagePaths.get(position);
                activity.imagePaths.remove(path);
                activity.imgAdapter.notifyDataSetChanged();
                break;
            case R.id.item_iv:
                // Only the position just past the last path starts picking; taps on existing
                // images do nothing.
                if (position == activity.imagePaths.size()) {
                    if (activity.imagePaths.size() >= 3) {
                        Toaster.show(activity.getApplicationContext(), "最多3张");
                    } else {
                        // The picker limit is the number of free slots. For example, with 2 paths
                        // stored, maxCount is 3 - 2 = 1.
                        final int maxCount = 3 - activity.imagePaths.size();
                        // requestEachCombined merges the three permissions into one result. So
                        // ReportPermissionConsumer is called once, with granted true only if all
                        // three were granted.
                        new RxPermissions(activity.activity).requestEachCombined("android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(new ReportPermissionConsumer(activity, maxCount));
                    }
                }
        }
    }
}
