package app.dialog.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.HobbyData;
import com.brarorel.app.dialog.FilterPouWin;

public final class FilterHobbyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterHobbyItemClickListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With userId "0" only onLoginRequired is called, and no item changes.
        if (ChaApplication.userId.equals("0")) {
            itemListener.onLoginRequired();
        } else {
            HobbyData item = (HobbyData) adapter.getItem(position);
            // The item's flag and dispositionList are flipped together, keyed by the item's name, so
            // the two stay in step.
            if (item.isSelected()) {
                item.setSelected(false);
                pouWin.dispositionList.remove(item.getName());
            } else {
                item.setSelected(true);
                pouWin.dispositionList.add(item.getName());
            }
            // Redraws every row so the flipped flag shows.
            adapter.notifyDataSetChanged();
        }
    }
}
