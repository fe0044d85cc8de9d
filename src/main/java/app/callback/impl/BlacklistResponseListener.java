package app.callback.impl;

import com.brarorel.app.R;
import com.brarorel.app.activity.BlacklistActivity;
import com.brarorel.app.data.BlacklistData;
import com.brarorel.app.net.OnResponseListener;

/**
 * 获取黑名单返回列表
 * */
public final class BlacklistResponseListener implements OnResponseListener<BlacklistData> {

    private final BlacklistActivity activity;
    private final int loadType;

    public BlacklistResponseListener(BlacklistActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public final void onSuccess(final BlacklistData data) {
        // loadType selects the branch: 1 uses setNewData, every other value starts with
        // loadMoreComplete.
        if (data != null) {
            // In this mode a null list leaves the adapter untouched.
            if (loadType == 1) {
                if (data.getList() != null) {
                    activity.adapter.setNewData(data.getList());
                }
            } else {
                // loadMoreComplete always runs before the list is checked, even when the list turns
                // out to be empty.
                activity.adapter.loadMoreComplete();
                if (data.getList() != null && data.getList().size() != 0) {
                    activity.adapter.addData(data.getList());
                } else {
                    // A null or empty list here calls loadMoreEnd(false) instead of handing over data.
                    activity.adapter.loadMoreEnd(false);
                }
            }
        } else {
            // A null response shows the generic app error text.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
