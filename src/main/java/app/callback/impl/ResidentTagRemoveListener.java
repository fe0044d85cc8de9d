package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.ResidentActivity$1;

public final class ResidentTagRemoveListener implements View.OnClickListener {
    public final ResidentActivity$1 owner;
    public final String name;

    public ResidentTagRemoveListener(ResidentActivity$1 residentActivity, String str) {
        this.owner = residentActivity;
        this.name = str;
    }

    /**
     * Removes this name from selectedNames and redraws the selected list. Rows already highlighted
     * in the city list are not changed here.
     */
    @Override
    public final void onClick(View view) {
        ResidentActivity$1 residentActivity = this.owner;
        String str = this.name;
        residentActivity.activity.selectedNames.remove(str);
        residentActivity.activity.selectedAdapter.notifyDataSetChanged();
    }
}
