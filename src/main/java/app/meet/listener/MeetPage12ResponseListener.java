package app.meet.listener;

import android.view.View;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NormalData;
import com.brarorel.app.data.NormalListBean;
import com.brarorel.app.meet.MeetPage12Fragment;
import com.brarorel.app.net.OnResponseListener;

import java.util.ArrayList;

import app.util.CommonHelper;

/**
 * Feeds one NormalData result to headAdapter, nearbyAdapter, listAdapter and beans of
 * MeetPage12Fragment, keeping them in step.
 */
public final class MeetPage12ResponseListener implements OnResponseListener {
    public final MeetPage12Fragment fragment;

    public MeetPage12ResponseListener(MeetPage12Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        MeetPage12Fragment fragment = this.fragment;
        NormalData data = (NormalData) result;

    
        if (data != null && data.getList() != null) {
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.GONE);
            }
            if (fragment.page == 1) {
                if (data.getList() == null || data.getList().size() == 0) {
                    fragment.nearbyAdapter.setNewData(null);
                    fragment.listAdapter.setNewData(null);
                    fragment.beans.clear();
                    return;
                }
                // headAdapter gets data only when userId is "0". It receives at most the first 10
                // items: 25 items give 10, and 4 give 4.
                if(ChaApplication.userId.equals("0")){
                    ArrayList<NormalListBean> list= CommonHelper.newEmptyList();
                    for (int i = 0; i < 10 && i < data.getList().size(); i++) {
                        list.add(data.getList().get(i));
                    }
                    fragment.headAdapter.setNewData(list);
                }
                // nearbyAdapter and listAdapter get the same list. beans is cleared and then
                // refilled so it matches page 1.
                fragment.nearbyAdapter.setNewData(data.getList());
                fragment.listAdapter.setNewData(data.getList());
                fragment.beans.clear();
                fragment.beans.addAll(data.getList());
            } else {
                // Later pages call loadMoreComplete on both adapters first, then loadMoreEnd or
                // addData on both. beans is not extended.
                fragment.listAdapter.loadMoreComplete();
                fragment.nearbyAdapter.loadMoreComplete();
                if (data.getList() == null || data.getList().size() == 0) {
                    fragment.nearbyAdapter.loadMoreEnd(false);
                    fragment.listAdapter.loadMoreEnd(false);
                } else {
                    fragment.nearbyAdapter.addData(data.getList());
                    fragment.listAdapter.addData(data.getList());
                }
            }
        } else {
            // A failure shows the error view only on page 1; a later page is marked failed.
            if (fragment.page == 1) {
                if(fragment.emptyView!=null){
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.emptyView.showEmpty(R.drawable.ic_default_page2,
                            "服务错误，请重新加载",new MeetPage12RetryListener(fragment));
                }
            
            } else {
                fragment.nearbyAdapter.loadMoreFail();
                fragment.listAdapter.loadMoreFail();
                fragment.page--;
            }
        }
    
    }
}
