/*
 * Applies one NormalData page to MeetPage23Fragment.adapter. Page 1 replaces the rows, later pages
 * append rows or end loading, and a null result or null list is handled as a failure. The branch
 * is chosen by fragment.page as it stands when the response arrives.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.meet.MeetPage23Fragment;
import com.brarorel.app.net.OnResponseListener;

public final class MeetPage23ResponseListener implements OnResponseListener {
    public final MeetPage23Fragment fragment;

    public MeetPage23ResponseListener(MeetPage23Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetPage23Fragment fragment = this.fragment;
        NormalData data = (NormalData) result;

    
        if (data != null && data.getList() != null) {
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) {
                // An empty first page empties the adapter and returns early, with the empty view
                // already hidden.
                if (data.getList() == null || data.getList().size() == 0) {
                    fragment.adapter.setNewData(data.getList());
                    return;
                }
                // A non-empty first page replaces whatever the adapter held, so a refresh drops
                // any earlier pages.
                fragment.adapter.setNewData(data.getList());
            } else {
                // On later pages, loadMoreComplete runs before either loadMoreEnd or addData.
                fragment.adapter.loadMoreComplete();
                if (data.getList() == null || data.getList().size() == 0) {
                    // Passing false keeps the end-of-list footer shown rather than removed.
                    fragment.adapter.loadMoreEnd(false);
                } else {
                    fragment.adapter.addData(data.getList());
                }
            }
        } else {
            // A failure on page 1 shows the error view with a MeetPage23RetryListener; when
            // emptyView is null, nothing is shown.
            if (fragment.page == 1) {
                if(fragment.emptyView!=null){
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmpty(R.drawable.ic_default_page2,
                            "服务错误，请重新加载",new MeetPage23RetryListener(fragment));
                }
            
            } else {
                fragment.adapter.loadMoreFail();
                // Lowering page by one rolls back the failed page, so if page 3 fails, page
                // becomes 2.
                fragment.page--;
            }
        }
    
    }
}
