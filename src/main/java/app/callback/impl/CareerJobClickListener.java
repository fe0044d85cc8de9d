/*
 * Switches the selected industry in the left-hand list and shows that industry's child entries in
 * the activity's right-hand adapter.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.CareerActivity;
import com.brarorel.app.data.Jobs2Bean;

/**
 * 切换行业
 * */
public final class CareerJobClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CareerActivity activity;

    public CareerJobClickListener(CareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final CareerActivity activity = this.activity;
        final Jobs2Bean leftBean = (Jobs2Bean) adapter.getItem(position);
        // Tapping the row that is already selected does nothing. Otherwise selectedIndex is
        // updated first, and then the left adapter is refreshed so its rows redraw against the new
        // index.
        if (activity.selectedIndex != position) {
            activity.selectedIndex = position;
            adapter.notifyDataSetChanged();
            // setNewData replaces the right-hand list with the chosen Jobs2Bean's childs instead
            // of appending to it.
            activity.rightAdapter.setNewData(leftBean.getChilds());
        }
    }
}
