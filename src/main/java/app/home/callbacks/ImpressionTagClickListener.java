/*
 * Keeps SBImpressionActivity's tag selection and selectedCount in step on each tap, then enables
 * and restyles the submit view, updates the count label and redraws the tag cloud.
 */
package app.home.callbacks;

import android.graphics.Color;

import com.brarorel.app.R;
import com.brarorel.app.home.SBImpressionActivity;
import com.brarorel.app.view.TagCloudLayout;
import com.brarorel.app.view.Toaster;

import app.util.CommonHelper;

/**
 * Toggles an impression tag; at most five tags can be selected.
 */
public final class ImpressionTagClickListener implements TagCloudLayout.TagItemClickListener {

    public final SBImpressionActivity impressionActivity;

    public ImpressionTagClickListener(SBImpressionActivity impressionActivity) {
        this.impressionActivity = impressionActivity;
    }

    @Override
    public void onTagItemClick(int position) {

        SBImpressionActivity activity = impressionActivity;
        // The cap blocks only new selections; at 5, tapping a selected tag still deselects it.
        if (!activity.tagBeans.get(position).isSelected() && activity.selectedCount == 5) {
            Toaster.show(activity.getApplicationContext(), "最多选择5个");
        } else {
            // Any accepted tap enables submit, even one that brings the count back to 0.
            activity.submitEnabled = true;
            activity.sbsbsb_tv.setTextColor(Color.parseColor("#777777"));
            activity.sbsbsb_tv.setBackground(activity.getResources().getDrawable(R.drawable.shape_4_ffe048));
            // The count changes from the old selected state before the flip. Example: with 2
            // selected, tapping an unselected tag gives 3 and the label 已选择：3/5.
            if (!activity.tagBeans.get(position).isSelected()) {
                activity.selectedCount++;
            } else {
                activity.selectedCount--;
            }
            activity.tagBeans.get(position).setSelected(!activity.tagBeans.get(position).isSelected());
            activity.sbsb_tv.setText(CommonHelper.newStringBuilder("已选择：")
                    .append(activity.selectedCount)
                    .append("/5").toString());
            activity.tagAdapter.notifyDataSetChanged();
        }
    }
}
