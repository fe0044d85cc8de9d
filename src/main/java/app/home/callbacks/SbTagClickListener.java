/*
 * Toggles a tag in SbTagActivity on tap and keeps selectedCount in step, with at most nine tags
 * selected.
 */
package app.home.callbacks;

import com.brarorel.app.home.SbTagActivity;
import com.brarorel.app.view.TagCloudLayout;
import com.brarorel.app.view.Toaster;

public final class SbTagClickListener implements TagCloudLayout.TagItemClickListener {

    public final SbTagActivity sbTagActivity;

    public SbTagClickListener(SbTagActivity sbTagActivity) {
        this.sbTagActivity = sbTagActivity;
    }

    @Override
    public void onTagItemClick(int position) {

        SbTagActivity activity = sbTagActivity;
        // Only new selections are refused at 9; a selected tag can always be deselected.
        if (!activity.tagBeans.get(position).isSelected() && activity.selectedCount == 9) {
            Toaster.show(activity.getApplicationContext(), "最多选择9个");
        } else {
            activity.submitEnabled = true;
            // The count is adjusted from the old state before the flip, and any accepted tap
            // enables submit.
            if (!activity.tagBeans.get(position).isSelected()) {
                activity.selectedCount++;
            } else {
                activity.selectedCount--;
            }
            activity.tagBeans.get(position).setSelected(!activity.tagBeans.get(position).isSelected());
            activity.tagAdapter.notifyDataSetChanged();
        }

    }
}
