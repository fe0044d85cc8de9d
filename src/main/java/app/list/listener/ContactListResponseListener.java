/*
 * Applies a page of ContactSlideData to AllSlideActivity's list, branching on pageIndex. Page 1
 * replaces the adapter contents. Later pages first end the load-more state, then either mark the
 * end of the data or merge and append the new groups.
 */
package app.list.listener;

import com.brarorel.app.data.ContactSlideData;
import com.brarorel.app.data.ContactSlideListBean;
import com.brarorel.app.list.AllSlideActivity;
import com.brarorel.app.net.OnResponseListener;

import java.util.List;
import java.util.Objects;

public final class ContactListResponseListener implements OnResponseListener {
    public final AllSlideActivity activity;

    @Override
    public final void onSuccess(Object response) {
        AllSlideActivity activity = this.activity;
        ContactSlideData data = (ContactSlideData) response;
        Objects.requireNonNull(activity);
        if (data != null){
            // LoadMoreListener raises pageIndex before calling loadData(false), so any value above
            // 1 here means a load-more reply.
            if (activity.pageIndex == 1){
                // An empty first page empties the list and leaves the VIP button untouched.
                if (data.getList() != null && data.getList().size() != 0){
                    activity.adapter.setNewData(data.getList());
                    activity.refreshVipButton();
                }else{
                    activity.adapter.setNewData(null);
                }
            }else{
                // Every later-page reply runs loadMoreComplete first, so the loading footer is
                // cleared before loadMoreEnd or addData.
                activity.adapter.loadMoreComplete();
                // A null or empty later page takes the loadMoreEnd(false) path instead of merging.
                if (data.getList() == null || data.getList().size() == 0){
                    activity.adapter.loadMoreEnd(false);
                }else{
                    List<ContactSlideListBean> oldData = activity.adapter.getData();
                    List<ContactSlideListBean> newData = data.getList();
                    // merge groups of the same time into the existing ones
                    if (oldData!=null && oldData.size()>0){
                        for (int i = 0; i < oldData.size(); i++) {
                            for (int j = 0; j < newData.size(); j++) {
                                if (oldData.get(i).getTime().equals(newData.get(j).getTime())){
                                    // The new items are appended to a group's data list inside the
                                    // adapter's own list. Only the groups left in newData go
                                    // through addData.
                                    oldData.get(i).getData().addAll(newData.get(j).getData());
                                    newData.remove(j);
                                }
                            }
                        }
                    }
                    activity.adapter.addData(newData);
                }
            }
        }
    }

    public ContactListResponseListener(AllSlideActivity activity) {
        this.activity = activity;
    }
}
