/*
 * Applies one NormalData page to MeetPage13Fragment.listAdapter. Page 1 replaces the rows and may
 * broadcast tips; later pages append rows or end loading. A null result or null list is handled as
 * a failure. The branch is chosen by fragment.page as it stands when the response arrives.
 */
package app.meet.listener;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.meet.MeetPage13Fragment;
import com.brarorel.app.net.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public final class MeetPage13ResponseListener implements OnResponseListener {
    public final MeetPage13Fragment fragment;

    public MeetPage13ResponseListener(MeetPage13Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetPage13Fragment fragment = this.fragment;
        NormalData data = (NormalData) result;

    
        if (data != null && data.getList() != null) {
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) {
                // An empty list on page 1 still goes through setNewData, which leaves the list
                // empty with the empty view hidden.
                fragment.listAdapter.setNewData(data.getList());

                if(data.getTips()!=null&&data.getTips().size()!=0){
                    // Tips go out on the default EventBus as a "home_tips" EventMessage, only on
                    // page 1 and only when the list is non-empty.
                    EventBus.getDefault().post(new EventMessage<>("home_tips",data.getTips()));
                }
            } else {
                // On later pages, loadMoreComplete runs before either loadMoreEnd or addData.
                fragment.listAdapter.loadMoreComplete();
                if (data.getList() == null || data.getList().size() == 0) {
                    // Passing false keeps the end-of-list footer shown instead of removing it.
                    fragment.listAdapter.loadMoreEnd(false);
                } else {
                    fragment.listAdapter.addData(data.getList());
                }
            }
        } else {
            // A failure shows the error view only on page 1; a later page is marked failed.
            if (fragment.page == 1) {
                if(fragment.emptyView!=null){
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmpty(R.drawable.ic_default_page2,
                            "服务错误，请重新加载",new MeetPage13RetryListener(fragment));
                }
            
            } else {
                fragment.listAdapter.loadMoreFail();
                // Lowering page undoes the increment from MeetPage13LoadMoreListener, so the next
                // load-more asks for the same page again: if page 3 fails, page returns to 2 and
                // the next request is 3.
                fragment.page--;
            }
        }
    
    }
}
