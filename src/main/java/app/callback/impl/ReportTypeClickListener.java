/*
 * Records the tapped report reason in the activity's shared selectedIndex.
 * ReportSubmitClickListener later checks that index and uses it to pick the title.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.ReportActivity;

/**
 * 举报类型
 * */
public final class ReportTypeClickListener implements BaseQuickAdapter.OnItemClickListener{

    private final ReportActivity activity;

    public ReportTypeClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReportActivity reportActivity = activity;
        // Tapping the current reason does nothing. A new reason updates the index and refreshes
        // the adapter so the rows redraw.
        if (reportActivity.selectedIndex != position) {
            reportActivity.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }

    }
}
