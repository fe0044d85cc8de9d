/*
 * Item tap handler for AllSlideActivity that always calls checkViewPermission with "3" and the
 * tapped ContactSlideDataListBean's user ID and image path. Unlike ItemClickListener, it has no
 * userId "0" branch.
 */
package app.list.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.ContactSlideDataListBean;
import com.brarorel.app.list.AllSlideActivity;

import java.util.Objects;

public final class ItemOpenClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AllSlideActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // getItem returns null for an out-of-range position, and the getter calls below then throw
        // NullPointerException.
        ContactSlideDataListBean contactSlideDataListBean = (ContactSlideDataListBean) adapter.getItem(position);
        activity.checkViewPermission("3", contactSlideDataListBean.getUserId(), contactSlideDataListBean.getImagePath());
    }

    public ItemOpenClickListener(AllSlideActivity activity) {
        this.activity = activity;
    }
}
