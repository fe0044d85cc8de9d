/*
 * Confirms the chosen residence places. With at least one selected, it passes selectedChooseList
 * and '/' to AppUtils.join, posts the result on the default EventBus under "resident", and closes
 * the screen. With an empty selection the click does nothing.
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.ResidentActivity;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public final class ResidentConfirmListener implements View.OnClickListener {
    public final ResidentActivity activity;

    public ResidentConfirmListener(ResidentActivity residentActivity) {
        this.activity = residentActivity;
    }

    @Override
    public final void onClick(View view) {
        ResidentActivity residentActivity = this.activity;
        if (residentActivity.selectedChooseList.size() != 0) {
            EventBus.getDefault().post(new EventMessage<>("resident", AppUtils.join(residentActivity.selectedChooseList, '/')));
            residentActivity.finish();
        }
    }
}
