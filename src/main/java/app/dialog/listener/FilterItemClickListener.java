package app.dialog.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.dialog.FilterPouWin;

public final class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FilterPouWin pouWin;
    private final FilterPouWin.FilterOnClickListener itemListener;

    public FilterItemClickListener(FilterPouWin pouWin, FilterPouWin.FilterOnClickListener itemListener) {
        this.pouWin = pouWin;
        this.itemListener = itemListener;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With userId "0" only onLoginRequired is called, and the selection stays untouched.
        // userId must be non-null here.
        if (ChaApplication.userId.equals("0")) {
            itemListener.onLoginRequired();
        } else {
            String item = (String) adapter.getItem(position);
            // a second click on the selected item clears the selection
            if (pouWin.purposeIndex != position) {
                pouWin.purposeIndex = position;
                pouWin.purpose = item;
            } else {
                // -1 and "" together mean no purpose is selected.
                pouWin.purposeIndex = -1;
                pouWin.purpose = "";
            }
            // Every row is redrawn because a click can also clear the mark on the previously
            // selected row.
            adapter.notifyDataSetChanged();
        }
    }
}
