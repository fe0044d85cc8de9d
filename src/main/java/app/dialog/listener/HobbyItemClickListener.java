/*
 * A tap toggles a hobby's selection. At most 4 names are kept in the popup's selectedItems, and
 * both the full list and the chosen-tags adapter are refreshed.
 */
package app.dialog.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.HobbyData;
import com.brarorel.app.dialog.HobbyPouWin;
import com.brarorel.app.view.Toaster;

public final class HobbyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HobbyPouWin popupWindow;
    public final Context context;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        HobbyData item = (HobbyData) baseQuickAdapter.getItem(i);
        // Deselecting clears the item's flag and removes its name from selectedItems.
        if (item.isSelected()) {
            item.setSelected(false);
            popupWindow.selectedItems.remove(item.getName());
        } else if (popupWindow.selectedItems.size() < 4) {
            item.setSelected(true);
            popupWindow.selectedItems.add(item.getName());
        } else {
            Toaster.show(context, "\u6700\u591a\u9009\u62e94\u4e2a");
        }
        // Both refreshes run on every tap, including the rejected case.
        baseQuickAdapter.notifyDataSetChanged();
        // The chosen-tags adapter is given the selectedItems list object itself, not a copy made
        // here.
        popupWindow.chooseAdapter.setNewData(popupWindow.selectedItems);
    }

    public HobbyItemClickListener(HobbyPouWin popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }
}
