/*
 * Fills the invite screen from the members response with the member count, the income count and
 * the member list. A null response shows a generic error toast instead.
 */
package app.callback.impl;

import com.brarorel.app.R;
import com.brarorel.app.activity.VipInviteActivity;
import com.brarorel.app.data.MembersData;
import com.brarorel.app.net.OnResponseListener;

public final class MembersResponseListener implements OnResponseListener {

    public final VipInviteActivity activity;

    public MembersResponseListener(VipInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        MembersData membersData = (MembersData) data;
        if (membersData != null) {
            // Each counter gets a fixed unit suffix appended, and setNewData replaces the
            // adapter's whole list rather than adding to it.
            activity.vip_invite_num1_tv.setText(membersData.getCount() + "\u4eba");
            activity.vip_invite_num2_tv.setText(membersData.getIncome() + "\u6761");
            activity.adapter.setNewData(membersData.getList());
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
