/*
 * Handles one page of the impression list for ImpressionActivity, first copying the unlocked and
 * unimpression values into the activity when they are non-empty.
 */
package app.mine.listener;

import android.text.TextUtils;

import com.brarorel.app.R;
import com.brarorel.app.data.ImpressionListBean;
import com.brarorel.app.mine.ImpressionActivity;
import com.brarorel.app.net.OnResponseListener;

/**
 * page 1 replaces the list; any other value appends as a later page.
 */
public final class ImpressionListResponseListener implements OnResponseListener {
    public final ImpressionActivity activity;
    /**
     * The page the request was made for, fixed at construction, so the reply is judged by it and
     * not by activity.page, which may have moved on since.
     */
    public final int page;

    public ImpressionListResponseListener(ImpressionActivity activity, int i) {
        this.activity = activity;
        this.page = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        ImpressionActivity activity = this.activity;
        int page = this.page;
        ImpressionListBean impressionListBean = (ImpressionListBean) obj;
        if (impressionListBean != null) {
            // Empty values leave the earlier unlocked and impressionFlag in place.
            if (!TextUtils.isEmpty(impressionListBean.getUnlocked())) {
                activity.unlocked = impressionListBean.getUnlocked();
            }
            if (!TextUtils.isEmpty(impressionListBean.getUnimpression())) {
                activity.impressionFlag = impressionListBean.getUnimpression();
            }
            if (page == 1) {
                activity.adapter.setNewData(impressionListBean.getList());
                return;
            }
            // Later pages first clear the loading state, then either end load-more on an empty
            // list or append the items.
            activity.adapter.loadMoreComplete();
            if (impressionListBean.getList() == null || impressionListBean.getList().size() == 0) {
                activity.adapter.loadMoreEnd(false);
            } else {
                activity.adapter.addData(impressionListBean.getList());
            }
        } else {
            // A null body shows the generic app error and changes neither the list nor the flags.
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }
}
