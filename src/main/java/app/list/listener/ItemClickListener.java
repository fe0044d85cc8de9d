/*
 * Handles taps on AllSlideActivity list items. A ChaApplication.userId of "0" triggers
 * fetchDataOfType(1), the same call LoginClickListener makes. Any other userId leads to
 * checkViewPermission with "3" and the tapped item's user ID and image path.
 */
package app.list.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ContactSlideDataListBean;
import com.brarorel.app.list.AllSlideActivity;

import java.util.Objects;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AllSlideActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The item is cast to ContactSlideDataListBean, so the adapter's items must be of that
        // type.
        ContactSlideDataListBean contactSlideDataListBean = (ContactSlideDataListBean) adapter.getItem(position);
        if (ChaApplication.userId.equals("0")) {
            activity.fetchDataOfType(1);
        } else {
            activity.checkViewPermission("3", contactSlideDataListBean.getUserId(), contactSlideDataListBean.getImagePath());
        }
    }

    public ItemClickListener(AllSlideActivity activity) {
        this.activity = activity;
    }
}
