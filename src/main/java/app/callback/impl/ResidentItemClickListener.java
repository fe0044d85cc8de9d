/*
 * Toggles a city in the residence selection when its row is tapped, keeping at most four names in
 * selectedChooseList. The row's selected flag and text colour mark whether the name is chosen.
 * After every tap, including a refused one, the chosen-list adapter is reset to the list and
 * redrawn.
 */
package app.callback.impl;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.R;
import com.brarorel.app.activity.ResidentActivity;
import com.brarorel.app.data.CitiesBean;
import com.brarorel.app.view.Toaster;

public final class ResidentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ResidentActivity activity;

    public ResidentItemClickListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ResidentActivity residentActivity = this.activity;
        CitiesBean item = (CitiesBean) baseQuickAdapter.getItem(i);
        TextView textView = view.findViewById(R.id.item_content_tv);
        if (textView.isSelected()) {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#263C40"));
            residentActivity.selectedChooseList.remove(item.getName());
        } else if (residentActivity.selectedChooseList.size() < 4) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#3BB3F9"));
            residentActivity.selectedChooseList.add(item.getName());
        } else {
            Toaster.show(residentActivity.activity, "最多选择4个");
        }
        residentActivity.chooseAdapter.setNewData(residentActivity.selectedChooseList);
        residentActivity.chooseAdapter.notifyDataSetChanged();
    }
}
