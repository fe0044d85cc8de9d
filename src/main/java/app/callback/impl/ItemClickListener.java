/*
 * List click handler for the purpose options in SBDemandActivity: it records the clicked position
 * and its text as the selection, then refreshes the step-two button and the list.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.SBDemandActivity;

/**
 * 列表点击回调
 */
public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SBDemandActivity activity;

    public ItemClickListener(SBDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String purpose = (String) adapter.getItem(position);
        // Clicking the row that is already selected does nothing, which avoids a needless refresh.
        if (activity.selectedIndex != position) {
            activity.selectedIndex = position;
            activity.purpose = purpose;
            activity.updateTwoStepButton();
            adapter.notifyDataSetChanged();
        }
    }
}
