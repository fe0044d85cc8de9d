package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.ResidentChooseAdapter;

public final class ResidentTagRemoveListener implements View.OnClickListener {
    public final ResidentChooseAdapter owner;
    public final String name;

    public ResidentTagRemoveListener(ResidentChooseAdapter adapter, String str) {
        this.owner = adapter;
        this.name = str;
    }

    /**
     * Removes this name from selectedChooseList and redraws the selected list. Rows already highlighted
     * in the city list are not changed here.
     */
    @Override
    public final void onClick(View view) {
        ResidentChooseAdapter residentActivity = this.owner;
        String str = this.name;
        residentActivity.activity.selectedChooseList.remove(str);
        residentActivity.activity.chooseAdapter.notifyDataSetChanged();
    }
}
