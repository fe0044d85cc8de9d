/*
 * Load-more callback that increments AllSlideActivity's pageIndex before calling loadData(false).
 * ContactListResponseListener relies on pageIndex being above 1 to append rather than replace.
 */
package app.list.listener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.list.AllSlideActivity;

public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final AllSlideActivity activity;

    @Override
    public final void onLoadMoreRequested() {
        AllSlideActivity activity = this.activity;
        activity.pageIndex++;
        activity.loadData(false);
    }

    public LoadMoreListener(AllSlideActivity activity) {
        this.activity = activity;
    }
}
